package injection;

import com.zenredor.ui.main.MainFragmentActivity;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

/** Members injection of the main activity, called by MainActivityBase once a context exists. */
@EntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityInjector {
    void injectMainFragmentActivity(MainFragmentActivity activity);
}
