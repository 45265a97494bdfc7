/*
 * The links tab of a profile, shown inside ThingProfileFragment. It awaits the parent's loaded
 * thing and flattens its link sections into one list of rows. A tap on a link opens its url as a
 * web page in the host MainFragmentActivity, titled with the title the adapter passes.
 */
package app.thingdetail.rtm

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.binding.RecyclerContainerBinding
import app.list.adapters.RtmListAdapter
import app.thingdetail.ThingProfileFragment
import at.intros.api.models.LinkRtm
import com.zenredor.ui.main.MainFragmentActivity
import kotlinx.coroutines.launch

/** The second tab of a thing's profile: its links under their section headers. */
class RtmFragment : BaseFragment() {
    /**
     * Set in onCreateView before onViewCreated uses it.
     */
    private lateinit var binding: RecyclerContainerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerContainerBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            val thing = (requireParentFragment() as ThingProfileFragment).thing.await()
            // Each section header is followed by its links; two sections with 2 and 3 links give 7
            // rows: a header, 2 links, a header, 3 links.
            val rows = thing.linkSections.flatMap { (section, links) -> listOf(section) + links }
            // The tap handler casts the row to LinkRtm and the title to String?, so the adapter
            // must call it only for link rows.
            binding.recyclerView.adapter = RtmListAdapter(rows) { link, title -> (activity as MainFragmentActivity).openWebPage((link as LinkRtm).url, title as String?) }.apply { setColors(Color.WHITE, Color.DKGRAY) }
        }
    }

    companion object {
        private const val ARG_ID = "id"

        @JvmStatic
        fun newInstance(id: Long): Fragment = RtmFragment().apply { arguments = bundleOf(ARG_ID to id) }
    }
}
