package extensions

import at.intros.api.models.EventProgramItem
import at.intros.api.models.SessionSearchItem
import at.intros.api.models.SessionSearchRole
import at.intros.api.models.UserSearchItem

/** The programme item as the search screen's session row shows it. */
fun EventProgramItem.convertSearchResultToSession(): SessionSearchItem = SessionSearchItem(
    id, name, sessionLocation, sessionTrackName, sessionTrackColor,
    roles?.map { role ->
        SessionSearchRole(role.isSponsor, role.things.map { UserSearchItem(it.id, it.name, null, null, it.pictureUrl, null, it.companyName) })
    },
    sessionSpecialSponsor, dateStart, dateEnd
)
