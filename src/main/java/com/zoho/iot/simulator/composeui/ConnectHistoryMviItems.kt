/*
 * Turns the connection history held in the dashboard state into lazy-list rows and draws each row.
 * connectHistoryMviItems reads the history only in its Success case and walks its map from date to
 * sessions. For every non-empty day it adds a sticky DateHeader and then one item per session. The
 * message total for each day comes from a separate map in the same state,
 * connectHistoryMessageCount, and historyStyle keeps the white text styling in one place.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.localdb.History

/** The connection history sheet's rows: one sticky date header per day, then that day's sessions. */
@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.connectHistoryMviItems(
    dashBoardUiState: DashBoardContract.DashBoardUiState,
    onAction: (DashBoardContract.Event) -> Unit
) {
    // Any other ConnectionHostory case returns without adding rows, so the list stays empty;
    // EmptyHistoryUi is not called from here.
    val history = dashBoardUiState.connectionHistory as? DashBoardContract.ConnectionHostory.Success ?: return
    history.data.forEach { (date, sessions) ->
        if (sessions.isNotEmpty()) {
            // Day keys carry a "date_" prefix so they stay apart from the session keys in the same
            // list.
            stickyHeader(key = "date_$date") { DateHeader(dashBoardUiState, date) }
            // session.id is used as the item key, so ids must be unique across the whole list and
            // not just within one day, because a lazy list rejects duplicate keys.
            // HistoryItemContent is then invoked with the item scope as its receiver.
            sessions.forEach { session ->
                item(key = session.id) { HistoryItemContent(session).apply { this@item.invoke() } }
            }
        }
    }
}

/** A day of the history: its date and, when known, the messages sent that day. */
@Composable
fun DateHeader(dashBoardUiState: DashBoardContract.DashBoardUiState, date: String) {
    // A day missing from connectHistoryMessageCount gives null, and then only the date is shown.
    val count = dashBoardUiState.connectHistoryMessageCount[date]
    Row(
        modifier = Modifier.fillMaxWidth().background(Color(0xFF000016)).padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(date, style = historyStyle(14, R.font.zoho_puvi_semibold))
        if (count != null) Text("$count Messages", style = historyStyle(12, R.font.zoho_puvi_medium))
    }
}

/** One session: start and end time, its duration and the messages it sent. */
@Composable
fun HistoryItem(history: History) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            // Start, end and duration are shown exactly as stored on History, without
            // reformatting.
            Text("${history.start_Time} - ${history.end_Time}", style = historyStyle(14, R.font.zoho_puvi_medium))
            Text(history.time_Duration, style = historyStyle(12, R.font.zoho_puvi_medium, 0.6f))
        }
        Text("${history.message_Count} Messages", style = historyStyle(12, R.font.zoho_puvi_medium))
    }
}

/** No session recorded yet. */
@Composable
fun EmptyHistoryUi() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text("No connection history", style = historyStyle(14, R.font.zoho_puvi_medium, 0.6f))
    }
}

/**
 * alpha defaults to 1f, which is fully opaque; callers pass 0.6f to dim secondary lines such as
 * the duration and the empty notice.
 */
private fun historyStyle(size: Int, font: Int, alpha: Float = 1f) =
    TextStyle(color = Color.White.copy(alpha = alpha), fontSize = size.sp, fontFamily = FontFamily(Font(font)))
