package result

/** How fetching the user's events (containers) ended. */
enum class FetchStatus { SUCCESS, NETWORK_ERROR, TOKEN_EXPIRED, PERMISSIONS_ERROR, USER_ERROR, NO_CURRENT_CONTAINER }
