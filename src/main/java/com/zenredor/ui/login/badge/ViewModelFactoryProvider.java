package com.zenredor.ui.login.badge;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves the view model factory through the fragment's activity each time invoke is called.
 */
public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    final Fragment fragment;

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // The factory comes from the activity, the same owner ViewModelStoreProvider takes the store from.
        ViewModelProvider.Factory mod = fragment.requireActivity().getDefaultViewModelProviderFactory();
        return mod;
    }
}
