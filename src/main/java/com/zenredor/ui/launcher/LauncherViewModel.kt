package com.zenredor.ui.launcher

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import application.ApplicationUseCase
import container.ContainerPickerUseCase
import container.ContainersOutput
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import localization.TranslationsLoader
import result.AppInfoStatus
import result.FetchStatus
import storage.SharedPref
import tracking.CdpTrackingAppInfoUseCase
import user.UserRepository
import javax.inject.Inject

/**
 * Exposes launcher outcomes as LiveData fed with postValue, so values can be set from any
 * coroutine or callback thread.
 */
@HiltViewModel
internal class LauncherViewModel @Inject constructor(
    private val applicationUseCase: ApplicationUseCase,
    private val userRepository: UserRepository,
    private val containerPickerUseCase: ContainerPickerUseCase,
    private val translationsLoader: TranslationsLoader,
    private val loginInfoProvider: LoginInfoProvider,
    private val cdpTrackingAppInfoUseCase: CdpTrackingAppInfoUseCase,
    private val sharedPref: SharedPref
) : ViewModel() {

    private val errorMessageMutable = MutableLiveData<String>()
    /** Read-only view of the error message */
    val errorMessage: LiveData<String> = errorMessageMutable

    private val loginInfoMutable = MutableLiveData<LoginInfo>()
    /** Read-only view of the login information */
    val loginInfo: LiveData<LoginInfo> = loginInfoMutable

    private val multipleContainersMutable = MutableLiveData<Unit>()
    /** Read-only view of the multiple containers event */
    val multipleContainers: LiveData<Unit> = multipleContainersMutable

    private val singleContainerMutable = MutableLiveData<Unit>()
    /** Read-only view of the single container event */
    val singleContainer: LiveData<Unit> = singleContainerMutable

    private val globalColorMutable = MutableLiveData<Int>()
    /** Read-only view of the global color */
    val globalColor: LiveData<Int> = globalColorMutable

    /** Posts the loaded global color */
    private fun onGlobalColorLoaded(color: Int) = globalColorMutable.postValue(color)

    /** The post login info task */
    private fun postLoginInfo() = loginInfoMutable.postValue(loginInfoProvider.provide())

    /**
     * The initialization of launcher loads the application info
     * On success or error the app info tracking is started and the translations are loaded,
     *  for any other status nothing more is done
     * If app info is available the containers are fetched,
     *  otherwise the token is refreshed and the login info is posted
     */
    fun initialize() = viewModelScope.launch {

        // Passes onGlobalColorLoaded as a callback. The color is posted with postValue, so the
        // callback may run off the main thread.
        val status = applicationUseCase.loadAppInfo(::onGlobalColorLoaded)
        when (status) {
            // Only SUCCESS or ERROR go on. Any other status ends initialization with no tracking,
            // translations, token refresh or navigation event.
            AppInfoStatus.SUCCESS, AppInfoStatus.ERROR -> {
                // Tracking runs in its own coroutine, so it does not delay loading the
                // translations.
                startAppInfoTracking()
                translationsLoader.loadTranslations()
            }
            else -> return@launch
        }

        // After an ERROR status, app info may still be null. In that case the token is refreshed
        // and login info is posted instead of fetching containers.
        val unableToContinue = (applicationUseCase.currentAppInfo() == null)
        if (unableToContinue) {
            // The token is refreshed before login info is provided and posted.
            applicationUseCase.refreshToken()
            postLoginInfo()
            return@launch
        }

        // Runs in a separate coroutine, so the initialize job can finish before the containers are
        // checked.
        fetchContainers()
    }

    /** The containers collector */
    private fun fetchContainers() = viewModelScope.launch {

        checkContainers(containerPickerUseCase.pickContainers())
    }

    /**
     * The containers status checker
     * If the picked containers are not valid and the user has multiple containers,
     *  or exactly one container was picked, the single container event is posted
     * In all other successful scenario's the multiple containers
     *  event would be posted
     * On token expiry the token is refreshed and the login info is posted,
     *  on other errors an error message is posted and the token is refreshed
     * @param result the Result of containers
     */
    private suspend fun checkContainers(result: ContainersOutput) {

        when (result.status()) {
            // NETWORK_ERROR takes the same path as SUCCESS and decides from whatever the result
            // holds.
            FetchStatus.SUCCESS, FetchStatus.NETWORK_ERROR -> {
                // An invalid result for a user with multiple containers posts the single-container
                // event and returns before the size check.
                val multipleContainers = (!result.isValid() && userRepository.hasMultipleContainers())
                if (multipleContainers) return singleContainerMutable.postValue(Unit)

                // Only exactly one container gives the single-container event. An empty list or
                // two or more give the multiple-containers event.
                val singleContainer = (result.containers().size == 1)
                if (singleContainer)
                    singleContainerMutable.postValue(Unit)
                else
                    multipleContainersMutable.postValue(Unit)
            }
            // Token expiry posts login info but no error message.
            FetchStatus.TOKEN_EXPIRED -> {
                applicationUseCase.refreshToken()
                postLoginInfo()
            }
            // These errors post a message and refresh the token but post no login info.
            FetchStatus.PERMISSIONS_ERROR -> {
                errorMessageMutable.postValue("Unable to get permissions, Please try later.")
                applicationUseCase.refreshToken()
            }
            FetchStatus.USER_ERROR -> {
                errorMessageMutable.postValue("Unable to get user data, Please try later.")
                applicationUseCase.refreshToken()
            }
            FetchStatus.NO_CURRENT_CONTAINER -> {
                errorMessageMutable.postValue("Unable to get container, Please try later.")
                applicationUseCase.refreshToken()
            }
        }
    }

    private fun startAppInfoTracking() = viewModelScope.launch {

        cdpTrackingAppInfoUseCase.track()
        // The first run is marked done only after trackFirstRun returns. If it throws, the flag
        // stays set for the next launch.
        if (sharedPref.isFirstRun()) {
            cdpTrackingAppInfoUseCase.trackFirstRun()
            sharedPref.markFirstRunDone()
        }
    }

}
