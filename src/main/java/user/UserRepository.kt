/*
 * Keeps the signed-in user as JSON text plus their event count in preferences. saveUser writes
 * both in one edit, getUser parses the text back, and clear removes both keys.
 */
package user

import at.intros.api.models.User
import com.zenredor.App
import org.json.JSONObject
import javax.inject.Inject

/** The signed-in user and how many events they have, kept in the app's preferences. */
class UserRepository @Inject constructor() {
    private val preferences get() = App.Companion.getInstance().preferences()

    fun getUser(): User? = preferences.getString("USER", null)?.let { User.fromJson(JSONObject(it)) }

    fun saveUser(user: JSONObject, containerCount: Int) {
        preferences.edit().putString("USER", user.toString()).putInt("CONTAINER_COUNT", containerCount).apply()
    }

    /**
     * True only with two or more stored events; a count never saved reads as 0.
     */
    fun hasMultipleContainers(): Boolean = preferences.getInt("CONTAINER_COUNT", 0) > 1

    fun clear() {
        preferences.edit().remove("USER").remove("CONTAINER_COUNT").apply()
    }
}
