/*
 * Supplies a two-page ViewPager2 for one meeting. Page 0 is a ThingDetailFragment and page 1 an
 * RtmFragment, both created with the same meetingId. FragmentStateAdapter asks createFragment only
 * for positions below getItemCount, and pageCount is set to 2 and never changed here, so the
 * default blank Fragment is never requested.
 */
package app.list.adapters;

import androidx.fragment.app.Fragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.thingdetail.ThingDetailFragment;

import app.thingdetail.rtm.RtmFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MeetingPagerAdapter extends FragmentStateAdapter {

    public static final Companion Companion = new Companion(null);

    private final long meetingId;
    private int pageCount;

    public static final int STABILITY;

    public MeetingPagerAdapter(Fragment fragment, long meetingId) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.meetingId = meetingId;
        this.pageCount = 2;
    }

    @Override
    public Fragment createFragment(int position) {
        switch(position) {
      case 0: {
        // ThingDetailFragment receives the id boxed as a Long, while RtmFragment on page 1 takes
        // the primitive long.
        ThingDetailFragment.Companion item = ThingDetailFragment.Companion;
        return (Fragment)item.newInstance(Long.valueOf(this.meetingId));
      }
      case 1: {
        RtmFragment.Companion commandsFragment = RtmFragment.Companion;
        return (Fragment)commandsFragment.newInstance(this.meetingId);
      }
      default:
        return new Fragment();
      }
    }

    @Override
    public int getItemCount() {
        return this.pageCount;
    }

    static {
        STABILITY = 8;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
