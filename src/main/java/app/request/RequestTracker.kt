/*
 * A counter of finished requests shared by the whole process; the AtomicInteger lets any thread
 * call finish.
 */
package app.request

import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts the view-model requests that have ended; LaunchRequest reports each one.
 */
object RequestTracker {
    @JvmField
    val finished = AtomicInteger(0)

    fun finish() {
        finished.incrementAndGet()
    }
}
