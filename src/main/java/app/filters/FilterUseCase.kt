package app.filters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.filter.ListColumn
import app.network.JsonApi
import at.intros.api.models.SortOption
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The filters of the native list that is open: the columns and values its definition offers, the sorts it offers,
 * and the values the user chose.
 */
@Singleton
class FilterUseCase @Inject constructor(private val api: JsonApi) {
    private val chosen = MutableLiveData<List<ListColumn>>(emptyList())
    var offered: List<ListColumn> = emptyList()
        private set
    var sortOptions: List<SortOption> = listOf(SortOption.nameSortOption)
        private set

    fun getFilterCount(): Int = chosen.value.orEmpty().sumOf { it.values.size }

    fun clearFilters() {
        chosen.value = emptyList()
    }

    fun setFilters(columns: List<ListColumn>) {
        chosen.value = columns.filter { it.values.isNotEmpty() }
    }

    fun getFilters(): List<ListColumn>? = chosen.value?.takeIf { it.isNotEmpty() }

    fun observeFilters(): LiveData<List<ListColumn>> = chosen

    /** Reads the definition of list [key] of type [typeId]: its filter columns with their values, and its sorts. */
    suspend fun fetchPage(key: Long, typeId: String) {
        val response = api.get("lists/$key?type_id=$typeId")
        if (!response.isSuccessful) return
        val json = response.json()
        val filters = json.optJSONArray("filters")
        offered = List(filters?.length() ?: 0) { i ->
            val column = filters!!.getJSONObject(i)
            val values = column.getJSONArray("values")
            ListColumn(column.getString("key"), column.optString("name"), List(values.length()) { values.getString(it) })
        }
        val sorts = json.optJSONArray("sorts")
        sortOptions = listOf(SortOption.nameSortOption) + List(sorts?.length() ?: 0) { i ->
            val sort = sorts!!.getJSONObject(i)
            SortOption(sort.getString("key"), sort.optString("name"), sort.optString("direction", "asc"))
        }
    }
}
