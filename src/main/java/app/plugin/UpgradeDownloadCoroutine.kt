/*
 * Streams the apk into a file on the IO dispatcher and switches to Main for each progress update.
 * The IO block returns an error text or null. After it returns, the coroutine either shows the
 * error and closes the dialog, or reports completion and installs the file.
 */
package app.plugin

import app.net.NetworkModule
import common.ErrorHandler
import com.solnolia.weather.dialog.UpgradeDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.File

/** Downloads the new apk through the app's client, reporting each percent, then installs it; an error status is shown instead. */
class UpgradeDownloadCoroutine(private val url: String, private val file: File, private val dialog: UpgradeDialog) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val failure = withContext(Dispatchers.IO) {
            NetworkModule.getHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) return@withContext "请求异常：${response.code}"
                val body = response.body!!
                val total = body.contentLength()
                var done = 0L
                var last = -1
                file.outputStream().use { out ->
                    body.byteStream().use { input ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read == -1) break
                            out.write(buffer, 0, read)
                            done += read
                            // The percent is a whole number, so 5,000 of 20,000 bytes gives 25; an
                            // unknown length, where contentLength is -1, keeps it at 0 for the
                            // whole download.
                            val progress = if (total > 0) (done * 100 / total).toInt() else 0
                            // Only a change of percent switches to Main, so any download sends at
                            // most 101 updates rather than one per 8 KB buffer.
                            if (progress != last) {
                                last = progress
                                withContext(Dispatchers.Main) { dialog.onProgress(progress) }
                            }
                        }
                    }
                }
            }
            // Reached only after a full read, and null here means success.
            null
        }
        if (failure != null) {
            ErrorHandler.showToast(dialog.requireContext(), failure)
            dialog.dismissAllowingStateLoss()
            return
        }
        // 100 is sent again after the loop, which matters when the length was unknown and the loop
        // only ever reported 0.
        dialog.onProgress(100)
        dialog.install(file)
    }
}
