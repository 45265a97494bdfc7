package result

/** How loading the app info ended. */
enum class AppInfoStatus { SUCCESS, ERROR }
