/*
 * Picks the text to show for a failure, with branches tried in order, so an ApiException with no
 * text falls to the I/O or generic case.
 */
package app.error

import java.io.IOException

/**
 * The text shown for a failed request: the server's own message, else a plain one per kind.
 */
object ExceptionMessages {
    @JvmStatic
    fun message(t: Throwable): String = when {
        t is exception.ApiException && !t.message.isNullOrEmpty() -> t.message!!
        t is IOException -> "网络连接失败，请稍后重试"
        else -> t.message ?: "请求失败"
    }
}
