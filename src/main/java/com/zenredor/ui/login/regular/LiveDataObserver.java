/*
 * Adapts a Kotlin one-argument function into a LiveData Observer and passes each emitted value to
 * it unchanged.
 */
package com.zenredor.ui.login.regular;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class LiveDataObserver implements Observer, FunctionAdapter {

    private final Function1 function;

    LiveDataObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    /**
     * Two adapters are equal when both are Observer and FunctionAdapter and their wrapped
     * functions are equal, so separate wrappers around one function compare equal.
     */
    @Override
    public final boolean equals(Object other) {
        return other instanceof Observer && (other instanceof FunctionAdapter) ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        // Hashes by the wrapped function so that it stays consistent with equals.
        return getFunctionDelegate().hashCode();
    }
}
