/*
 * One session tag text, possibly null, kept Serializable.
 */
package at.intros.api.models

import java.io.Serializable

data class SessionTag(val tag: String?) : Serializable
