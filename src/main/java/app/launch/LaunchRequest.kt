package app.launch

import app.error.ExceptionMessages
import app.net.UiState
import app.request.RequestTracker
import com.solnolia.weather.ui.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class LaunchRequest(
    private val quiet: Int,
    private val viewModel: BaseViewModel,
    private val block: suspend (CoroutineScope) -> Unit
) : suspend (CoroutineScope) -> Unit {
    constructor(quiet: Int, viewModel: BaseViewModel, block: suspend (CoroutineScope) -> Unit, continuation: Continuation<*>?) :
        this(quiet, viewModel, block)

    override suspend fun invoke(scope: CoroutineScope) = scope.execute()

    suspend fun CoroutineScope.execute() {
        try {
            if (quiet == 0) {
                viewModel.loadingCount.getAndIncrement()
                viewModel.uiState.value = UiState.Loading()
            }
            withContext(Dispatchers.IO) {
                block(this)
            }
        } catch (t: Throwable) {
            val message = ExceptionMessages.message(t)
            if (quiet == 0) {
                viewModel.uiState.value = UiState.Message(message)
                if (viewModel.loadingCount.get() > 0) viewModel.loadingCount.getAndDecrement()
                viewModel.uiState.value = UiState.Idle.INSTANCE
            }
        } finally {
            if (quiet == 0) {
                if (viewModel.loadingCount.get() > 0) viewModel.loadingCount.getAndDecrement()
                viewModel.uiState.value = UiState.Idle.INSTANCE
            }
            RequestTracker.finish()
        }
    }

}
