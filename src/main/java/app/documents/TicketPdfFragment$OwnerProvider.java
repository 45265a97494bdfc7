/*
 * Supplies the fragment it was built with; TicketPdfFragment wraps it as the producer of its view
 * model store owner.
 */
package app.documents;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TicketPdfFragment$OwnerProvider extends Lambda implements Function0 {
    final Fragment fragment;

    public TicketPdfFragment$OwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
