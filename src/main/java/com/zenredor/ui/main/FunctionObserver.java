/*
 * Adapts a Kotlin one-argument function to an androidx Observer, passing each changed value
 * straight to that function. Equality and hash code both come from the wrapped function, so two
 * wrappers around the same function count as the same observer.
 */
package com.zenredor.ui.main;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 callback;

    FunctionObserver(Function1 callback) {
        Intrinsics.checkNotNullParameter(callback, "function");
        this.callback = callback;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object p0) {
        this.callback.invoke(p0);
    }

    @Override // kotlin.jvm.internal.FunctionAdapter
    public final Function getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public final boolean equals(Object other) {
        // Any other observer that is also a FunctionAdapter matches when its delegate is equal; a
        // plain Observer never equals this one.
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
