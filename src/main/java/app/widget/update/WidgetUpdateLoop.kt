package app.widget.update

import com.solnolia.weather.service.WidgetService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import util.AppLogger

class WidgetUpdateLoop(private val service: WidgetService) {
    suspend fun run(scope: CoroutineScope) {
        // Refreshes the widgets every 30 minutes while the scope is active
        while (scope.isActive) {
            AppLogger.debug("intervalJob run")
            service.refreshWidgets()
            // The first refresh runs at once and each wait follows a refresh. 1800000 ms is 30 ×
            // 60 × 1000, so 30 minutes. Cancelling the scope interrupts the delay.
            delay(1800000)
        }
    }
}
