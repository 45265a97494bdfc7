package app.filter

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.things.ThingRepository
import at.intros.api.models.ListExpandedModel

/**
 * Pages of a native list, loaded by page number from the list's url. A page of n times the page size spans n
 * page numbers, so the next key follows the loaded size. A first page with entries starts with the ad slot when ads are
 * enabled, so that a list without entries stays empty.
 */
class ListState(
    private val thingRepository: ThingRepository,
    private val url: String?,
    private val search: String?,
    private val listColumns: List<ListColumn>?,
    private val sortBy: String?,
    private val sortDirection: String?,
    private val queryParams: HashMap<String, String>?,
    private val adsEnabled: Boolean
) : PagingSource<Int, ListExpandedModel>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ListExpandedModel> {
        val page = params.key ?: 1
        return try {
            val items = thingRepository.fetchList(
                url, page, params.loadSize, search, listColumns, sortBy, sortDirection, queryParams
            )
            LoadResult.Page(
                data = if (adsEnabled && page == 1 && items.isNotEmpty()) listOf(ListExpandedModel.ListExpandedAdd) + items else items,
                prevKey = null,
                nextKey = if (items.size < params.loadSize) null else page + params.loadSize / PAGE_SIZE
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ListExpandedModel>): Int? = null

    companion object {
        const val PAGE_SIZE = 20
    }
}
