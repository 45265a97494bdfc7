/*
 * Searches people and sessions as the user types. Each text change cancels the previous collection
 * job and starts a new Pager. Its SearchSource fetches numbered pages from the backend's search
 * endpoint and feeds them into GlobalSearchAdapter. The adapter's callbacks cast items to
 * UserSearchItem or SessionSearchItem, both to open them through the hosting MainFragmentActivity
 * and to format session times.
 */
package com.zenredor.ui.main.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerListBinding
import app.network.JsonApi
import app.search.GlobalSearchAdapter
import app.search.GlobalSearchFragmentBase
import app.util.ColorParser
import at.intros.api.models.SessionSearchItem
import at.intros.api.models.UserSearchItem
import com.zenredor.ui.main.MainFragmentActivity
import config.ConfigRepository
import config.ThemeColors
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Search across people and sessions: the typed text pages the backend's results into GlobalSearchAdapter; a person
 * opens the profile, a session its detail.
 */
class GlobalSearchFragment : GlobalSearchFragmentBase() {
    @Inject
    lateinit var api: JsonApi
    @Inject
    lateinit var config: ConfigRepository
    /**
     * The running search, kept so that the next keystroke can cancel it.
     */
    private var search: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RecyclerListBinding.inflate(inflater, container, false)
        // Null when another activity hosts the fragment; the tap callbacks then do nothing.
        val host = activity as? MainFragmentActivity
        // Session times are seconds, multiplied by 1000 for Date. In the UTC time zone, a session
        // from 3600 to 7200 shows as "01:00 - 02:00".
        val time = SimpleDateFormat("HH:mm", Locale.ENGLISH)
        val adapter = GlobalSearchAdapter(
            config.translation.sessionSponsor,
            { user: Any? -> host?.openUserProfile((user as UserSearchItem).id) },
            { session: Any? -> host?.openSessionDetails((session as SessionSearchItem).id) },
            { session: Any? -> (session as SessionSearchItem).let { time.format(Date(it.dateStart * 1000)) + " - " + time.format(Date(it.dateEnd * 1000)) } },
            { session: Any? -> SimpleDateFormat("EEE, d MMM", Locale.ENGLISH).format(Date((session as SessionSearchItem).dateStart * 1000)) }
        )
        // config is null before any config is stored; every colour is then null.
        val colors = ThemeColors(config.config?.styleSettings)
        adapter.setColors(ColorParser.parse(colors.backgroundColor), ColorParser.parse(colors.dividerColor), ColorParser.parse(colors.primaryColor))
        binding.itemList.layoutManager = LinearLayoutManager(inflater.context)
        binding.itemList.adapter = adapter
        binding.searchInput.doAfterTextChanged { text ->
            search?.cancel()
            search = viewLifecycleOwner.lifecycleScope.launch {
                // The query is fixed when the SearchSource is created. initialLoadSize equals
                // pageSize so that the first load also asks for 20, which keeps page numbers and
                // page_size in step.
                Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE)) { SearchSource(api, text.toString().trim()) }
                    .flow.collectLatest { adapter.submitData(it) }
            }
        }
        return binding.root
    }

    /** Pages of the backend's search for [query]: people and sessions whose names or fields match it. */
    private class SearchSource(private val api: JsonApi, private val query: String) : PagingSource<Int, Any>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
            // An empty query returns an empty page with no keys, so nothing is fetched and paging
            // ends.
            if (query.isEmpty()) return LoadResult.Page(emptyList(), null, null)
            // Pages start at 1; the first load has no key.
            val page = params.key ?: 1
            return try {
                // Uri.encode escapes spaces and "&" in the query so they cannot split the
                // parameters.
                val response = api.get("search?q=" + android.net.Uri.encode(query) + "&page=$page&page_size=${params.loadSize}")
                // A non-2xx answer becomes an IOException, which the catch turns into
                // LoadResult.Error.
                if (!response.isSuccessful) throw IOException("search ${response.code}")
                val found = response.jsonArray()
                val items = List(found.length()) { i ->
                    val item = found.getJSONObject(i)
                    // Any other type, or a missing one, is parsed as a session.
                    if (item.optString("type") == "user") UserSearchItem.fromJson(item) else SessionSearchItem.fromJson(item)
                }
                // Only forward keys are used. A short page ends paging: with loadSize 20, 20 items
                // on page 2 ask for page 3, while 7 items stop.
                LoadResult.Page(items, null, if (items.size < params.loadSize) null else page + 1)
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }

        /**
         * A null key makes a refresh start again from page 1.
         */
        override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
