/*
 * Backs the PDF viewer screen. downloadPdf saves the document on the view model's scope and
 * publishes the resulting file through pdfFile. sessionLiveData forwards the repository's session
 * data, and getDictionary returns the dictionary's labels unchanged.
 */
package app.documents

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import appdata.Dictionary
import dagger.hilt.android.lifecycle.HiltViewModel
import files.FileRepository
import sap.SapRepository
import usecase.BitmapUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import javax.inject.Inject

@HiltViewModel
internal class PdfViewModel @Inject constructor(
    private val sapRepository: SapRepository,
    private val fileRepository: FileRepository,
    private val bitmapUseCase: BitmapUseCase,
    dictionary: Dictionary
) : ViewModel() {

    private val dictionaryLiveData = dictionary.labels()

    private val _pdfFile = MutableLiveData<File>()
    val pdfFile: LiveData<File> = _pdfFile

    private val _status = MutableLiveData<Any?>()
    val status: LiveData<Any?> = _status

    fun getDictionary() = dictionaryLiveData

    fun downloadPdf(documentId: Long, contentUrl: String?): Job =
        viewModelScope.launch {
            // A null contentUrl makes the job finish without downloading or touching pdfFile;
            // otherwise documentId 42 is saved as "42.pdf".
            contentUrl?.let { url ->
                fileRepository.download(url, "${documentId}.pdf").also {
                    _pdfFile.value = it
                }
            }
        }

    val sessionLiveData =
        liveData {
            // The builder runs when an observer becomes active; a non-null source is forwarded
            // first and the session updated afterwards, while null emits nothing.
            sapRepository.getSession("")?.also {
                emitSource(it)
                sapRepository.updateSession("", "")
            }
        }

    companion object
}
