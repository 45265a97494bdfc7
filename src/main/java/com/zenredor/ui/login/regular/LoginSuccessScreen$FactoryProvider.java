/*
 * Returns the hosting activity's default ViewModelProvider.Factory for LoginSuccessScreen's
 * LoginViewModel. invoke needs the fragment to be attached, because requireActivity throws
 * otherwise.
 */
package com.zenredor.ui.login.regular;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginSuccessScreen$FactoryProvider
extends Lambda implements Function0 {
    final Fragment fragment;

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }

    public LoginSuccessScreen$FactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
