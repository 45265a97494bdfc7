/*
 * Publishes network availability as LiveData for the whole app. A one-time check seeds the value,
 * and a default-network callback keeps it current.
 */
package callback

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import at.intros.api.commons.NetworkUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** Whether the network is available, as the system reports it. */
@Singleton
class ApplicationCallback @Inject constructor(@ApplicationContext context: Context) {
    /**
     * Seeded so observers get a value before any callback fires.
     */
    private val available = MutableLiveData(NetworkUtils.isNetworkAvailable(context))

    init {
        // If the service is missing, nothing is registered and the value stays at its seed.
        context.getSystemService(ConnectivityManager::class.java)?.registerDefaultNetworkCallback(
            object : ConnectivityManager.NetworkCallback() {
                // postValue, because network callbacks arrive off the main thread.
                override fun onAvailable(network: Network) = available.postValue(true)
                override fun onLost(network: Network) = available.postValue(false)
            })
    }

    /**
     * Read-only view, so only the callbacks change the value.
     */
    fun getCallback(): LiveData<Boolean> = available
}
