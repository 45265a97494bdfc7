package com.zenredor.ui.main;

import hosts.AdHostFragment;

import androidx.fragment.app.Fragment;

import common.DetailHost;

/**
 * Refreshes a DetailHost directly. For an AdHostFragment, it refreshes the hosted fragment if that
 * is a DetailHost. Any other fragment is left as is.
 */
public abstract class FragmentInjector {
    public final static void inject(Fragment input) {
        injectFragment(input);
    }

    private static final void injectFragment(Fragment input) {
        if (input instanceof DetailHost)
        {
            ((DetailHost) input).onRefresh();
        }
        else
        {
            if (input instanceof AdHostFragment)
            {
                Fragment hostedFragment = null;
                AdHostFragment host = null;

                if (input instanceof AdHostFragment)
                    host = (AdHostFragment) input;

                if (host != null)
                    hostedFragment = host.getHostedFragment();

                // A null hosted fragment fails instanceof, so nothing is injected.
                if (hostedFragment instanceof DetailHost)
                    ((DetailHost) hostedFragment).onRefresh();
            }
        }
    }
}
