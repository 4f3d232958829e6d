// Stand-in for the CanHub Android Image Cropper (com.canhub.cropper, served by no registry here): the
// members audio's menu calls. It shows no crop window: the contract crops the largest centred square of
// the picked picture at once, saves it as a JPEG in the app's cache and answers its file Uri, with no
// activity to start (its result is synchronous). A picture that cannot be read answers the error.
package com.canhub.cropper

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import java.io.File
import java.io.IOException

class CropImageContract : ActivityResultContract<CropImageContractOptions, CropImageView.CropResult>() {

    override fun getSynchronousResult(context: Context, input: CropImageContractOptions) =
        SynchronousResult(crop(context, input.uri))

    // Not reached: every result is synchronous.
    override fun createIntent(context: Context, input: CropImageContractOptions) = Intent()

    override fun parseResult(resultCode: Int, intent: Intent?) =
        CropImageView.CropResult(null, IllegalStateException("no crop screen"))

    private fun crop(context: Context, uri: Uri?) = try {
        val picture = uri?.let { context.contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream) }
            ?: throw IOException("not a picture: $uri")
        val side = minOf(picture.width, picture.height)
        val square = Bitmap.createBitmap(picture, (picture.width - side) / 2, (picture.height - side) / 2, side, side)
        val file = File(context.cacheDir, "cropped_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { square.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        CropImageView.CropResult(Uri.fromFile(file), null)
    } catch (e: Exception) {
        CropImageView.CropResult(null, e)
    }
}

/** The picture to crop; the options are those of a crop window, which this stand-in has not. */
class CropImageContractOptions(val uri: Uri?, val cropImageOptions: CropImageOptions)

class CropImageOptions

class CropImageView private constructor() {
    class CropResult(val uriContent: Uri?, val error: Exception?) {
        val isSuccessful get() = error == null

        /** The cropped file's path (the Uri is a file Uri). */
        fun getUriFilePath(context: Context): String? = uriContent?.path
    }
}
