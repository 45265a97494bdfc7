package web

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenredor.data.model.Translation
import config.ConfigRepository
import config.ThemeColors
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import files.FileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import theme.PageState
import java.io.File
import javax.inject.Inject

/** The web page screen: the address to show, a PDF downloaded in its place, the texts, colours and connection changes. */
@HiltViewModel
class WebViewViewModel @Inject constructor(
    @ApplicationContext context: Context,
    configRepository: ConfigRepository,
    private val fileRepository: FileRepository
) : ViewModel() {
    val translationLiveData: LiveData<Translation> = MutableLiveData(configRepository.translation)
    val pageStateLiveData: LiveData<PageState> = MutableLiveData(PageState(ThemeColors(configRepository.config?.styleSettings)))
    private val url = MutableLiveData<String>()
    val urlLiveData: LiveData<String> = url
    private val pdfFile = MutableLiveData<File>()
    val pdfFileLiveData: LiveData<File> = pdfFile

    /** true when a network comes, false when it goes. */
    val connectionLiveData: LiveData<Boolean> = object : LiveData<Boolean>() {
        private val manager = context.getSystemService(ConnectivityManager::class.java)
        private val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = postValue(true)
            override fun onLost(network: Network) = postValue(false)
        }

        override fun onActive() = manager.registerDefaultNetworkCallback(callback)
        override fun onInactive() = manager.unregisterNetworkCallback(callback)
    }

    /** A link to a PDF is downloaded and shown as a PDF (nothing shows when the download fails); any other is loaded as a page. */
    fun updateUrl(newUrl: String) {
        val path = Uri.parse(newUrl).path.orEmpty()
        if (!path.endsWith(".pdf", ignoreCase = true)) {
            url.value = newUrl
            return
        }
        viewModelScope.launch {
            runCatching { fileRepository.download(newUrl, path.substringAfterLast('/')) }.onSuccess { pdfFile.value = it }
        }
    }

    /** Copies the PDF shown into the device's Downloads folder. */
    fun downloadFile() {
        val file = pdfFile.value ?: return
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { file.copyTo(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), file.name), true) }
        }
    }
}
