package com.zenredor.ui.login

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.JsonApi
import app.network.JsonResponse
import app.util.Event
import com.zenredor.App
import com.zenredor.data.model.Translation
import com.zenredor.ui.launcher.LoginInfoProvider
import com.zenredor.ui.login.badge.LoginCreatePasswordFragment
import config.ConfigRepository
import config.ThemeColors
import container.Container
import container.ContainerPickerUseCase
import container.ContainerRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import org.json.JSONObject
import result.FetchStatus
import verification.BadgeVerificationStatus
import java.io.IOException
import javax.inject.Inject

/**
 * The view model that all login screens share (scoped to LoginActivity): it logs the user in
 * against the backend, with a password, SSO or a claimed badge, and says where to go next.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val api: JsonApi,
    private val configRepository: ConfigRepository,
    private val loginInfoProvider: LoginInfoProvider,
    private val containerPickerUseCase: ContainerPickerUseCase,
    private val containerRepository: ContainerRepository,
) : ViewModel() {

    enum class LoginState { LOADING, IDLE, SUCCESS }

    class SessionState(val themeColors: ThemeColors?)

    val sessionState: LiveData<SessionState> = MutableLiveData(SessionState(ThemeColors(configRepository.config?.styleSettings)))

    val translation: LiveData<Translation> = MutableLiveData(configRepository.translation)

    /** The picture that the login screens show, from the config's style settings. */
    val backgroundImageUrl: LiveData<String> = MutableLiveData(configRepository.config?.styleSettings?.get("login_image_url"))

    /** The service message and the address that its tap opens, when the config has one. */
    val message: LiveData<Pair<String, String>> = MutableLiveData(configRepository.config?.generalSettings?.let { settings ->
        settings["service_message"]?.takeIf { it.isNotEmpty() }?.let { it to settings["service_message_url"].orEmpty() }
    })

    private val loginStateMutable = MutableLiveData(LoginState.IDLE)
    val loginState: LiveData<LoginState> = loginStateMutable

    /** Logged in with the event chosen: the main screen opens. */
    private val loginSuccessMutable = MutableLiveData<Unit>()
    val loginSuccess: LiveData<Unit> = loginSuccessMutable

    /** Logged in: on to the success screen. */
    private val navigationMutable = MutableLiveData<Unit>()
    val navigation: LiveData<Unit> = navigationMutable

    /** The user has several events: on from the success screen to the event picker. */
    private val homeNavigationMutable = MutableLiveData<Unit>()
    val homeNavigation: LiveData<Unit> = homeNavigationMutable

    private val errorMutable = OneShot<String>()
    val error: LiveData<String> = errorMutable

    private val ssoErrorMutable = MutableLiveData<Event<Unit>>()
    val ssoError: LiveData<Event<Unit>> = ssoErrorMutable

    private val badgeVerificationResultMutable = OneShot<Pair<BadgeVerificationStatus, String>>()
    val badgeVerificationResult: LiveData<Pair<BadgeVerificationStatus, String>> = badgeVerificationResultMutable

    private val passwordValidMutable = MutableLiveData<Event<Unit>>()
    val passwordValid: LiveData<Event<Unit>> = passwordValidMutable

    private val passwordInvalidMutable = MutableLiveData<Event<String>>()
    val passwordInvalid: LiveData<Event<String>> = passwordInvalidMutable

    private val accountCreatedMutable = MutableLiveData<Event<Unit>>()
    val accountCreated: LiveData<Event<Unit>> = accountCreatedMutable

    private val createAccountErrorMutable = MutableLiveData<Event<String>>()
    val createAccountError: LiveData<Event<String>> = createAccountErrorMutable

    /** The user's events, for the event picker. */
    private val eventsMutable = MutableLiveData<List<Container>>()
    val events: LiveData<List<Container>> = eventsMutable

    fun getLoginType(): LoginInfoProvider.LoginType = loginInfoProvider.provide().loginType

    fun login(email: String, password: String) = call(JSONObject().put("email", email).put("password", password), "login") { response ->
        if (response.isSuccessful) loggedIn(response) else fail(response, translation().loginPasswordInvalid)
    }

    /** The SSO sign-in; a refusal opens the SSO error screen. */
    fun loginSso(email: String) = call(JSONObject().put("email", email), "sso") { response ->
        if (response.isSuccessful) loggedIn(response) else ssoErrorMutable.value = Event(Unit)
    }

    /** Asks the backend to mail a login link, or with isRetrieve the badge ID, to the address. */
    fun submitEmail(email: String, isRetrieve: Boolean) =
        call(JSONObject().put("email", email).put("retrieve", isRetrieve), "login-link") { response ->
            if (!response.isSuccessful) fail(response, translation().loginUnknownError)
        }

    fun verifyBadgeId(badgeId: String, source: String) = viewModelScope.launch {
        val response = post("badge", JSONObject().put("badge_id", badgeId).put("email", source))
        badgeVerificationResultMutable.value = when {
            response == null -> BadgeVerificationStatus.ERROR_NETWORK to ""
            response.isSuccessful -> BadgeVerificationStatus.VERIFIED to response.json().getString("badge_token")
            response.code == 409 -> BadgeVerificationStatus.BADGE_CLAIMED to ""
            else -> BadgeVerificationStatus.BADGE_NOT_FOUND to ""
        }
    }

    fun validatePassword(password: String) {
        if (password.length >= LoginCreatePasswordFragment.PASSWORD_MIN_LENGTH) {
            passwordValidMutable.value = Event(Unit)
        } else {
            passwordInvalidMutable.value = Event(translation().passwordLength)
        }
    }

    /** Sets the password of the account that the badge token claims, and logs in with it. */
    fun createAccount(email: String, password: String, badgeToken: String) =
        call(JSONObject().put("email", email).put("password", password).put("badge_token", badgeToken), "password") { response ->
            if (response.isSuccessful) {
                accountCreatedMutable.value = Event(Unit)
                loggedIn(response)
            } else {
                createAccountErrorMutable.value = Event(errorText(response, translation().loginUnknownError))
            }
        }

    fun loadEvents() = viewModelScope.launch {
        eventsMutable.value = containerPickerUseCase.pickContainers().containers()
    }

    /** The chosen event becomes the current one, which the main screen shows. */
    fun chooseEvent(container: Container) = containerRepository.setContainer(container)

    /**
     * Stores the token and shows the success screen while the user's events load: with one event
     * the main screen opens, with several the event picker.
     */
    private suspend fun loggedIn(response: JsonResponse) {
        App.Companion.getInstance().preferences().edit().putString("ACCESS_TOKEN", response.json().getString("token")).apply()
        loginStateMutable.value = LoginState.SUCCESS
        navigationMutable.value = Unit
        val events = containerPickerUseCase.pickContainers()
        when {
            events.status() != FetchStatus.SUCCESS || events.containers().isEmpty() -> fail(null, translation().loginUnknownError)
            events.containers().size == 1 -> loginSuccessMutable.value = Unit
            else -> homeNavigationMutable.value = Unit
        }
    }

    /** A new attempt forgets the last error. */
    private fun call(body: JSONObject, endpoint: String, handle: suspend (JsonResponse) -> Unit) = viewModelScope.launch {
        errorMutable.value = null
        loginStateMutable.value = LoginState.LOADING
        val response = post(endpoint, body)
        loginStateMutable.value = LoginState.IDLE
        if (response == null) errorMutable.value = translation().loginUnknownError else handle(response)
    }

    private suspend fun post(endpoint: String, body: JSONObject): JsonResponse? =
        try { api.post(endpoint, body) } catch (e: IOException) { null }

    /** The error for the screen that acts on it: the password screen shows it, the success screen goes back. */
    private fun fail(response: JsonResponse?, text: String) {
        navigationMutable.value = null
        errorMutable.value = errorText(response, text)
    }

    private fun errorText(response: JsonResponse?, text: String) = when (response?.code) {
        null,
        401, 403, 404, 409 -> text
        else -> translation().loginUnknownError
    }

    private fun translation() = configRepository.translation
}

/**
 * A result that the screens act on once: a value reaches the first observer that is active (it waits
 * for one), and a screen made or remade later starts clean.
 */
private class OneShot<T : Any> : MutableLiveData<T>() {
    private var event: Event<T>? = null

    override fun setValue(value: T?) {
        event = value?.let { Event(it) }
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) =
        super.observe(owner) { event?.contentIfNotHandled?.let(observer::onChanged) }
}
