package ai.torvevan.app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

internal class StopTimerOnDispose(
    private val timerDelegate: MutableState<Any?>,
    private val stateDelegate: MutableState<Any?>,
) : DisposableEffectResult {
    /**
     * Compose calls this when the effect leaves composition or its keys change.
     */
    override fun dispose() { stopTimer(timerDelegate, stateDelegate) }
}
