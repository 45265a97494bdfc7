/*
 * Exposes the fragment view-model lazy factory and an owner lookup as static methods, so Java
 * fragments can build view-model delegates with their own store, extras and factory producers.
 */
package app.viewmodel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/** What Kotlin's "by viewModels()" compiles to, for fragments written in Java. */
public final class ViewModelDelegates {

    private ViewModelDelegates() {
    }

    public static Lazy createViewModelLazy(Fragment fragment, KClass viewModelClass, Function0 storeProducer,
                                           Function0 extrasProducer, Function0 factoryProducer) {
        return FragmentViewModelLazyKt.createViewModelLazy(fragment, viewModelClass, storeProducer, extrasProducer, factoryProducer);
    }

    public static ViewModelStoreOwner ownerOf(Lazy owner) {
        // Reads the lazy's value, computing it on first access, and casts it; a value that is not
        // a ViewModelStoreOwner throws ClassCastException.
        return (ViewModelStoreOwner) owner.getValue();
    }
}
