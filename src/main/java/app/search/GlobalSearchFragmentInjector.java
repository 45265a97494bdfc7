package app.search;

import com.zenredor.ui.main.search.GlobalSearchFragment;

/**
 * The generated component implements this, and injectOnce casts to it.
 */
public abstract interface GlobalSearchFragmentInjector {
   public abstract void inject(GlobalSearchFragment fragment);
}
