package com.zenredor.ui.login.badge;

import androidx.fragment.app.n_2;
import androidx.lifecycle.m0_2;

import qc.q_2;

/**
 * Resolves the view model factory through owner.K1() each time invoke is called.
 */
public final class ViewModelFactoryProvider extends q_2 implements pc.a_2
{
    final n_2 owner;

    public ViewModelFactoryProvider(n_2 fragment)
    {
        super(0);
        this.owner = fragment;
    }

    @Override
    public final m0_2.c_2 invoke()
    {
        return this.owner.K1().g();
    }
}
