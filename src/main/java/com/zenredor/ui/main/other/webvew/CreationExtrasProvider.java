/*
 * Supplies the CreationExtras used when a view model is built. Extras from the producer come
 * first. Only when the producer is absent or yields null does it fall back to the owner's default
 * extras, or to the empty extras when the owner offers no default factory. WebViewFragment passes
 * one owner Lazy to this supplier and to the store and factory suppliers, so all three resolve the
 * same owner.
 */
package com.zenredor.ui.main.other.webvew;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    /**
     * May be null. WebViewFragment passes null, so there the owner's defaults are always used.
     */
    final Function0 extrasProducer;
    final Lazy owner;

    public CreationExtrasProvider(Function0 extrasProducer, Lazy owner) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.owner = owner;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 producer = extrasProducer;
        CreationExtras extras;
        if (producer != null) {
            extras = (CreationExtras) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }
        // Reading the Lazy here resolves the owner on the first call if nothing else has yet.
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
        HasDefaultViewModelProviderFactory factoryOwner;
        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
        } else {
            factoryOwner = null;
        }
        if (factoryOwner != null) {
            extras = factoryOwner.getDefaultViewModelCreationExtras();
        } else {
            extras = CreationExtras.Empty.INSTANCE;
        }
        return extras;
    }
}
