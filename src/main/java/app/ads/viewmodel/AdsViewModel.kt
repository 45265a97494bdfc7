/*
 * Supplies an ads screen with container, dictionary and user state created once at construction,
 * and forwards ad fetching, event-program and preference checks to injected collaborators on each
 * call.
 */
package app.ads.viewmodel

import localization.DictionaryProvider
import storage.SharedPref

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import user.UserRepository

import container.ContainerRepository

import events.EventProgramUseCase

import app.ads.AdsContainerRepository

import sessionstate.isActive
import sessionstate.isInactive

@HiltViewModel
class AdsViewModel @Inject constructor(
    userRepository: UserRepository,
    containerRepository: ContainerRepository,
    dictionary: DictionaryProvider,
    private val sharedPref: SharedPref,
    private val adsContainerRepository: AdsContainerRepository,
    private val eventProgramUseCase: EventProgramUseCase,
) : ViewModel() {
    private val dictionaryState = dictionary.getDictionary()
    private val containerState = containerRepository.getContainer().asLiveData()
    /**
     * getUser runs once here and flowOf emits only that result, so later user changes never reach
     * this LiveData.
     */
    private val userState = flowOf(userRepository.getUser()).asLiveData()

    fun loadAds() = viewModelScope.launch {
        adsContainerRepository.fetchAds()
    }

    fun getContainerState() = containerState
    fun getDictionaryState() = dictionaryState
    fun getUserState() = userState
    /**
     * The value stays null until the LiveData is observed and the flow emits; null counts as not
     * active.
     */
    fun isContainerActive() = containerState.value?.isActive ?: false

    fun isEventProgramEnabled(): Boolean {
        return eventProgramUseCase.isEnabled()
    }

    fun shouldShowAds(): Boolean {
        // Null counts as not inactive, so ads show before a container arrives, while
        // isContainerActive returns false then.
        return !(containerState.value?.isInactive ?: false)
    }

    fun isSharedPrefEnabled(): Boolean {
        val enabled = sharedPref.isEnabled()
        return enabled
    }
}
