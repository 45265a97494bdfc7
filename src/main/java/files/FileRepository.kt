package files

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL
import javax.inject.Inject

/** Downloads files into the app's own storage. */
class FileRepository @Inject constructor(@ApplicationContext private val context: Context) {

    /** Saves the bytes at url as fileName in the app's files folder; a failed download throws IOException. */
    suspend fun download(url: String, fileName: String): File = withContext(Dispatchers.IO) {
        val file = File(context.filesDir, fileName)
        URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        file
    }
}
