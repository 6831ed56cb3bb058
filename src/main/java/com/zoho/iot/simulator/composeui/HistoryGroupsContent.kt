/*
 * Fills a lazy list with every date group in the map, running one DateSectionContent per entry.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.lazy.LazyListScope

import com.zoho.iot.simulator.localdb.History
import com.zoho.iot.simulator.viewmodel.MainViewModel

internal class HistoryGroupsContent(
    private val response: HashMap<String, List<History>>,
    private val mainViewModel: MainViewModel
) {
    fun invoke(lazyColumn: LazyListScope) {
        // One instance serves all groups because it keeps only the list scope and view model.
        val dateSectionContent = DateSectionContent(lazyColumn, mainViewModel)
        // HashMap order is undefined, so sections need not appear by date.
        response.forEach { (dateKey, histories) ->
            dateSectionContent.invoke(dateKey, histories)
        }
    }
}
