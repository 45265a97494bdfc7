/*
 * Supplies the ViewModelStore of the owner held by the lazy delegate, which is where
 * TicketPdfFragment's view model is stored and looked up; the owner is asked on each call.
 */
package app.documents;

import androidx.lifecycle.ViewModelStore;

import app.viewmodel.ViewModelDelegates;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TicketPdfFragment$ViewModelStoreProvider extends Lambda implements Function0 {
    final Lazy ownerDelegate;

    public TicketPdfFragment$ViewModelStoreProvider(Lazy ownerDelegate) {
        super(0);
        this.ownerDelegate = ownerDelegate;
    }

    @Override
    public final ViewModelStore invoke() {
        return ViewModelDelegates.ownerOf(this.ownerDelegate).getViewModelStore();
    }
}
