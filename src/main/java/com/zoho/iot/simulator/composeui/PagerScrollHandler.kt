/*
 * Turns a page index into an animated pager scroll, usable as an (Int) -> Unit callback.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PagerScrollHandler(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : (Int) -> Unit {

    override fun invoke(page: Int) {
        // animateScrollToPage suspends until the animation ends, so it runs on scope.
        scope.launch {
            pagerState.animateScrollToPage(page)
        }
    }
}
