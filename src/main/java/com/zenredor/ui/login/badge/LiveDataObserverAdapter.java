/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, and onChanged passes each value to
 * the wrapped function. Equality and hash code come from the wrapped function, so two adapters
 * around the same function count as the same observer.
 */
package com.zenredor.ui.login.badge;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class LiveDataObserverAdapter implements Observer, FunctionAdapter
{
    private final Function1 function;

    LiveDataObserverAdapter(Function1 function)
    {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object value)
    {
        this.function.invoke(value);
    }

    @Override
    public final Function getFunctionDelegate()
    {
        return this.function;
    }

    @Override
    public final boolean equals(Object other)
    {
        boolean result;
        // Another Observer that also exposes a function delegate is compared by that delegate, and
        // anything else is unequal.
        if (other instanceof Observer && other instanceof FunctionAdapter)
        {
            result = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        else
        {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode()
    {
        return this.getFunctionDelegate().hashCode();
    }
}
