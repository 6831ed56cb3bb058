/*
 * Wraps OverViewUi as a column-scoped composable and sends the Boolean from its callback into the
 * visible state it was given.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.zoho.iot.simulator.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OverViewCard(
    private val mainViewModel: MainViewModel,
    private val navController: NavHostController,
    private val scope: CoroutineScope,
    private val visible: MutableState<Boolean>
) {
    @Composable
    fun ColumnScope.Content() {
        OverViewUi(
            mainViewModel = mainViewModel,
            navController = navController
        ) {
            // The write runs as a coroutine of the given scope, so it is dropped if that scope has
            // been cancelled.
            scope.launch {
                visible.value = it
            }
        }
    }
}
