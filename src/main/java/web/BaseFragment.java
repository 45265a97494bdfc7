package web;

import dagger.hilt.android.AndroidEntryPoint;

/** Base of the fragments whose ViewModels Hilt builds; the host must be a Hilt activity. */
@AndroidEntryPoint(app.base.BaseFragment.class)
public abstract class BaseFragment extends Hilt_BaseFragment {
}
