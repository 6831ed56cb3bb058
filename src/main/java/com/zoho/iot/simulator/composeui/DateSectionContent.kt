/*
 * Adds one date group to a lazy list: a sticky date header, then one keyed row per history entry,
 * each built by HistoryItemContent.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope

import com.zoho.iot.simulator.localdb.History
import com.zoho.iot.simulator.viewmodel.MainViewModel

internal class DateSectionContent(
    private val scope: LazyListScope,
    private val mainViewModel: MainViewModel
) {
    @OptIn(ExperimentalFoundationApi::class)
    operator fun invoke(dateKey: String, histories: List<History>) {
        // An empty group adds nothing, not even a header.
        if (histories.isNotEmpty()) {
            scope.stickyHeader {
                DateHeader(mainViewModel, dateKey)
            }
            // Rows are keyed by history id, so ids must be unique across the whole list.
            histories.forEach { history ->
                scope.item(key = history.id) {
                    HistoryItemContent(history).apply {
                        // The row's invoke is a LazyItemScope extension, so the item scope is its
                        // receiver.
                        this@item.invoke()
                    }
                }
            }
        }
    }
}
