/*
 * Declares what a native list screen asks of its data: the chosen filters (count, list, changes,
 * clearing), the list definition fetched by key and type, and paged entries for a url, search
 * text, columns and sort.
 */
package app.filter

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import at.intros.api.models.ListExpandedModel

/** The paged, filtered and sorted data of a native list (FilterListRepository). */
interface FilterListSource {
    val filterCount: Int
    fun clearFilters()
    fun getFilters(): List<ListColumn>?
    fun observeFilters(): LiveData<List<ListColumn>>
    suspend fun fetchPage(key: Long, typeId: String?)
    fun applyUrl(url: String?)
    fun isGroupSortUrl(url: String?): Boolean
    fun createPagedList(
        url: String?,
        searchInput: String?,
        listColumns: List<ListColumn>?,
        sortBy: String?,
        sortDirection: String?
    ): LiveData<PagingData<ListExpandedModel>>
    val typeId: String
}
