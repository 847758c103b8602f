/*
 * Builds, once on first use of the object, a coroutine dispatcher over an asynchronous Handler on
 * the main looper, and keeps null if that throws. createHandler uses Handler.createAsync on API 28
 * and newer, a reflective three-argument constructor below that, and a plain Handler when async is
 * false or that constructor is missing.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainThreadHandler {
    /**
     * Stays null when anything thrown while building the handler or its dispatcher is caught in
     * init.
     */
    private val host: HandlerDispatcher?

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        var mainHost: HandlerDispatcher? = null
        try {
            mainHost = createHandler(
                Looper.getMainLooper(),
                true
            ).asCoroutineDispatcher(null)
        } catch (e: Throwable) {
            // Falls back to no host when the main-thread handler cannot be created
        }
        host = mainHost
    }

    @JvmStatic
    @VisibleForTesting
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (async) {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Looked up by reflection and invoked with a null receiver because createAsync is
                // static.
                val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                method.invoke(null, looper) as Handler
            } else {
                // Older API levels only expose the async flag through a hidden constructor
                try {
                    val ctor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    ctor.newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    // Without the hidden constructor this is an ordinary synchronous handler, so
                    // the async request is dropped.
                    Handler(looper)
                }
            }
        }
        // Requests with async false get a plain Handler on every API level.
        return Handler(looper)
    }
}
