/*
 * Supplies the CreationExtras that LoginSuccessScreen uses to build its LoginViewModel. An
 * optional producer is tried first, and the hosting activity's default extras are used otherwise.
 */
package com.zenredor.ui.login.regular;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginSuccessScreen$CreationExtrasProvider
extends Lambda implements Function0 {
    final Function0 producer;
    final Fragment fragment;

    @Override
    public final CreationExtras invoke() {
        Function0 producer = this.producer;
        // A null producer, or one that returns null, falls back to requireActivity(). That call
        // throws IllegalStateException if the fragment is not attached.
        CreationExtras creationExtras = producer != null && (creationExtras = (CreationExtras) producer.invoke()) != null ? creationExtras : this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        return creationExtras;
    }

    public LoginSuccessScreen$CreationExtrasProvider(Function0 producer, Fragment fragment) {
        super(0);
        this.producer = producer;
        this.fragment = fragment;
    }
}
