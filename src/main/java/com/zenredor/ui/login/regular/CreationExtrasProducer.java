/*
 * Supplies CreationExtras for building a fragment's view model: the wrapped producer's result, or
 * else the hosting activity's default extras.
 */
package com.zenredor.ui.login.regular;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProducer extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final Fragment fragment;

    public CreationExtrasProducer(Function0 extrasProducer, Fragment fragment) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras result;
        Function0 producer = this.extrasProducer;
        // A null producer or a null result falls back to the activity's extras, and
        // requireActivity throws if the fragment is not attached.
        return (producer == null || (result = (CreationExtras) producer.invoke()) == null) ? this.fragment.requireActivity().getDefaultViewModelCreationExtras() : result;
    }
}
