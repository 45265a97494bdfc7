package com.zenredor.ui.login.badge;

import androidx.lifecycle.N_2;

import pc.l_2;

import qc.j_2;
import qc.p_2;

final class FunctionObserver implements N_2, j_2 {
    private final l_2 function;

    FunctionObserver(l_2 function) {
        p_2.f(function, "function");
        this.function = function;
    }

    @Override
    public final void a(Object p0) {
        this.function.invoke(p0);
    }

    @Override
    public final cc.c_2 b() {
        return this.function;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality and hash follow the wrapped function, so two wrappers around the same function
        // compare equal.
        if (!(other instanceof N_2) || !(other instanceof j_2)) {
            return false;
        }

        return p_2.a(this.b(), ((j_2) other).b());
    }

    @Override
    public final int hashCode() {
        return this.b().hashCode();
    }
}
