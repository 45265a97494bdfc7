/*
 * Prepares a fragment for Hilt injection: it wraps the fragment's context and layout inflater so
 * lookups reach the fragment's component, creates the component manager lazily and injects the
 * fragment once, on its first attach. The context wrapper is built on first need and then reused.
 */
package app.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import com.zenredor.ui.main.search.GlobalSearchFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class GlobalSearchFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {
   private ContextWrapper contextWrapper;
   private boolean hasCustomContext;
   private volatile FragmentComponentManager componentManager;
   private final Object componentLock = new Object();
   private boolean injected = false;

   private void initializeContext() {
      if (this.contextWrapper == null) {
         // Built only once; later attaches keep the same wrapper, which is why onAttach(Activity)
         // checks that the activity is unchanged.
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.hasCustomContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameActivity;
      // A wrapper left from an earlier attach to another activity makes the check below fail with
      // IllegalStateException.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeContext();
      this.injectOnce();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeContext();
      this.injectOnce();
   }

   @Override
   public Context getContext() {
      // While detached, super.getContext() is null and null is returned, unless the flag read in
      // initializeContext set hasCustomContext.
      if (super.getContext() == null && !this.hasCustomContext) {
         return null;
      }

      this.initializeContext();
      return this.contextWrapper;
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final FragmentComponentManager componentManager() {
      // Double-checked locking: the volatile field lets the unlocked read see a fully built
      // manager, and the lock stops two threads from each creating one.
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   protected void injectOnce() {
      if (!this.injected) {
         // The flag is set before injecting, so a later attach skips injection; the cast assumes
         // this instance is a GlobalSearchFragment.
         this.injected = true;
         ((GlobalSearchFragmentInjector)this.generatedComponent()).inject((GlobalSearchFragment)UnsafeCasts.unsafeCast(this));
      }

   }
}
