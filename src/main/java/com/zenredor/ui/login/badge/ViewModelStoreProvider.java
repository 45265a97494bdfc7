package com.zenredor.ui.login.badge;

import androidx.fragment.app.n_2;
import androidx.lifecycle.n0_2;

import qc.q_2;

public final class ViewModelStoreProvider extends q_2 implements pc.a_2 {
    final n_2 fragment;

    public ViewModelStoreProvider(n_2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final n0_2 invoke() {
        // The store is taken from K1() rather than from the fragment itself.
        n0_2 vod = fragment.K1().m();
        return vod;
    }
}
