/*
 * Builds the body of the sheet shown when reading a QR code fails, its licence variant, and the
 * dialog shown when the platform reports a limit. FailedCardContent is a centred column with an
 * icon, the message, an optional description and one button. LicenseFailedCardContent hands the
 * whole layout to LicenseFailedBottomSheetContent, and LimitReachDialog wraps a Material3
 * AlertDialog. Every close goes back to the caller through onDismiss, so the caller owns whatever
 * flag keeps the sheet or dialog visible.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.utils.Constant

// Body of the failure sheet: the message, its description when there is one, and "Try Again",
// which closes the sheet so the next QR code is read.
@Composable
fun ColumnScope.FailedCardContent(content: String, descContent: String, onDismiss: () -> Unit) {
    // Both the Box and the inner Column fill all the space, so it is the Column's vertical Center
    // arrangement that centres the content; the Box's alignment adds no offset.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 16 dp bottom padding comes after the 70 dp size, so it sits inside that size and
            // the icon gets 70 by 54 dp to draw in. The null contentDescription gives the icon no
            // spoken label.
            Image(
                painter = painterResource(id = R.drawable.failed_icon),
                contentDescription = null,
                modifier = Modifier
                    .size(70.dp)
                    .padding(bottom = 16.dp),
            )
            Text(
                text = content,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 14.dp),
                style = TextStyle(color = Color.White, fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_bold)), textAlign = TextAlign.Center),
            )
            // An empty description adds nothing, so the message sits straight above Try Again with
            // only its own 14 dp bottom padding.
            if (descContent.isNotEmpty()) {
                Text(
                    text = descContent,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    style = TextStyle(color = Color.White.copy(alpha = 0.8F), fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_medium)))
                )
            }
            // The trailing lambda is MainButton's click handler and only forwards to onDismiss.
            MainButton(
                Constant.TRY_AGAIN,
                Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .padding(start = 24.dp, end = 24.dp),
            ) { onDismiss.invoke() }
        }
    }
}

@Composable
fun ColumnScope.LicenseFailedCardContent(content: String, descContent: String, onDismiss: () -> Unit) {
    // Builds the content from LicenseFailedBottomSheetContent and invokes it with this ColumnScope
    // as its receiver, so it is laid out inside the caller's column.
    LicenseFailedBottomSheetContent(content, descContent, onDismiss).invoke(this)
}

// The platform's licence-limit (or user-exists) answer: its title and text, closed only by "ok".
@Composable
fun LimitReachDialog(title: String, description: String, onDismiss: (Boolean) -> Unit) {
    // The ok text's click handler comes from LimitReachDialogDismissTrue(onDismiss), and
    // onDismissRequest gets LimitReachDialogNoOp instead of onDismiss. The description scrolls
    // vertically, so a long text stays inside the dialog.
    AlertDialog(
        onDismissRequest = LimitReachDialogNoOp,
        confirmButton = {
            Text(
                text = "ok",
                modifier = Modifier.clickable(onClick = LimitReachDialogDismissTrue(onDismiss)),
                style = TextStyle(color = Color(0xff017DDB), fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold)))
            )
        },
        title = {
            Text(text = title, style = TextStyle(color = Color.White, fontFamily = FontFamily(Font(R.font.zoho_puvi_bold))))
        },
        text = {
            Text(
                text = description,
                modifier = Modifier.verticalScroll(rememberScrollState()),
                style = TextStyle(color = Color.White, fontFamily = FontFamily(Font(R.font.zoho_puvi_medium)))
            )
        },
        containerColor = MaterialTheme.colorScheme.primary,
        textContentColor = Color.White
    )
}
