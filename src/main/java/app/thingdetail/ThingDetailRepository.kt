/*
 * Loads one thing by id with a GET on "things/<id>" through JsonApi and parses the body with
 * ThingDetail.fromJson. Any status outside 200 to 299 becomes an IOException carrying the id and
 * the code. The entry point and the Fragment extension give fragments the singleton repository
 * from the application's Hilt component.
 */
package app.thingdetail

import android.view.View
import androidx.fragment.app.Fragment
import app.network.JsonApi
import at.intros.api.models.ThingDetail
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/** A thing's profile (an exhibitor, a sponsor, a person), read from the backend. */
@Singleton
class ThingDetailRepository @Inject constructor(private val api: JsonApi) {
    suspend fun thing(id: Long): ThingDetail {
        val response = api.get("things", id.toString())
        // Callers that await thing therefore get either a parsed ThingDetail or an exception,
        // never an error body.
        if (!response.isSuccessful) throw IOException("thing $id: ${response.code}")
        return ThingDetail.fromJson(response.json())
    }
}

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ThingDetailEntryPoint {
    fun thingDetailRepository(): ThingDetailRepository
}

/**
 * Uses requireContext, so the fragment must be attached when this is called.
 */
internal fun Fragment.thingDetails(): ThingDetailRepository =
    EntryPointAccessors.fromApplication(requireContext().applicationContext, ThingDetailEntryPoint::class.java)
        .thingDetailRepository()
