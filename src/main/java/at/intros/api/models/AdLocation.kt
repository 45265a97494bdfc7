package at.intros.api.models

/** Where in the app a banner ad is placed. */
enum class AdLocation {
    EVENT_AGENDA,
    LISTS,
}
