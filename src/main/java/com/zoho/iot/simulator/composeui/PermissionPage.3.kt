package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavHostController
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.composeui.configPagefolder.ConfigContract

// Card summarizing the selected sensors and the connection settings, with an edit button.
@Composable
fun ConfigDialog(
    navController: NavHostController,
    mainViewModel: ConfigContract.ConfigUiState
) {
    // The background and the border use the same 16 dp corner radius, so the border follows the
    // edge of the gradient fill.
    Box(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .padding(start = 40.dp, end = 40.dp)
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color(0xFF6E6ED1).copy(0.3f),
                        Color(0xFF3F3F6C).copy(0.3f)
                    ),
                    tileMode = androidx.compose.ui.graphics.TileMode.Decal
                ), RoundedCornerShape(16.dp)
            )
            .border(
                brush = Brush.verticalGradient(listOf(Color(0xFF51579B), Color(0xFF1C1B33))),
                shape = RoundedCornerShape(16.dp),
                width = 1.dp
            ),
        contentAlignment = Alignment.TopStart
    ) {


        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ConstraintLayout(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 12.dp, end = 12.dp)
            ) {
                // These references tie the icon, text column and Edit button together in the
                // header row. sensorList is created but no composable is constrained to it.
                val (ringmobile, configtext, editview, sensorList) = createRefs()


                Image(
                    painter = painterResource(id = R.drawable.ring_mobile),
                    contentDescription = "",
                    modifier = androidx.compose.ui.Modifier
                        .size(40.dp)
                        .constrainAs(ringmobile) {
                            start.linkTo(parent.start, margin = 0.dp)
                            // The icon is centered on the Edit button rather than on the parent,
                            // so the icon and the button share one vertical center.
                            centerVerticallyTo(editview)
                        }
                )

                Column(
                    modifier = androidx.compose.ui.Modifier.constrainAs(configtext) {
                        // Tying the top to the Edit button lines the title up with the button.
                        // Tying the bottom to the parent lets this column's height set the
                        // layout's height.
                        top.linkTo(editview.top)
                        start.linkTo(ringmobile.end)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(editview.start)

                        // fillToConstraints limits the text column to the gap between the icon and
                        // the Edit button. A long sensor list then wraps inside that gap instead
                        // of running under the button.
                        width = Dimension.fillToConstraints

                    },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                )
                {
                    Text(
                        "Configuration Overview",
                        modifier = androidx.compose.ui.Modifier.padding(start = 8.dp),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontFamily = FontFamily(
                                Font(R.font.zoho_puvi_bold)
                            ),


                            )
                    )
                    Column(
                        modifier = androidx.compose.ui.Modifier
                            .fillMaxWidth()
                            .padding(start = 8.dp, top = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "Selected sensors",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 12.sp,
                                fontFamily = FontFamily(
                                    Font(R.font.zoho_puvi_bold)
                                ),


                                )
                        )
                        // The sensor summary comes from getEnableSensorValue on each composition
                        // of this card. Only what that call returns is shown here.
                        var selectedSensor = getEnableSensorValue(mainViewModel)
                        Text(
                            text = selectedSensor,
                            modifier = androidx.compose.ui.Modifier
                                .fillMaxWidth()
                                .padding(top = 12.dp),
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 11.sp,
                                fontFamily = FontFamily(
                                    Font(R.font.zoho_puvi_medium)
                                ),
                                letterSpacing = 0.5.sp,
                                textAlign = TextAlign.Start,
                                lineHeight = 16.sp

                            )
                        )


                    }


                }
                Box(
                    modifier = androidx.compose.ui.Modifier
                        .width(64.dp)
                        .height(24.83.dp)
                        .background(
                            Color.Transparent, RoundedCornerShape(24.dp)
                        )
                        .clickable { navController.popBackStack() }
                        .border(
                            0.5.dp,
                            Color(0xFF7979F5).copy(alpha = 0.5f),
                            RoundedCornerShape(24.dp)
                        )
                        .constrainAs(editview)
                        {
                            // The button is pinned to the right edge and centered vertically in
                            // the layout. Its height comes from the text column, not from the
                            // button.
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            centerVerticallyTo(parent)
                        },
                    contentAlignment = Alignment.Center
                )
                {
                    Row(
                        modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "Edit",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 10.sp,
                                fontFamily = FontFamily(
                                    Font(R.font.zoho_puvi_medium)
                                )
                            )
                        )

                        // Padding comes after size, so it eats into the 14 dp box. The icon is
                        // drawn 10 dp wide, with a 4 dp gap from the label inside that box.
                        Image(
                            painter = painterResource(R.drawable.edit_outline),
                            contentDescription = "",
                            modifier = androidx.compose.ui.Modifier
                                .size(14.dp)
                                .padding(start = 4.dp)
                        )
                    }

                }

            }
            // The 56 dp bottom padding leaves empty space below the last row inside the card.
            Column(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, top = 24.dp, end = 38.dp, bottom = 56.dp),
                verticalArrangement = Arrangement.Center,

                horizontalAlignment = Alignment.Start
            ) {

                // IntrinsicSize.Max makes this column as wide as its widest row. The fillMaxWidth
                // rows below then all share that width instead of stretching to the card edge.
                Column(
                    modifier = androidx.compose.ui.Modifier.width(IntrinsicSize.Max),
                    verticalArrangement = Arrangement.Center,

                    horizontalAlignment = Alignment.Start,
                )
                {
                    Row(
                        modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically

                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.time_icon),
                            contentDescription = "",
                            modifier = androidx.compose.ui.Modifier.padding(end = 12.dp)
                        )
                        Text(
                            "Connection timer : ",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 14.sp,
                                fontFamily = FontFamily(
                                    Font(R.font.zoho_puvi_medium)
                                ),
                            )
                        )
                        // Stored in milliseconds and shown in whole minutes. The default 5 * 60 *
                        // 1000 = 300000 ms shows "5 min". Integer division truncates, so 90000 ms
                        // shows "1 min" and anything under 60000 ms shows "0 min". The value is
                        // read from Prefs on each composition, not from mainViewModel.
                        Text(
                            text = (Prefs.getLong("ConnectTime", 5 * 60 * 1000L) / 60000).toString() + " min",
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 14.sp,
                                fontFamily = FontFamily(
                                    Font(R.font.zoho_puvi_semibold)
                                ),

                                )
                        )
                    }

                    Row(
                        modifier = androidx.compose.ui.Modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically

                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.message_vector),
                            contentDescription = "",
                            modifier = androidx.compose.ui.Modifier.padding(end = 12.dp)
                        )
                        Text(
                            "Messaging  interval : ",

                            style = TextStyle(
                                color = Color.White,
                                fontSize = 14.sp,
                                fontFamily = FontFamily(
                                    Font(R.font.zoho_puvi_medium)
                                ),
                            )
                        )
                        // Stored in milliseconds and shown in whole seconds. Integer division
                        // truncates, so the default 10 * 200 = 2000 ms shows "2 seconds", 2500 ms
                        // also shows "2 seconds", and anything under 1000 ms shows "0 seconds".
                        Text(
                            text = (Prefs.getLong("MessageInterVal", 10 * 200L) / 1000).toString() + " seconds",
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 14.sp,
                                fontFamily = FontFamily(
                                    Font(R.font.zoho_puvi_semibold)
                                ),

                                )
                        )
                    }
                }
            }
        }
    }
}
