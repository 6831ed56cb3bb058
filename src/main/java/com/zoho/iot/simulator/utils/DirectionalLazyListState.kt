package com.zoho.iot.simulator.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue

/**
 * Wraps a LazyListState and reports whether the user is scrolling up, down, or not at all.
 */
class DirectionalLazyListState(
        private val lazyListState: LazyListState
) {
    // previous y position and visible item
    private var positionY = lazyListState.firstVisibleItemScrollOffset
    private var visibleItem = lazyListState.firstVisibleItemIndex

    /**
     * Within one item a rise in offset reads as Down, for example item 3 going from offset 40 to
     * 60. An equal offset reads as Up. When scrolling stops, the result is None and the last-seen
     * position is kept.
     */
    val scrollDirection: ScrollDirection by derivedStateOf {
        if (!lazyListState.isScrollInProgress) return@derivedStateOf ScrollDirection.None
        val newItem = lazyListState.firstVisibleItemIndex
        val newPositionY = lazyListState.firstVisibleItemScrollOffset

        // check for equality just in case it's scrolling upwards/downwards but youre at the top of it, where the scroll offset
        // doesn't change
        if (newItem == visibleItem) {
            if (newPositionY > positionY) {
                ScrollDirection.Down
            } else {
                ScrollDirection.Up
            }.also {
                positionY = newPositionY
            }
        } else {
            // A change of item index decides direction on its own, whatever the offset does.
            if (newItem > visibleItem) {
                ScrollDirection.Down
            } else {
                ScrollDirection.Up
            }.also {
                positionY = newPositionY
                visibleItem = newItem
            }
        }
    }
}
