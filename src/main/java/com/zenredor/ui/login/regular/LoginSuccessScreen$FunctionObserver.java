/*
 * Adapts a Kotlin Function1 into a LiveData Observer so LoginSuccessScreen can register its local
 * callback classes. Each emitted value is passed straight to the wrapped function.
 */
package com.zenredor.ui.login.regular;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class LoginSuccessScreen$FunctionObserver
implements Observer, FunctionAdapter {
    private final Function1 function;

    @Override
    public final void onChanged(Object object) {
        this.function.invoke(object);
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    /**
     * Equality and hashing follow the wrapped function, so two wrappers around the same Function1
     * count as the same observer.
     */
    @Override
    public final boolean equals(Object object) {
        return object instanceof Observer && object instanceof FunctionAdapter ? Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) object).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }

    LoginSuccessScreen$FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }
}
