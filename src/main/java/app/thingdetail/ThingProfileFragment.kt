/*
 * Builds the profile screen in code, stacking the header binding, a TabLayout and a ViewPager2 of
 * MeetingPagerAdapter, with the pager taking the remaining height. The thing is fetched once for
 * each created view as a Deferred. The header and both child tabs await that Deferred, so the tabs
 * never fetch the thing themselves. Tab titles depend only on position: 0 is info, any other
 * position is links.
 */
package app.thingdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseFragment
import app.binding.ProfileHeaderBinding
import app.list.adapters.MeetingPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenredor.R
import at.intros.api.models.ThingDetail
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * A thing's or a person's profile: its name and headline over the tabs, its info, relations and sessions on the
 * first tab, its links on the second.
 */
class ThingProfileFragment : BaseFragment() {
    /** The thing, loaded once each time the view is made, for the header and both tabs. */
    lateinit var thing: Deferred<ThingDetail>
        /**
         * Only this fragment assigns it, in onCreateView, before the pager's child tabs can read
         * it.
         */
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val header = ProfileHeaderBinding.inflate(inflater, container, false)
        // Runs on the fragment's own lifecycleScope, so it is cancelled only when the fragment is
        // destroyed; each new view replaces it with a fresh load.
        thing = lifecycleScope.async { thingDetails().thing(requireArguments().getLong(ARG_ID)) }
        lifecycleScope.launch {
            val thing = thing.await()
            header.titleText.text = thing.name
            header.detailText.text = thing.headline
        }
        val tabs = TabLayout(requireContext())
        val pager = ViewPager2(requireContext()).apply {
            // A fixed view id lets the pager's state be saved and restored with the view
            // hierarchy.
            id = R.id.thing_profile_pager
            adapter = MeetingPagerAdapter(this@ThingProfileFragment, requireArguments().getLong(ARG_ID))
        }
        TabLayoutMediator(tabs, pager) { tab, position ->
            tab.setText(if (position == 0) R.string.thing_tab_info else R.string.thing_tab_links)
        }.attach()
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(header.root)
            addView(tabs)
            // A height of 0 with weight 1 gives the pager all the height left below the header and
            // the tabs.
            addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    companion object {
        private const val ARG_ID = "id"

        fun newInstance(id: Long) = ThingProfileFragment().apply { arguments = bundleOf(ARG_ID to id) }
    }
}
