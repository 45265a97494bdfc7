package app.filters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import at.intros.api.models.SortOption
import javax.inject.Inject
import javax.inject.Singleton

/** The chosen sort of the native list that is open. */
@Singleton
class FilterRepository @Inject constructor() {
    private val sortOption = MutableLiveData(SortOption.nameSortOption)

    fun updateSortOption(option: SortOption) {
        sortOption.value = option
    }

    fun currentSortOption(): SortOption? = sortOption.value

    fun getSortOption(): SortOption = sortOption.value ?: SortOption.nameSortOption

    fun getSortKey(): String? = sortOption.value?.key

    /** The chosen sort, as it changes. */
    fun observeFilters(): LiveData<SortOption> = sortOption

    /** The direction of the chosen sort for the list at [url]. */
    fun getFilterValues(url: String?): String? = getSortOption().direction
}
