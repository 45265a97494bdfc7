/*
 * Returns the hosting activity's ViewModelStore, which scopes LoginSuccessScreen's LoginViewModel
 * to the activity. It therefore shares the instance that LoginPasswordFragment gets the same way.
 */
package com.zenredor.ui.login.regular;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginSuccessScreen$ViewModelStoreProvider
extends Lambda implements Function0 {
    final Fragment fragment;

    @Override
    public final ViewModelStore invoke() {
        return this.fragment.requireActivity().getViewModelStore();
    }

    public LoginSuccessScreen$ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
