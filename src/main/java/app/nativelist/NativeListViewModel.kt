/*
 * Exposes a native list screen's state as LiveData and passes user actions on to the filter list
 * source, the filter repository, the ads repository and the tracking use cases. Each
 * get...LiveData method returns a stream created once at construction. fetchNativeList builds a
 * paged list from the current filters, sort key and filter values, and flips the loading flag
 * around that setup. Coroutine work runs in viewModelScope, so it is cancelled when the view model
 * is cleared.
 */
package app.nativelist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn

import at.intros.api.models.AdLocation
import at.intros.api.models.BannerAdInfo
import at.intros.api.models.SortOption

import app.filter.FilterListSource
import app.filter.ListColumn

import app.filters.FilterRepository

import app.ads.AdsContainerRepository

import tracking.CdpTrackingBannerAddsUseCase
import tracking.CdpTrackingScreenViewUseCase

import container.ContainerRepository
import localization.DictionaryProvider
import callback.ApplicationCallback
import com.zenredor.data.model.Translation
import container.Container

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class NativeListViewModel @Inject constructor(
    private val nativeListUseCase: FilterListSource,
    private val filterRepository: FilterRepository,
    private val cdpTrackingScreenViewUseCase: CdpTrackingScreenViewUseCase,
    private val cdpTrackingBannerAddsUseCase: CdpTrackingBannerAddsUseCase,
    private val adsContainerRepository: AdsContainerRepository,
    containerRepository: ContainerRepository,
    dictionary: DictionaryProvider,
    applicationCallback: ApplicationCallback
) : ViewModel() {

    private val containerLVData = containerRepository.getContainer().asLiveData()
    private val dictionaryLVData = dictionary.getDictionary()
    private val callbackLiveData = applicationCallback.getCallback()
    private val loadingState = MutableLiveData<Boolean>()
    /**
     * Read-only view of loadingState, so observers cannot write the flag; only fetchNativeList
     * sets it.
     */
    private val loadingLiveData = loadingState as LiveData<Boolean>
    private val filtersLiveData = filterRepository.observeFilters()
    private val nativeListLiveData = nativeListUseCase.observeFilters()

    fun getNativeListLiveData(): LiveData<List<ListColumn>> {
        return nativeListLiveData
    }

    fun getContainerLiveData(): LiveData<Container> {
        return containerLVData
    }

    fun getCallbackLiveData(): LiveData<Boolean> {
        return callbackLiveData
    }

    fun getLoadingLiveData(): LiveData<Boolean> {
        return loadingLiveData
    }

    fun getDictionaryLiveData(): LiveData<Translation> {
        return dictionaryLVData
    }

    fun getFiltersLiveData(): LiveData<SortOption> {
        return filtersLiveData
    }

    fun getNativeListCount(): Int {
        return nativeListUseCase.filterCount
    }

    /**
     * nativeListId is read when the coroutine runs, so it picks up the use case's current typeId
     * at that moment.
     */
    fun loadNativeList(itemId: Long): Job {
        return viewModelScope.launch {
            nativeListUseCase.fetchPage(itemId, nativeListId)
        }
    }

    fun clearNativeList() {
        nativeListUseCase.clearFilters()
    }

    fun isItemAvailable(itemId: String?): Boolean {
        return nativeListUseCase.isGroupSortUrl(itemId)
    }

    fun trackScreenView(itemId: Long): Job {
        return viewModelScope.launch {
            cdpTrackingScreenViewUseCase.trackScreenView(itemId)
        }
    }

    fun saveBannerAd(bannerAdd: BannerAdInfo): Job {
        return viewModelScope.launch {
            // Only stored when both the content type and the name are known
            if (bannerAdd.contentType != null && bannerAdd.name != null) {
                adsContainerRepository.saveBannerAd(bannerAdd.id, bannerAdd.contentType!!, bannerAdd.name!!)
            }
            // Tracking happens even when the ad was not stored because a field was null.
            cdpTrackingBannerAddsUseCase.trackBannerAd(bannerAdd)
        }
    }

    /**
     * Read from the repository on every access rather than cached here.
     */
    val sortOption: SortOption
        get() = filterRepository.getSortOption()

    /**
     * The liveData builder runs only once the result has an active observer, so applyUrl is not
     * called until then; the emitted Unit just signals completion.
     */
    fun updateFilter(sortBy: String?): LiveData<Unit> {
        return liveData {
            nativeListUseCase.applyUrl(sortBy)
            emit(Unit)
        }
    }

    fun fetchNativeList(id: String?, name: String?) = liveData {
        loadingState.value = true
        val filters = nativeListUseCase.getFilters()
        // With no saved sort key, the list falls back to sorting by name.
        emitSource(
            nativeListUseCase.createPagedList(
                id,
                name,
                filters,
                filterRepository.getSortKey() ?: SortOption.nameSortOption.key,
                filterRepository.getFilterValues(id)
            ).cachedIn(viewModelScope)
        )
        // Reset right after emitSource returns, which happens once the source is attached, not
        // when pages finish loading.
        loadingState.value = false
    }

    val nativeListId: String?
        get() = nativeListUseCase.typeId

    /**
     * The lookup is synchronous so the caller gets the ad at once; a null result is returned
     * unchanged and nothing is tracked.
     */
    fun fetchBannerAd(adLocation: AdLocation): BannerAdInfo? {
        val bannerAd = adsContainerRepository.getBannerAd(adLocation)
        // Each call with a found ad records one shown event, so calling this repeatedly for the
        // same location tracks it repeatedly.
        viewModelScope.launch {
            if (bannerAd != null) {
                cdpTrackingBannerAddsUseCase.trackBannerShown(bannerAd)
            }
        }
        return bannerAd
    }
}
