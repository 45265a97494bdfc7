package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import org.robolectric.RuntimeEnvironment;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaptionBindingTest {
    @Test
    public void inflatesPinnedLayoutAndBindsCaption() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        CaptionBinding binding = CaptionBinding.inflate(LayoutInflater.from(context), parent, true);
        assertNotNull(binding.captionText);
        assertEquals(1, parent.getChildCount());
        assertEquals(binding.getRoot(), parent.getChildAt(0));
    }
}
