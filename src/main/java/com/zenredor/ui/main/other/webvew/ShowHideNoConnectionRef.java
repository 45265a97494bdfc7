/*
 * Wraps WebViewFragment.showHideNoConnectionContainer as a no-argument Kotlin function bound to
 * one fragment, so WebClient can trigger it. Each invoke calls the private method through the
 * fragment's static accessor and returns Unit.
 */
package com.zenredor.ui.main.other.webvew;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ShowHideNoConnectionRef extends FunctionReferenceImpl implements Function0 {
    ShowHideNoConnectionRef(Object receiver) {
        super(0, receiver, WebViewFragment.class, "showHideNoConnectionContainer", "showHideNoConnectionContainer()V", 0);
    }

    @Override
    public Object invoke() {
        invokeTarget();
        return Unit.INSTANCE;
    }

    public final void invokeTarget() {
        WebViewFragment.access$showHideNoConnectionContainer((WebViewFragment) receiver);
    }
}
