package app.base;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.util.PopupLayoutHelper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** Base of the app's plain fragments. */
public abstract class BaseFragment extends Fragment {

    /** Leaves this screen, as the back key does. */
    protected void closeScreen() {
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    /** Hilt's factory of the host activity, so that the fragment's own view models get their injected parts. */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(requireActivity(), super.getDefaultViewModelProviderFactory());
    }

    public void hideKeyboard() {
        PopupLayoutHelper.hideKeyboard(requireView());
    }
}
