/*
 * Declares the Hilt entry point, installed in the fragment component, that
 * GlobalSearchFragmentBase uses to inject GlobalSearchFragment.
 */
package app.search;

import com.zenredor.ui.main.search.GlobalSearchFragment;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public abstract interface GlobalSearchFragmentInjector {
   public abstract void inject(GlobalSearchFragment fragment);
}
