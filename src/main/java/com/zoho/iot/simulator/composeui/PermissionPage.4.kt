package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract

// Card summarising the current configuration: selected sensors with an Edit
// button, the connection timer and the messaging interval.
@Composable
fun ConfigDialogOne(
    navController: NavHostController,
    mainViewModel: DashBoardContract.DashBoardUiState
) {

    // The background and the border use the same 16dp rounded shape, so the gradient outline
    // follows the filled area exactly. The 40dp side padding is applied before both, which insets
    // the whole card from the screen edges.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 40.dp, end = 40.dp)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF000016).copy(alpha = 0.3f),
                        Color(0xFF000028).copy(alpha = 0.3f),
                    ),
                    tileMode = TileMode.Decal,
                ),
                shape = RoundedCornerShape(16.dp)
            )
            .border(
                width = 1.dp,
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF51579B).copy(alpha = 0.36f),
                        Color(0xFF1C1B33).copy(alpha = 0.60f),
                    ),
                    tileMode = TileMode.Clamp
                ),
                shape = RoundedCornerShape(16.dp)
            )

    ) {

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp, end = 12.dp, start = 12.dp),
            ) {
                // Refs are bound by constrainAs below. A ref used in a link must be attached to a
                // composable in this layout, or that link has no anchor.
                val (image, text, row, column) = createRefs()
                Image(
                    painter = painterResource(id = R.drawable.ring_mobile),
                    contentDescription = "",
                    modifier = Modifier
                        .size(40.dp)
                        .constrainAs(image) {
                            // The top and bottom links to the parent centre the icon vertically in
                            // the header. The header's height comes from the taller of the icon
                            // and the text column.
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                            end.linkTo(row.start)
                            bottom.linkTo(parent.bottom)
                        }
                )

                // The top is tied to the Edit pill's top, so the title starts level with the
                // button. The start is tied to the icon's end, so the text never overlaps the
                // icon.
                Column(
                    modifier = Modifier.constrainAs(text) {
                        start.linkTo(image.end)
                        end.linkTo(parent.end)
                        top.linkTo(row.top)
                        bottom.linkTo(image.bottom)
                    },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Configuration Overview",
                        modifier = Modifier
                            .padding(start = 8.dp),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 14.sp,
                            fontFamily = FontFamily(
                                Font(
                                    R.font.zoho_puvi_bold
                                )
                            ),
                        )
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 8.dp, top = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            "Selected sensors",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 10.sp,
                                fontFamily = FontFamily(
                                    Font(
                                        R.font.zoho_puvi_bold
                                    )
                                ),
                            )
                        )
                        // The sensor summary fills the column's width, so long lists wrap under
                        // the "Selected sensors" label rather than widening the header.
                        Text(
                            text = getEnableSensorValueOne(mainViewModel),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 12.dp),
                            style = TextStyle(
                                fontFamily = FontFamily(
                                    Font(
                                        R.font.zoho_puvi_medium
                                    )
                                ),
                                fontSize = 8.sp,
                                color = Color.White,
                                textAlign = TextAlign.Start,
                                lineHeight = 16.sp,
                                letterSpacing = 0.5.sp,
                            )
                        )
                    }
                }

                // The fixed 64dp-wide pill is the whole tap target. Tapping anywhere on it calls
                // clickAction with the shared NavHostController.
                Box(
                    modifier = Modifier
                        .width(64.dp)
                        .height(24.83.dp)
                        .background(
                            color = Color.Transparent,
                            shape = RoundedCornerShape(24.dp)
                        )
                        .clickable {
                            // Navigation uses the caller's controller, so this card must be hosted
                            // inside that controller's NavHost.
                            clickAction(navController)
                        }
                        .border(
                            width = 0.5.dp,
                            color = Color(0xFF7979F5).copy(alpha = 0.5f),
                            shape = RoundedCornerShape(24.dp)
                        )
                        .constrainAs(row) {
                            // Only the top and end are linked, which keeps the Edit pill pinned to
                            // the top-right corner however long the sensor list grows.
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "Edit",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 10.sp,
                                fontFamily = FontFamily(
                                    Font(
                                        R.font.zoho_puvi_medium
                                    )
                                ),
                            )
                        )
                        // size comes before padding, so the 4dp start padding is taken from the
                        // 14dp box. The glyph draws 10dp wide, and the gap to "Edit" adds nothing
                        // to the pill's width.
                        Image(
                            painter = painterResource(id = R.drawable.edit_outline),
                            contentDescription = "",
                            modifier = Modifier
                                .size(14.dp)
                                .padding(start = 4.dp)
                        )
                    }
                }
            }

            // The 56dp bottom padding leaves empty space below the messaging row inside the card's
            // border.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 32.dp,
                        top = 24.dp,
                        end = 38.dp,
                        bottom = 56.dp,
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {

                // IntrinsicSize.Max makes this column as wide as its widest row. The rows'
                // fillMaxWidth then fills that shared width instead of the whole card, so both
                // rows line up at the same width.
                Column(
                    modifier = Modifier.width(IntrinsicSize.Max),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The tint replaces the drawable's own colours, so both row icons render
                        // in the same blue.
                        Icon(
                            painter = painterResource(id = R.drawable.time_icon),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 12.dp),
                            tint = Color(0xFF017DDB)
                        )
                        Text(
                            "Connection timer : ", style = TextStyle(
                                color = Color.White,
                                fontSize = 12.sp,
                                fontFamily = FontFamily(
                                    Font(
                                        R.font.zoho_puvi_medium
                                    )
                                ),
                            )
                        )
                        // ConnectTime is stored in milliseconds and shown in whole minutes. The
                        // default is 5 * 60 * 1000 = 300000 ms, which shows "5 min". Integer
                        // division truncates, so 90000 ms shows "1 min" and anything under 60000
                        // ms shows "0 min". The read happens during composition and is not Compose
                        // state, so a later write shows only when this card recomposes for some
                        // other reason.
                        Text(
                            "${Prefs.getLong("ConnectTime", 5 * 60 * 1000.toLong()) / 60000} min",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 12.sp,
                                fontFamily = FontFamily(
                                    Font(
                                        R.font.zoho_puvi_semibold
                                    )
                                ),
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.message_vector),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 12.dp),
                            tint = Color(0xFF017DDB)
                        )
                        Text(
                            "Messaging  interval : ", style = TextStyle(
                                color = Color.White,
                                fontSize = 12.sp,
                                fontFamily = FontFamily(
                                    Font(
                                        R.font.zoho_puvi_medium
                                    )
                                ),
                            )
                        )
                        // MessageInterVal is stored in milliseconds and shown in whole seconds.
                        // The default is 2000 ms, which shows "2 seconds". Integer division
                        // truncates, so 1500 ms shows "1 seconds" and values under 1000 ms show "0
                        // seconds". Like the timer, this is read once per composition and is not
                        // observed.
                        Text(
                            "${Prefs.getLong("MessageInterVal", 2 * 1000.toLong()) / 1000} seconds",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 12.sp,
                                fontFamily = FontFamily(
                                    Font(
                                        R.font.zoho_puvi_semibold
                                    )
                                ),
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }

            }
        }
    }
}
