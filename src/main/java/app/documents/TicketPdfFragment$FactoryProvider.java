/*
 * Picks the ViewModelProvider.Factory for the fragment's view model. It uses the default factory
 * of the owner held by the lazy delegate when that owner implements
 * HasDefaultViewModelProviderFactory and returns a factory.
 */
package app.documents;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.viewmodel.ViewModelDelegates;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TicketPdfFragment$FactoryProvider extends Lambda implements Function0 {
    final Fragment fragment;

    final Lazy ownerDelegate;

    public TicketPdfFragment$FactoryProvider(Fragment fragment, Lazy ownerDelegate) {
        super(0);
        this.fragment = fragment;
        this.ownerDelegate = ownerDelegate;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory ownerFactory = null;
        ViewModelStoreOwner owner = ViewModelDelegates.ownerOf(this.ownerDelegate);
        HasDefaultViewModelProviderFactory factoryOwner;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory)owner;
        } else {
            factoryOwner = null;
        }

        if (factoryOwner != null) {
            ownerFactory = factoryOwner.getDefaultViewModelProviderFactory();
        }

        ViewModelProvider.Factory factory;
        if (ownerFactory != null) {
            factory = ownerFactory;
        } else {
            // Fallback when the owner has no default factory: the fragment's own default factory
            // is used instead.
            factory = this.fragment.getDefaultViewModelProviderFactory();
        }

        return factory;
    }
}
