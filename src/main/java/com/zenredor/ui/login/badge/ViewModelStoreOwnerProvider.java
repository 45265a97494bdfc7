package com.zenredor.ui.login.badge;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves the view model store through the owner's activity each time invoke is called.
 */
public final class ViewModelStoreOwnerProvider extends Lambda implements Function0
{
    final Fragment owner;

    public ViewModelStoreOwnerProvider(Fragment fragment)
    {
        super(0);
        this.owner = fragment;
    }

    @Override
    public final ViewModelStore invoke()
    {
        return this.owner.requireActivity().getViewModelStore();
    }
}
