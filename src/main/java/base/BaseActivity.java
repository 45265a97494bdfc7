package base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities: onCreate shows the subclass's content view, then lets it set up
 * its views. showLoading puts a spinner over the content.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private ProgressBar loading;

    protected abstract View createContentView();

    protected abstract void setupViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        setupViews();
    }

    public void showLoading() {
        if (loading == null) {
            loading = new ProgressBar(this);
            addContentView(loading, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        loading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }
}
