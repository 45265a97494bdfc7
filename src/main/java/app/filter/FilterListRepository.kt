/*
 * Backs a paged, filtered list of things. Filter calls pass straight to FilterUseCase, while
 * createPagedList pages data through ListState and inserts section headers between users. applyUrl
 * should run before paging: it stores the type id, caches the query parameters and pushes the
 * matching sort option into FilterRepository, and the header logic reads that option back through
 * currentSortOption(). The query map and group id list are shared mutable fields that each parse
 * clears and refills.
 */
package app.filter

import android.net.Uri

import androidx.lifecycle.map
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.insertSeparators
import androidx.paging.liveData

import at.intros.api.models.AdLocation
import at.intros.api.models.ListExpandedModel
import at.intros.api.models.ListExpandedModel.ListExpandedAdd
import at.intros.api.models.ListExpandedModel.ListExpandedHeader
import at.intros.api.models.ListExpandedModel.ListExpandedUser
import at.intros.api.models.SortOption

import app.ads.AdsContainerRepository

import app.filters.FilterRepository
import app.filters.FilterUseCase

import app.things.ThingRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FilterListRepository @Inject constructor(
        private val filterUseCase: FilterUseCase,
        private val filterRepository: FilterRepository,
        private val adsContainerRepository: AdsContainerRepository,
        private val thingRepository: ThingRepository) : FilterListSource {

    private var currentTypeId: String? = null

    private var groupSortIds = ArrayList<Long>()

    private val queryParams = HashMap<String, String>()

    /**
     * Replaces the shared map's contents with every query parameter except group_id_order and
     * page. It returns null rather than an empty map, so a URL with only ?page=2 gives null.
     */
    private fun parseQueryParams(url: String?): HashMap<String, String>? {
        queryParams.clear()
        val uri = Uri.parse(url)
        for (key in uri.queryParameterNames) {
            if (key != "group_id_order" && key != "page") {
                uri.getQueryParameter(key)?.let {
                    queryParams.put(key, it)
                }
            }
        }
        return if (queryParams.isEmpty()) null else queryParams
    }

    /**
     * For ?group_id_order=3,x,7 this keeps ids [3, 7], dropping non-numbers, and selects the group
     * sort option. A null URL or one without that parameter switches back to name sorting.
     * groupSortOption is handed this same list, so the next clear here empties it as well.
     */
    private fun parseGroupSortIds(url: String?) {
        groupSortIds.clear()
        if (url != null && url.contains("group_id_order")) {
            groupSortIds.addAll(Uri.parse(url).getQueryParameter("group_id_order")?.split(",")?.mapNotNull { it.toLongOrNull() } ?: emptyList())
            SortOption.groupSortOption.let {
                it.groupSortIds = groupSortIds
                filterRepository.updateSortOption(it)
            }
        } else {
            filterRepository.updateSortOption(SortOption.nameSortOption)
        }
    }

    /**
     * Strips leading and trailing horizontal whitespace from the user's value for the sort key. A
     * missing user, value or key gives an empty string.
     */
    private fun fieldSortKey(user: ListExpandedUser?, sortBy: SortOption?) =
            user?.getFieldValue(sortBy?.key ?: "")?.replace(Regex("(^\\h*)|(\\h*\$)"), "") ?: ""

    /**
     * Walks the group ids in order and takes the user's first non-blank value. Having no ids or no
     * match gives an empty string.
     */
    private fun groupSortKey(user: ListExpandedUser?, sortBy: SortOption?) =
            sortBy?.groupSortIds?.takeIf { it.isNotEmpty() }?.let { ids ->
                ids.firstNotNullOfOrNull { groupId ->
                    user?.getGroupValue(groupId)?.takeIf { it.isNotBlank() }
                }
            } ?: ""

    /**
     * With name sorting or no option, the section is the first character, so "Anna" gives "A". A
     * blank name gives an empty section.
     */
    private fun computeSection(user: ListExpandedUser?, sortBy: SortOption?) =
            when (sortBy) {
                null, SortOption.nameSortOption -> user?.name?.takeIf { it.isNotBlank() }?.substring(0, 1) ?: ""
                SortOption.groupSortOption -> groupSortKey(user, sortBy)
                else -> fieldSortKey(user, sortBy)
            }

    /**
     * Reuses the map filled by applyUrl while it is non-empty, so the URL passed here is parsed
     * only when that cache is empty.
     */
    private fun cachedQueryParams(url: String?) = queryParams.takeIf { it.isNotEmpty() }
            ?: parseQueryParams(url)

    override val filterCount: Int
        get() = filterUseCase.getFilterCount()

    override fun clearFilters() = filterUseCase.clearFilters()

    override fun getFilters() = filterUseCase.getFilters()

    override fun observeFilters() = filterUseCase.observeFilters()

    override suspend fun fetchPage(key: Long, typeId: String?) {
        // Falls back to the type id stored by the last applyUrl, or an empty string.
        filterUseCase.fetchPage(key, typeId ?: this.typeId)
    }

    override fun applyUrl(url: String?) {
        currentTypeId = Uri.parse(url).getQueryParameter("type_id")
        parseQueryParams(url)
        parseGroupSortIds(url)
    }

    override fun isGroupSortUrl(url: String?) = url != null && url.contains("group_id_order")

    /**
     * Starts at key 1, loads 40 items first and 20 per later page. A new ListState is built for
     * each paging source, and the ad flag is read again each time.
     */
    override fun createPagedList(
            url: String?,
            searchInput: String?,
            listColumns: List<ListColumn>?,
            sortBy: String?,
            sortDirection: String?
    ) = Pager(
            PagingConfig(
                    pageSize = 20,
                    prefetchDistance = 40,
                    enablePlaceholders = false,
                    initialLoadSize = 40
            ),
            1
    ) {
        ListState(
                thingRepository,
                url,
                searchInput?.trim { it <= ' ' },
                listColumns,
                sortBy,
                sortDirection,
                cachedQueryParams(url),
                adsContainerRepository.isAdEnabled(AdLocation.LISTS)
        )
    }.liveData.map { pagingData ->
        // A header goes before the first user after the start or an ad, and wherever the section changes
        pagingData.insertSeparators { before: ListExpandedModel?, after: ListExpandedModel? ->
            when {
                (before == null || before is ListExpandedAdd) && after is ListExpandedUser && !after.isFeaturedThing ->
                    ListExpandedHeader(computeSection(after, filterRepository.currentSortOption()))
                // Between two users, a header appears only when their sections differ, so "Anna"
                // followed by "Ben" gives header "B". Featured things never get a header placed
                // before them.
                before is ListExpandedUser && after is ListExpandedUser &&
                        computeSection(before, filterRepository.currentSortOption()) !=
                        computeSection(after, filterRepository.currentSortOption()) && !after.isFeaturedThing ->
                    ListExpandedHeader(computeSection(after, filterRepository.currentSortOption()))
                else -> null
            }
        }
    }

    override val typeId: String
        get() = currentTypeId ?: ""

    companion object
}
