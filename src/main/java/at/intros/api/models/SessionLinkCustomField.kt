/*
 * One link value of a session custom field, all parts optional.
 */
package at.intros.api.models

import java.io.Serializable

data class SessionLinkCustomField(val title: String?, val url: String?, val description: String?) : Serializable
