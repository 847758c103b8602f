package app.plugin

import app.net.NetworkModule
import exception.ApiException
import util.AppLogger
import util.Prefs
import com.solnolia.weather.ui.activity.vm.ThemeViewModel
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import okhttp3.Request
import kotlin.coroutines.Continuation

class PluginDownloader(
    private val url: String,
    private val file: File,
    private val viewModel: ThemeViewModel,
) : suspend (CoroutineScope) -> Unit {
    constructor(url: String, file: File, viewModel: ThemeViewModel, continuation: Continuation<*>?) : this(url, file, viewModel)

    override suspend fun invoke(scope: CoroutineScope) = download()

    suspend fun download() {
        flow {
            val request = Request.Builder()
                .url(url)
                .build()

            NetworkModule.getHttpClient().newCall(request)
                .execute().use { response ->
                    if (!response.isSuccessful) throw ApiException("请求异常：${response.code}", "")
                    val byteArray = ByteArray(1024)
                    val responseBody = response.body!!
                    val inputStream = responseBody.source().inputStream()
                    val total = responseBody.contentLength()
                    var downloaded = 0L
                    var wrote: Int
                    var progress: Int
                    var lastProgress = 0
                    FileOutputStream(file).use { fileOutputStream ->
                        while (inputStream.read(byteArray).also { wrote = it } != -1) {
                            fileOutputStream.write(byteArray, 0, wrote)
                            downloaded += wrote
                            progress = (1F * downloaded / total * 100).toInt()
                            if (lastProgress != progress) emit(progress)
                            lastProgress = progress
                        }
                        fileOutputStream.flush()
                    }
                    AppLogger.log("下载完成。。。")
                    Prefs.put(
                        viewModel.application,
                        "plugin_path",
                        file.absolutePath
                    )
                    viewModel.pluginDownloaded.postValue(true)
                }
        }.collect {
            AppLogger.log("progress: $it")
            viewModel.downloadProgress.postValue(it)
        }
    }
}
