/*
 * Wraps a Kotlin one-argument function so it can be registered as a LiveData Observer, forwarding
 * each changed value to the function and discarding its result. Equality and hash code are
 * delegated to the wrapped function, so two wrappers around the same function compare equal.
 */
package com.zenredor.ui.login.sso;

import androidx.lifecycle.Observer;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to a LiveData observer
final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        function.invoke(obj);
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        // Only objects that are both an Observer and a FunctionAdapter can match, and their
        // delegates are compared with areEqual, which treats two nulls as equal.
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            result = Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
