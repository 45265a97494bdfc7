package com.zenredor.ui.login.badge;

import androidx.lifecycle.N_2;

import pc.l_2;

import qc.j_2;
import qc.p_2;

/**
 * Wraps a callback as an observer. Equality and hash follow the wrapped callback, so two adapters
 * around one callback count as the same observer.
 */
final class LiveDataObserverAdapter implements N_2, j_2
{
    private final l_2 function;

    LiveDataObserverAdapter(l_2 function)
    {
        p_2.f(function, "function");
        this.function = function;
    }

    @Override
    public final void a(Object value)
    {
        this.function.invoke(value);
    }

    @Override
    public final cc.c_2 b()
    {
        return this.function;
    }

    @Override
    public final boolean equals(Object other)
    {
        boolean result;
        if (other instanceof N_2 && other instanceof j_2)
        {
            result = p_2.a(this.b(), ((j_2) other).b());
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
        return this.b().hashCode();
    }
}
