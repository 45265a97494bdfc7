/*
 * Supplies the CreationExtras used when a view model is created for a fragment. It returns what an
 * optional producer yields, and otherwise falls back to the hosting activity's default extras.
 */
package com.zenredor.ui.login.sso;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda implements Function0 {

    final Function0 extrasProducer;
    final Fragment fragment;

    public CreationExtrasSupplier(Function0 extrasProducer, Fragment fragment) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 producer = extrasProducer;
        // A null producer and a producer that returns null both lead to the activity fallback
        // below.
        CreationExtras extras = producer != null ? (CreationExtras) producer.invoke() : null;
        if (extras != null) {
            return extras;
        }
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must be invoked only while it is attached.
        CreationExtras defaultExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
        return defaultExtras;
    }
}
