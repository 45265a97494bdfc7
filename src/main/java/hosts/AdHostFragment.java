package hosts;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** A screen that shows another screen, its child fragment, in an ad frame. */
public class AdHostFragment extends Fragment {

    /** The hosted screen, or null before it is added. */
    @Nullable
    public Fragment getHostedFragment() {
        return getChildFragmentManager().getFragments().isEmpty() ? null : getChildFragmentManager().getFragments().get(0);
    }
}
