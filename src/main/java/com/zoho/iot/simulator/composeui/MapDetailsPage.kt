/*
 * Renders the map details screen as a full-screen pale background holding a ConstraintLayout with
 * a gradient header at the top and a second box filling the space beneath it. The header stacks a
 * back button, a logo loaded through Glide, a title and a small dash, and the back button leaves
 * the screen through PopBackStackAction. Placement comes from two constraint objects.
 * ConstrainToParentTopAlt places the header. TitleBoxBelowConstraint receives the header's
 * reference, so the lower box hangs from the header's bottom edge.
 */
package com.zoho.iot.simulator.composeui

import android.app.Activity
import android.util.DisplayMetrics
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.ui.theme.AppTheme
import com.zoho.iot.simulator.viewmodel.MainViewModel

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun MapDetails(navController: NavHostController, mainViewModel: MainViewModel) {
    // The composition context is cast to Activity to reach its resources; the cast throws
    // ClassCastException if the composable is hosted under a context that is not an Activity.
    val fromTheme = LocalContext.current as Activity
    val dm: DisplayMetrics = fromTheme.resources.displayMetrics
    // Both heights divide the screen's pixel height with integer division and use the quotient
    // directly as a dp count: on a 2400-pixel screen height40 is 400.dp and height50 is 2400 / 7 =
    // 342.dp, with the remainder dropped.
    val height40 = (dm.heightPixels / 6).dp
    val height50 = (dm.heightPixels / 7).dp
    AppTheme() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF1F6FB))
        ) {
            ConstraintLayout(
                modifier = Modifier.fillMaxSize()
            ) {
                // References must be created inside the ConstraintLayout scope, and titleBox has
                // to exist before the lower box's constraint can use it as its anchor.
                val titleBox = createRef()
                // The header spans the full width and is pinned to the parent's top; its height
                // comes from its content, painted with a left-to-right blue-to-magenta gradient.
                Box(
                    Modifier
                        .constrainAs(titleBox, ConstrainToParentTopAlt)
                        .fillMaxWidth()
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color.Blue,
                                    Color.Magenta
                                )
                            )
                        )
                ) {

                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Alignment.Start on this row overrides the column's centring, so the back
                        // button sits at the leading edge while the other children stay centred.
                        Row(
                            modifier = Modifier
                                .align(Alignment.Start)
                        ) {
                            // The 10.dp padding wraps a 50.dp square button, so the button takes a
                            // 70.dp slot; clicking it pops the navigation back stack.
                            FloatingActionButton(
                                modifier = Modifier
                                    .padding(10.dp)
                                    .height(50.dp)
                                    .width(50.dp),
                                elevation = FloatingActionButtonDefaults.elevation(
                                    defaultElevation = 2.dp
                                ),
                                onClick = PopBackStackAction(navController),
                                backgroundColor = Color.White,
                            ) {
                                // The 30.dp icon leaves 10.dp on each side inside the 50.dp
                                // button, and "Devices" is the description announced by
                                // accessibility services.
                                Icon(
                                    painter = painterResource(R.drawable.arrow_back),
                                    "Devices",
                                    modifier = Modifier.size(30.dp)
                                )
                            }
                        }
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // Glide takes the local drawable resource as its model; the 30.dp top
                            // padding separates the 40.dp logo from the back button row.
                            GlideImage(
                                model = R.drawable.smart_map,
                                contentDescription = "shapeLogo",
                                modifier = Modifier
                                    .padding(top = 30.dp)
                                    .height(40.dp)
                                    .width(40.dp)
                            )

                        }
                        Column(
                            modifier = Modifier
                                .padding(top = 2.dp, bottom = 5.dp)
                                .fillMaxWidth(),

                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = "Map Details",
                                fontWeight = FontWeight.Light,
                                fontFamily = deftoneStylesFamily,
                                fontSize = 13.sp,
                                color = Color.White,
                                modifier = Modifier
                            )
                        }

                        // The 60.dp start and end padding narrows this column, while its single
                        // child stays centred within it.
                        Column(
                            modifier = Modifier
                                .padding(top = 2.dp, bottom = 10.dp, start = 60.dp, end = 60.dp)
                                .fillMaxWidth(),

                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // A 5.sp dash sits under the title, and the column's 10.dp bottom
                            // padding closes the header.
                            Text(
                                text = "-",
                                fontWeight = FontWeight.Light,
                                fontFamily = deftoneStylesFamily,
                                fontSize = 5.sp,
                                color = Color.White,
                                modifier = Modifier
                            )
                        }
                    }

                }
                // titleBoxBelow takes all the space from the header's bottom to the parent's
                // bottom, because its constraint stretches its height between those two anchors.
                val titleBoxBelow = createRef()
                Box(
                    Modifier.constrainAs(
                        titleBoxBelow,
                        TitleBoxBelowConstraint(titleBox)
                    )
                ) {
                    // The column fills that area and would centre its children horizontally, but
                    // its content lambda is empty, so only the pale background shows there.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {}
                }

            }
        }
    }
}
