/*
 * Builds a fresh CoroutineScope on the main dispatcher with a SupervisorJob, so one failed child
 * does not cancel its siblings.
 */
package effects

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object ScopeFactory : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        val job = SupervisorJob()
        val dispatcher = Dispatchers.Main
        val coroutineContext = job + dispatcher
        return CoroutineScope(coroutineContext)
    }
}
