// Stand-in for ML Kit's text recognition entry point (com.google.mlkit:text-recognition): the served
// recogniser is native Android code with a downloaded model that can't run here. This client does the
// real work with the machine's Tesseract OCR (Debian's tesseract-ocr with tesseract-ocr-rus and
// tesseract-ocr-eng), run as a process on the image file InputImage.fromFilePath copied, in
// Russian and English. Only the members PerfectBody calls: getClient, process -> Task<Text>, close.
package com.google.mlkit.vision.text

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.vision.common.InputImage
import java.io.IOException

object TextRecognition {
    /** The options (the script's model) are not used: Tesseract reads Cyrillic and Latin alike. */
    @JvmStatic
    fun getClient(options: TextRecognizerOptionsInterface): TextRecognizer = TesseractTextRecognizer()
}

/** Stand-in for ML Kit's TextRecognizer: only process(InputImage) and close(). */
interface TextRecognizer : java.io.Closeable {
    fun process(image: InputImage): Task<Text>
}

private class TesseractTextRecognizer : TextRecognizer {
    override fun process(image: InputImage): Task<Text> {
        val source = TaskCompletionSource<Text>()
        Thread {
            try {
                val process = ProcessBuilder("tesseract", image.file.absolutePath, "stdout", "-l", "rus+eng")
                    .apply { environment()["OMP_THREAD_LIMIT"] = "1" }
                    .redirectError(ProcessBuilder.Redirect.to(java.io.File("/dev/null")))
                    .start()
                val text = process.inputStream.readBytes().toString(Charsets.UTF_8)
                if (process.waitFor() != 0) throw IOException("tesseract exited with ${process.exitValue()}")
                source.setResult(Text(text.trim(), ArrayList<Any?>()))
            } catch (e: Exception) {
                source.setException(e)
            }
        }.start()
        return source.task
    }

    override fun close() {}
}
