package app.ui.session;

import androidx.lifecycle.Observer;

import pc.l_2;

import qc.j_2;
import qc.p_2;

/**
 * Observer wrapper that delegates to a function
 */
final class FunctionObserver implements Observer, j_2{

    private final l_2 function;

    FunctionObserver(l_2 function) {
        this.function = function;
    }


    @Override
    public final void onChanged(Object value) {
        // Every emitted value goes straight to the function, with no filtering.
        this.function.invoke(value);
    }

    @Override
    public final cc.c_2 b() {
        return this.function;
    }

    /**
     * Compare this observer with another object.
     * Equal to any such wrapper whose wrapped function is equal.
     */
    @Override
    public final boolean equals(Object other) {
        // The other object must implement both Observer and j_2. Only the b() results are
        // compared, matching hashCode.
        if (!(other instanceof Observer)) return false;
        if (!(other instanceof j_2)) return false;

        // Compare the wrapped functions
        return p_2.a(this.b(), ((j_2) other).b());
    }

    /**
     * Hash code based on the wrapped function
     */
    @Override
    public final int hashCode() {
        return b().hashCode();
    }
}
