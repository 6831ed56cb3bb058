/*
 * Returns the body of a ConstraintLayout for the main page. It holds a transparent 180 dp band, a
 * more-menu column, a 200 dp box painted with the map drawable, and the caller's page content.
 * That content is placed by a constraint block built from the more-menu reference and the display
 * metrics. The NavHostController is passed to pageContent unchanged, so the content can navigate
 * on its own.
 */
package com.zoho.iot.simulator.composeui

import android.util.DisplayMetrics
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavHostController
import com.zoho.iot.simulator.R

/**
 * Compose draws children in call order. The map box is drawn over the transparent band, and the
 * page content is drawn last, on top.
 */
@Suppress("FunctionName")
internal fun ConstraintLayoutContent(
  navController: NavHostController,
  metrics: DisplayMetrics,
  pageContent: @Composable (NavHostController) -> Unit,
): @Composable ConstraintLayoutScope.() -> Unit
 = {
    val (topGuideline: ConstrainedLayoutReference, leftGuideline: ConstrainedLayoutReference, rightGuideline: ConstrainedLayoutReference, box: ConstrainedLayoutReference, contentReference: ConstrainedLayoutReference, moreMenuReference: ConstrainedLayoutReference, bottomGuideline: ConstrainedLayoutReference, background: ConstrainedLayoutReference) = createRefs()

    // Background
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .height(180.dp)
        .background(color = Color.Transparent)
        .constrainAs(background, ConfigMainPageCenterConstraints)
    )

    // More menu
    Column(
      modifier = Modifier
        .constrainAs(moreMenuReference, ConfigMainPageEndTopConstraints)
    ) {
    }

    // Map background
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .constrainAs(box, ConfigMainPageCenterConstraints)
        .height(200.dp)
        .paint(painter = painterResource(id = R.drawable.map_background))
    ) {
    }

    // Page content below the more menu
    AnimatedVisibility(
      visible = true,
      modifier = Modifier
        .constrainAs(contentReference, MoreMenuConstraintBlock(moreMenuReference, metrics))
    ) {
      // visible is fixed to true, so this content is always shown.
      pageContent(navController)
    }
  }
