/*
 * Adapts a Kotlin suspend lambda that has a CoroutineScope receiver into a plain function taking
 * the scope and a continuation.
 */
package app.launch

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A suspend block in the JVM shape BaseViewModel.launch takes, for Kotlin callers (which cannot
 * hand a suspend function type to Java's Function2).
 */
open class Block(private val body: suspend CoroutineScope.() -> Unit) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * Runs the body in the caller's continuation without dispatching; it returns
     * COROUTINE_SUSPENDED if the body suspends, otherwise the body's result.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        body.startCoroutineUninterceptedOrReturn(scope, continuation)
}
