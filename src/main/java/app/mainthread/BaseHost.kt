package app.mainthread

import android.os.Handler
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/** The main-thread coroutine dispatcher that MainThreadHandler holds. */
typealias BaseHost = HandlerDispatcher

/** A dispatcher on the handler; invokeImmediately runs work at once when already on its thread. */
fun AsyncHandlerWrapper(handler: Handler, name: String?, invokeImmediately: Boolean): BaseHost =
    handler.asCoroutineDispatcher(name).let { if (invokeImmediately) it.immediate else it }
