/*
 * Runs FilterListRepository against a local EventBackend through the real HTTP client, with ads
 * fetched once before the repository is built. rows() applies a list URL, feeds the repository's
 * PagingData into an AsyncPagingDataDiffer on the main dispatcher, and returns the snapshot once
 * paging has ended and the count stops changing. The tests check page merging, name sections,
 * search, the sort option chosen from the URL, and the endpoint a definition fetch calls.
 */
package app.filter

import android.os.Looper
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.LoadState
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.ads.AdsContainerRepository
import app.filters.FilterRepository
import app.filters.FilterUseCase
import app.network.HttpJsonApi
import app.network.JsonApi
import app.things.ThingRepository
import at.intros.api.models.ListExpandedModel
import at.intros.api.models.ListExpandedModel.ListExpandedAdd
import at.intros.api.models.ListExpandedModel.ListExpandedHeader
import at.intros.api.models.ListExpandedModel.ListExpandedUser
import at.intros.api.models.SortOption
import backend.EventBackend
import com.zenredor.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The paging, section and query-parameter rules of FilterListRepository against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class FilterListRepositoryTest {
    /**
     * JUnit creates a new instance for each test, so each test starts its own backend and scope,
     * and tearDown stops both.
     */
    private val backend = EventBackend.start(EventBackend.data())
    private val scope = MainScope()
    private lateinit var repository: FilterListRepository
    private lateinit var filterRepository: FilterRepository

    @Before
    fun setUp() {
        App.Companion.getInstance().preferences().edit().putString("API_URL", backend.url())
            .putString("ACCESS_TOKEN", "token-ada").commit()
        val api = HttpJsonApi()
        val ads = AdsContainerRepository(api)
        // Ads are loaded before the repository is built, so the first list can begin with an ad
        // row.
        runBlocking { ads.fetchAds() }
        filterRepository = FilterRepository()
        repository = FilterListRepository(FilterUseCase(api), filterRepository, ads, ThingRepository(api))
    }

    @After
    fun tearDown() {
        scope.cancel()
        backend.stop()
    }

    /** All rows of the list at [url], page after page, as the list screen reads them. */
    private fun rows(url: String, search: String? = null): List<ListExpandedModel> {
        repository.applyUrl(url)
        // Same and Ignore let the differ compare rows by equality and drop update events; only its
        // items and load states are read.
        val differ = AsyncPagingDataDiffer(Same, Ignore, Dispatchers.Main, Dispatchers.Main)
        // observeForever has no lifecycle. Each PagingData is submitted inside scope, which
        // tearDown cancels.
        repository.createPagedList(url, search, null, filterRepository.getSortKey(), null).observeForever {
            scope.launch { differ.submitData(it) }
        }
        var ended = false
        // Done needs both parts: no page left to append and the refresh no longer loading.
        differ.addLoadStateListener { ended = it.append.endOfPaginationReached && it.refresh is LoadState.NotLoading }
        var seen = -1
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // Reading the last item gives the differ an access hint at the end of the list, which
            // is what makes it request the next page.
            if (differ.itemCount > 0) differ.getItem(differ.itemCount - 1)
            // Returns once the item count held for one 20 ms round after paging ended. The loop
            // allows 200 rounds, about 4 s, before failing.
            if (differ.itemCount == seen && ended) {
                return differ.snapshot().items
            }
            seen = differ.itemCount
            Thread.sleep(20)
        }
        error("the list did not finish loading")
    }

    @Test
    fun pagesFollowTheLoadedSizeAndUrlParametersOtherThanPageAndGroupOrderAreKept() {
        // page=9 does not skip pages, since all 45 distinct people load in name order. Of
        // group_id_order only 3 and 7 survive, and x is dropped.
        val rows = rows("list_items?type_id=attendees&page=9&group_id_order=3,x,7")
        val people = rows.filterIsInstance<ListExpandedUser>()
        assertEquals(45, people.size)
        assertEquals(45, people.map { it.id }.toSet().size)
        assertEquals(people.sortedBy { it.name }, people)
        // The ad fetched in setUp must come first, before any person.
        assertEquals(ListExpandedAdd, rows.first())
        assertEquals("attendees", repository.typeId)
        assertEquals(SortOption.groupSortOption, filterRepository.currentSortOption())
        assertEquals(listOf(3L, 7L), SortOption.groupSortOption.groupSortIds)
    }

    @Test
    fun headersOpenEachNameSectionButNotBeforeFeaturedEntries() {
        val rows = rows("list_items?type_id=exhibitors")
        assertEquals(SortOption.nameSortOption, filterRepository.currentSortOption())
        assertEquals(
            listOf("ad", "Northwind", "#A", "Adventure Works", "#C", "Contoso", "#F", "Fabrikam", "#T", "Tailspin", "#W", "Wingtip"),
            rows.map { if (it is ListExpandedHeader) "#" + it.section else (it as? ListExpandedUser)?.name ?: "ad" })
        // The search text narrows the same list to the single name containing it.
        assertEquals(listOf("Fabrikam"), rows("list_items?type_id=exhibitors", "brik").mapNotNull { (it as? ListExpandedUser)?.name })
    }

    @Test
    fun aListsDefinitionIsFetchedForTheTypeThatTheCallerNames() {
        val http = HttpJsonApi()
        val asked = ArrayList<String>()
        // Every call goes to the real client, but each get endpoint is recorded, so the test sees
        // exactly which request fetchPage makes.
        val api = object : JsonApi by http {
            override suspend fun get(endpoint: String, id: String?) = http.get(endpoint, id).also { asked.add(endpoint) }
        }
        val repository = FilterListRepository(FilterUseCase(api), filterRepository, AdsContainerRepository(api), ThingRepository(api))
        repository.applyUrl("list_items?type_id=attendees")
        runBlocking { repository.fetchPage(2, "exhibitors") }
        // The type in the request comes from fetchPage's argument, not from the attendees URL
        // applied just before.
        assertEquals(listOf("lists/2?type_id=exhibitors"), asked)
    }

    /**
     * Rows have no separate identity here, so both checks use plain equality.
     */
    private object Same : DiffUtil.ItemCallback<ListExpandedModel>() {
        override fun areItemsTheSame(oldItem: ListExpandedModel, newItem: ListExpandedModel) = oldItem == newItem
        override fun areContentsTheSame(oldItem: ListExpandedModel, newItem: ListExpandedModel) = oldItem == newItem
    }

    /**
     * The list updates are not checked, so each callback is empty.
     */
    private object Ignore : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {}
        override fun onRemoved(position: Int, count: Int) {}
        override fun onMoved(fromPosition: Int, toPosition: Int) {}
        override fun onChanged(position: Int, count: Int, payload: Any?) {}
    }
}
