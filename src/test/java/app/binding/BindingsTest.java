/*
 * Inflates a long list of generated view bindings inside a Robolectric activity, so a layout whose
 * views no longer match its binding fails this one test. The activity is themed and set up first,
 * and all inflation goes through that activity's inflater and one FrameLayout parent. It also
 * checks the exception that bind throws when a required child is absent.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.zenredor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
  @Test
  public void everyBindingBindsItsLayout() {
    ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
    // The theme is set on the not-yet-created activity, so AppTheme is in place before setup()
    // creates it and before any layout is inflated from it.
    controller.get().setTheme(R.style.AppTheme);
    FragmentActivity activity = controller.setup().get();
    LayoutInflater inflater = activity.getLayoutInflater();
    FrameLayout parent = new FrameLayout(activity);

    // attachToParent is true only here, so the caption's root must be the parent's first child.
    // Every later inflate passes false or no parent, so nothing else is added to the parent.
    CaptionBinding caption = CaptionBinding.inflate(inflater, parent, true);
    assertSame(caption.getRoot(), parent.getChildAt(0));
    BarcodeScannerBinding.inflate(inflater, parent, false);
    ButtonPanelBinding.inflate(inflater, parent, false);
    CheckableRowBinding.inflate(inflater, parent, false);
    // The one-argument inflate takes no parent, so these layouts are built without a container's
    // layout params.
    DialogActionsBinding.inflate(inflater);
    FplanViewBinding.inflate(inflater, parent, false);
    FragmentCardBinding.inflate(inflater);
    FragmentHostBinding.inflate(inflater);
    FrameContainerBinding.inflate(inflater);
    GripCardBinding.inflate(inflater, parent, false);
    HeaderBinding.inflate(inflater, parent, false);
    ImageCardBinding.inflate(inflater, parent, false);
    InfoItemBinding.inflate(inflater, parent, false);
    ItemCardBinding.inflate(inflater, parent, false);
    ItemHeaderBinding.inflate(inflater, parent, false);
    LabelRowBinding.inflate(inflater, parent, false);
    ListRowBinding.inflate(inflater, parent, false);
    LottieStatusBinding.inflate(inflater, parent, false);
    MainContentBinding.inflate(inflater, parent, false);
    MessageBinding.inflate(inflater, parent, false);
    PlayerPanelBinding.inflate(inflater, parent, false);
    ProfileHeaderBinding.inflate(inflater, parent, false);
    ProgressItemBinding.inflate(inflater, parent, false);
    RecyclerContainerBinding.inflate(inflater, parent, false);
    RecyclerListBinding.inflate(inflater, parent, false);
    ReviewFormBinding.inflate(inflater, parent, false);
    SearchFilterBinding.inflate(inflater, parent, false);
    SessionItemBinding.inflate(inflater, parent, false);
    SummaryItemBinding.inflate(inflater, parent, false);
    SwipeListBinding.inflate(inflater, parent, false);
    TextInputFormBinding.inflate(inflater, parent, false);
    TextRowBinding.inflate(inflater, parent, false);
    ToggleRowBinding.inflate(inflater, parent, false);
    // These four bindings are exercised through bind on a view inflated from the layout id, which
    // runs the same required-child lookup as inflate.
    CardItemBinding.bind(inflater.inflate(R.layout.card_item, parent, false));
    DetailScrollBinding.bind(inflater.inflate(R.layout.detail_scroll, parent, false));
    IconPairBinding.bind(inflater.inflate(R.layout.icon_pair, parent, false));
    SummaryRowBinding.bind(inflater.inflate(R.layout.summary_row, parent, false));

    // An empty FrameLayout has no caption_text child, so bind throws NullPointerException. Its
    // message names the id with its package prefix, and the test compares that message exactly.
    NullPointerException missing =
        assertThrows(NullPointerException.class, () -> CaptionBinding.bind(new FrameLayout(activity)));
    assertEquals("Missing required view with ID: com.zenredor:id/caption_text", missing.getMessage());
  }
}
