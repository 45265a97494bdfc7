package com.zenredor.ui.login.badge;

import androidx.fragment.app.n_2;
import androidx.lifecycle.m0_2;

import qc.q_2;

public final class ViewModelFactoryProvider extends q_2 implements pc.a_2 {
    final n_2 fragment;

    public ViewModelFactoryProvider(n_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final m0_2.c_2 invoke() {
        // The factory comes from K1(), the same owner ViewModelStoreProvider takes the store from.
        m0_2.c_2 mod = fragment.K1().g();
        return mod;
    }
}
