/*
 * Adapts a Kotlin one-argument function to a LiveData Observer. onChanged passes each value
 * straight to the function and drops its result. getFunctionDelegate exposes the function, so
 * equals and hashCode can compare adapters by what they wrap.
 */
package com.zenredor.ui.main.other.webvew;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class LiveDataObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    LiveDataObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    // Two adapters are equal when they wrap the same function
    @Override
    public final boolean equals(Object other) {
        return other instanceof Observer && other instanceof FunctionAdapter
                ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate())
                : false;
    }

    /**
     * Kept in step with equals: adapters that are equal share a delegate and therefore a hash.
     */
    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
