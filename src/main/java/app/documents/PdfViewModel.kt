package app.documents

import Bc.i_2
import Bc.x0_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.M_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import appdata.Dictionary
import files.FileRepository
import sap.SapRepository
import usecase.BitmapUseCase
import java.io.File

internal class PdfViewModel(
    private val sapRepository: SapRepository,
    private val fileRepository: FileRepository,
    private val bitmapUseCase: BitmapUseCase,
    dictionary: Dictionary
) : ViewModel() {

    private val dictionaryLiveData = dictionary.labels()

    private val _pdfFile = M_2<File>()
    val pdfFile: LiveData<File> = _pdfFile

    private val _status = M_2<Any?>()
    val status: LiveData<Any?> = _status

    fun getDictionary() = dictionaryLiveData

    fun downloadPdf(documentId: Long, contentUrl: String?): x0_2 =
        i_2.d(viewModelScope) {
            // A null contentUrl skips the download and leaves pdfFile unchanged.
            contentUrl?.let { url ->
                fileRepository.download(url, "${documentId}.pdf").also {
                    _pdfFile.m(it)
                }
            }
        }

    val sessionLiveData =
        liveData {
            sapRepository.getSession("")?.also {
                // Only a returned session is emitted, and updateSession is called only in that
                // case.
                emitSource(it)
                sapRepository.updateSession("", "")
            }
        }

    companion object
}
