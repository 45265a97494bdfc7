package com.zenredor.ui.launcher

import config.ConfigRepository
import javax.inject.Inject

/** Gives the login type that the stored app config names under "login_type". */
class LoginInfoProvider @Inject constructor(private val configRepository: ConfigRepository) {
    enum class LoginType { SSO, SSO_PASS, REGULAR, SAP, UNKNOWN }

    fun provide(): LoginInfo {
        val type = configRepository.config?.generalSettings?.get("login_type")
        return LoginInfo(LoginType.entries.firstOrNull { it.name == type } ?: LoginType.UNKNOWN)
    }
}
