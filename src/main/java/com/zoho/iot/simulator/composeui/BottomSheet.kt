/*
 * Shows a modal sheet holding the dashboard's connection history only while the visibility flag is
 * true. The caller owns both the flag and the sheet state. Dismissing by swipe, by scrim tap or
 * with the close button all run the same onDismiss callback, and the sheet leaves composition only
 * once the caller sets the flag false. The dashboard UI state and event callback pass unchanged to
 * ConnectHistoryMvi, so events raised in the history reach the caller's handler.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract

/**
 * The sheet is transparent and square-cornered, with no drag handle and zero window insets. Its
 * visible surface and spacing therefore come entirely from the close-button row and
 * ConnectHistoryMvi, while the half-transparent black scrim dims the screen behind it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheet(
    isBottomSheetVisible: Boolean,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    dashBoardUiState: DashBoardContract.DashBoardUiState,
    onAction: (DashBoardContract.Event) -> Unit
) {
    // Display the bottom sheet if it is visible
    if (isBottomSheetVisible) {
        // Display modal bottom sheet
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            shape = RectangleShape,
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.onSurface,
            scrimColor = Color.Black.copy(alpha = 0.5f),
            dragHandle = null,
            windowInsets = WindowInsets(0, 0, 0, 0)
        ) {
            // Close button above the sheet content
            Box(
                modifier = Modifier
                    .statusBarsPadding()
                    .fillMaxWidth()
                    .padding(8.dp),
                contentAlignment = Alignment.Center
            ) {
                // Tapping this button calls the same onDismiss as a swipe or scrim tap, so every
                // way of closing the sheet goes through one path.
                FilledIconButton(
                    onClick = onDismiss,
                    modifier = Modifier.size(48.dp),
                    colors = IconButtonDefaults.filledIconButtonColors(containerColor = MaterialTheme.colorScheme.background, contentColor = Color.White),
                    content = {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = stringResource(id = R.string.icon_description)
                        )
                    }
                )
            }
            ConnectHistoryMvi(dashBoardUiState, onAction)
        }
    }
}
