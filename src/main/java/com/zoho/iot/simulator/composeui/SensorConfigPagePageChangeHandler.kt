/*
 * Moves the pager to a requested page with an animation, in a coroutine on the given scope, so
 * invoke returns at once.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SensorConfigPagePageChangeHandler(private val scope: CoroutineScope, private val pagerState: PagerState) : (Int) -> Unit {
    override fun invoke(page: Int) {
        scope.launch {
            pagerState.animateScrollToPage(page)
        }
    }
}
