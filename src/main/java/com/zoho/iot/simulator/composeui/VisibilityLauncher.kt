package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Updates the visibility state from the given coroutine scope.
internal class VisibilityLauncher(
    private val scope: CoroutineScope,
    private val visible: MutableState<Boolean>
): (Boolean) -> Unit {

    /**
     * The write runs in a launched coroutine, so the new value may land after invoke has already
     * returned.
     */
    override fun invoke(value: Boolean) {
        scope.launch { visible.value = value }
    }
}
