/*
 * Suspending JSON calls, one per HTTP verb, each returning a JsonResponse; post, put and patch
 * carry a JSONObject body, and get takes an optional id.
 */
package app.network

import org.json.JSONObject

interface JsonApi {
    suspend fun post(endpoint: String, data: JSONObject): JsonResponse
    suspend fun get(endpoint: String, id: String? = null): JsonResponse
    suspend fun put(endpoint: String, data: JSONObject): JsonResponse
    suspend fun patch(endpoint: String, data: JSONObject): JsonResponse
    suspend fun delete(endpoint: String): JsonResponse
}
