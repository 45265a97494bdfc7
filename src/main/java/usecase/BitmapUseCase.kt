package usecase

import javax.inject.Inject

/** Bitmap work for the screens; the PDF screen takes it but uses none yet. */
class BitmapUseCase @Inject constructor()
