package com.zenredor.ui.login.regular;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Uses extras from the given producer only when that producer exists and returns non-null.
 * Otherwise it falls back to the activity's default creation extras.
 */
public final class CreationExtrasProducer extends Lambda implements Function0 {
    final Function0 $extrasProducer;
    final Fragment $this_viewModels;

    public CreationExtrasProducer(Function0 function0, Fragment $receiver) {
        super(0);
        this.$extrasProducer = function0;
        this.$this_viewModels = $receiver;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras result;
        Function0 function0 = this.$extrasProducer;
        // Both a null producer and a null result lead to the activity defaults.
        return (function0 == null || (result = (CreationExtras) function0.invoke()) == null) ? this.$this_viewModels.requireActivity().getDefaultViewModelCreationExtras() : result;
    }
}
