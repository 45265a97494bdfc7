package com.zenredor.ui.login.badge;

import androidx.fragment.app.n_2;
import androidx.lifecycle.n0_2;

import qc.q_2;

/**
 * Resolves the view model store through owner.K1() each time invoke is called.
 */
public final class ViewModelStoreOwnerProvider extends q_2 implements pc.a_2
{
    final n_2 owner;

    public ViewModelStoreOwnerProvider(n_2 fragment)
    {
        super(0);
        this.owner = fragment;
    }

    @Override
    public final n0_2 invoke()
    {
        return this.owner.K1().m();
    }
}
