package entity

/** The application's general settings from the app config (one record, id 0). */
data class ApplicationSettings(
    val id: Long,
    val applicationId: String?,
    val applicationName: String?,
    val token: String?,
    val gripCdpToken: String?,
)
