package com.zenredor.ui.login.badge;

import androidx.fragment.app.n_2;

import qc.q_2;

public final class CreationExtrasProvider extends q_2 implements pc.a_2 {
    final pc.a_2 extrasProducer;
    final n_2 fragment;

    public CreationExtrasProvider(pc.a_2 extrasProducer, n_2 fragment) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }

    @Override
    public final a2.a_2 invoke() {
        pc.a_2 producer = this.extrasProducer;
        a2.a_2 produced;
        // Uses the producer's extras when a producer exists and returns non-null; otherwise falls
        // back to K1().h(). LoginBadgeFragment passes no producer.
        a2.a_2 extras = producer != null && (produced = (a2.a_2) producer.invoke()) != null ? produced : fragment.K1().h();
        return extras;
    }
}
