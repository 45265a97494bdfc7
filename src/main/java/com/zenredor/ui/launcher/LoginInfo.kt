package com.zenredor.ui.launcher

/** What the login screen needs to know before the user logs in. */
data class LoginInfo(val loginType: LoginInfoProvider.LoginType)
