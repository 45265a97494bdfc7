package app.ui.session;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observer wrapper that delegates to a function
 */
final class FunctionObserver implements Observer, FunctionAdapter {

    private final Function1 function;

    FunctionObserver(Function1 function) {
        this.function = function;
    }


    @Override
    public final void onChanged(Object value) {
        // Every emitted value goes straight to the function, with no filtering.
        this.function.invoke(value);
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    /**
     * Compare this observer with another object.
     * Equal to any such wrapper whose wrapped function is equal.
     */
    @Override
    public final boolean equals(Object other) {
        // The other object must implement both Observer and FunctionAdapter. Only the delegates are
        // compared, matching hashCode.
        if (!(other instanceof Observer)) return false;
        if (!(other instanceof FunctionAdapter)) return false;

        // Compare the wrapped functions
        return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
    }

    /**
     * Hash code based on the wrapped function
     */
    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
