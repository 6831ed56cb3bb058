/*
 * Page-selection callback that animates a pager to the chosen page inside a coroutine launched in
 * the held scope, because animateScrollToPage suspends.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ScrollToPageOnSelect(
                private val scope: CoroutineScope,
                private val pagerState: PagerState
            ) : (Int) -> Unit {
                override fun invoke(page: Int) {
                    scope.launch {
                        // An offset fraction of 0f settles exactly on the page rather than partway
                        // past it.
                        pagerState.animateScrollToPage(page, 0f)
                    }
                }
            }
