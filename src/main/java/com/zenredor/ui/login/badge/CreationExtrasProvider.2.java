package com.zenredor.ui.login.badge;

import androidx.fragment.app.n_2;

import qc.q_2;

/**
 * Uses the producer's extras when both the producer and its result are non-null, and otherwise
 * falls back to owner.K1(). The fragment passes a null producer, so it always gets the fallback.
 */
public final class CreationExtrasProvider extends q_2 implements pc.a_2
{
    final pc.a_2 producer;
    final n_2 owner;

    public CreationExtrasProvider(pc.a_2 producer, n_2 fragment)
    {
        super(0);
        this.producer = producer;
        this.owner = fragment;
    }

    @Override
    public final a2.a_2 invoke()
    {
        pc.a_2 extrasProducer = this.producer;
        a2.a_2 extras;
        if (extrasProducer != null)
        {
            extras = (a2.a_2) extrasProducer.invoke();
            if (extras != null)
            {
                return extras;
            }
        }

        extras = this.owner.K1().h();
        return extras;
    }
}
