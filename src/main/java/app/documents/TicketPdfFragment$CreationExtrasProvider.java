/*
 * Produces the CreationExtras used when the fragment's view model is created. It returns the
 * producer's extras when a producer is given and it yields non-null. Otherwise it takes the
 * default extras of the owner held by the lazy delegate when that owner implements
 * HasDefaultViewModelProviderFactory, and falls back to CreationExtras.Empty for any other owner.
 * TicketPdfFragment passes a null producer, so the owner path always decides there.
 */
package app.documents;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.viewmodel.ViewModelDelegates;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TicketPdfFragment$CreationExtrasProvider extends Lambda implements Function0 {
    final Function0 extrasProducer;

    final Lazy ownerDelegate;

    public TicketPdfFragment$CreationExtrasProvider(Function0 extrasProducer, Lazy ownerDelegate) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.ownerDelegate = ownerDelegate;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 producer = this.extrasProducer;
        CreationExtras extras;
        if (producer != null) {
            extras = (CreationExtras)producer.invoke();
            if (extras != null) {
                return extras;
            }
        }

        ViewModelStoreOwner owner = ViewModelDelegates.ownerOf(this.ownerDelegate);
        HasDefaultViewModelProviderFactory factoryOwner;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory)owner;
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
