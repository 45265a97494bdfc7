/*
 * Fetches the user and then their containers, and maps the outcome to a FetchStatus in
 * ContainersOutput. The user is saved with the container count only on success. A single container
 * then becomes current. Any failure returns an empty list.
 */
package container

import app.network.JsonApi
import result.FetchStatus
import user.UserRepository
import java.io.IOException
import javax.inject.Inject

/** Fetches the signed-in user and their events; a single event becomes the current one. */
class ContainerPickerUseCase @Inject constructor(
    private val api: JsonApi,
    private val userRepository: UserRepository,
    private val containerRepository: ContainerRepository,
) {
    suspend fun pickContainers(): ContainersOutput = try {
        val user = api.get("user")
        // When the user request fails, containers is never requested and the user response is
        // checked instead.
        val answer = if (user.isSuccessful) api.get("containers") else user
        when {
            // Checked first, so a 401 from either request wins over every other status.
            answer.code == 401 -> failed(FetchStatus.TOKEN_EXPIRED)
            // The same object as user means the user request failed with something other than 401;
            // a 500 there gives USER_ERROR.
            answer === user -> failed(FetchStatus.USER_ERROR)
            answer.code == 403 -> failed(FetchStatus.PERMISSIONS_ERROR)
            !answer.isSuccessful -> failed(FetchStatus.NO_CURRENT_CONTAINER)
            else -> {
                val list = answer.jsonArray()
                val containers = (0 until list.length()).map { Container(list.getJSONObject(it)) }
                userRepository.saveUser(user.json(), containers.size)
                // With zero or several containers, the current one is left as it was.
                containers.singleOrNull()?.let(containerRepository::setContainer)
                ContainersOutput(FetchStatus.SUCCESS, containers, true)
            }
        }
    } catch (e: IOException) {
        // Only IOException maps to NETWORK_ERROR; other exceptions propagate to the caller.
        failed(FetchStatus.NETWORK_ERROR)
    }

    private fun failed(status: FetchStatus) = ContainersOutput(status, emptyList(), false)
}
