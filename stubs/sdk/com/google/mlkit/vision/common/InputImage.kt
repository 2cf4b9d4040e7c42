// Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common): the served class hands its
// pixels to ML Kit's native recogniser, which can't run here. This one keeps the picked image as a
// file, for the Tesseract-backed TextRecognizer stand-in. Only fromFilePath, which PerfectBody calls.
package com.google.mlkit.vision.common

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException

class InputImage private constructor(val file: File) {
    companion object {
        /** Copies the image the uri names into the cache directory. */
        @JvmStatic
        fun fromFilePath(context: Context, uri: Uri): InputImage {
            val file = File.createTempFile("ocr_", ".img", context.cacheDir)
            (context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString()))
                .use { input -> file.outputStream().use { input.copyTo(it) } }
            return InputImage(file)
        }
    }
}
