package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Scrolls the pager to the given page from the given coroutine scope.
internal class PageScrollLauncher(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
): (Int) -> Unit {

    /**
     * scrollToPage suspends, so every call starts its own coroutine. If the scope is cancelled, a
     * pending scroll is dropped.
     */
    override fun invoke(page: Int) {
        scope.launch { pagerState.scrollToPage(page) }
    }
}
