/*
 * Adapts Kotlin function types to LiveData observers for Java callers; each helper registers one
 * lifecycle-bound observer on the given owner.
 */
package app.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import kotlin.jvm.functions.Function1;

public final class LifecycleExtensions {

    private LifecycleExtensions() {
    }

    /** Observes every value, nulls included. */
    public static <T> void observe(LiveData<T> liveData, LifecycleOwner owner, Function1<? super T, ?> observer) {
        // The method reference turns the function into an Observer, and the function's return
        // value is dropped.
        liveData.observe(owner, observer::invoke);
    }

    /** Observes the values and skips nulls. */
    public static <T> void observeNonNull(LiveData<T> liveData, LifecycleOwner owner, Function1<? super T, ?> observer) {
        liveData.observe(owner, value -> {
            if (value != null) {
                observer.invoke(value);
            }
        });
    }

    /** Observes one-shot events: each content reaches the observer once. */
    public static <T> void observeEvent(LiveData<Event<T>> liveData, LifecycleOwner owner, Function1<? super T, ?> observer) {
        liveData.observe(owner, event -> {
            // A null event and an already handled one both yield null here; reading marks the
            // event handled, so later observers of the same value get nothing.
            T content = event == null ? null : event.getContentIfNotHandled();
            if (content != null) {
                observer.invoke(content);
            }
        });
    }
}
