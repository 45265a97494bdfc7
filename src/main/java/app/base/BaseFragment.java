package app.base;

import androidx.fragment.app.Fragment;

/** Base of the app's plain fragments. */
public abstract class BaseFragment extends Fragment {

    /** Leaves this screen, as the back key does. */
    protected void closeScreen() {
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }
}
