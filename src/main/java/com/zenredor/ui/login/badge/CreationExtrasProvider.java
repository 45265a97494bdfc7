package com.zenredor.ui.login.badge;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Uses the producer's extras when both the producer and its result are non-null, and otherwise
 * falls back to the activity's. The fragment passes a null producer, so it always gets the fallback.
 */
public final class CreationExtrasProvider extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final Fragment fragment;

    public CreationExtrasProvider(Function0 extrasProducer, Fragment fragment) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 producer = this.extrasProducer;
        CreationExtras produced;
        // Uses the producer's extras when a producer exists and returns non-null; otherwise falls
        // back to the activity's default extras. LoginBadgeFragment passes no producer.
        CreationExtras extras = producer != null && (produced = (CreationExtras) producer.invoke()) != null ? produced : fragment.requireActivity().getDefaultViewModelCreationExtras();
        return extras;
    }
}
