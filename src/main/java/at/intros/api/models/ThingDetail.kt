package at.intros.api.models

import org.json.JSONObject
import java.io.Serializable

/** An info field of a thing's profile (label and value); a website value is shown as a link. */
data class Rtm(val label: String? = null, val value: String? = null, val isWebsite: Boolean = false) : Serializable

/** A link of a thing's profile, listed under its section. */
data class LinkRtm(val title: String? = null, val url: String? = null, val description: String? = null) : Serializable

/** A person or thing related to a thing. */
data class Relation(val id: Long, val name: String? = null, val headline: String? = null, val pictureUrl: String? = null) :
    Serializable

/** The relations of a thing of one kind, e.g. "Team members". */
data class Relationship(val name: String? = null, val relations: List<Relation>? = null) : Serializable

/**
 * A thing's profile, as the backend's "things" endpoint sends it (a person's too): its headline, info fields,
 * relations, sessions and links grouped by section.
 */
data class ThingDetail(
    val id: Long,
    val name: String? = null,
    val headline: String? = null,
    val fields: List<Rtm> = emptyList(),
    val relationships: List<Relationship> = emptyList(),
    val sessions: List<EventProgramItem> = emptyList(),
    val linkSections: Map<String, List<LinkRtm>> = emptyMap(),
) : Serializable {
    companion object {
        @JvmStatic
        fun fromJson(o: JSONObject) = ThingDetail(
            id = o.getLong("id"),
            name = o.str("name"),
            headline = o.str("headline"),
            fields = o.optJSONArray("fields")?.objects()?.map {
                Rtm(it.str("label"), it.str("value"), it.optString("type") == "website")
            }.orEmpty(),
            relationships = o.optJSONArray("relationships")?.objects()?.map { r ->
                Relationship(r.str("name"), r.optJSONArray("relations")?.objects()?.map {
                    Relation(it.getLong("id"), it.str("name"), it.str("headline"), it.str("pictureUrl"))
                })
            }.orEmpty(),
            sessions = o.optJSONArray("sessions")?.objects()?.map(EventProgramItem::fromJson).orEmpty(),
            linkSections = o.optJSONArray("links")?.objects()?.associate { section ->
                section.getString("section") to section.getJSONArray("links").objects().map {
                    LinkRtm(it.str("title"), it.str("url"), it.str("description"))
                }
            }.orEmpty(),
        )
    }
}
