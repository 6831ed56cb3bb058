/*
 * Composable content lambda that declares the children of a ConstraintLayout through the given
 * ConstraintLayoutScope. On each composition it clears the scope, creates fresh references and
 * places four children against them. These are a transparent 180dp box, an empty column, a 200dp
 * box painted with a map drawable, and an always-visible scrolling section holding
 * ReplayPlayPauseRow. The scope's helper hash is read before and after these declarations, and
 * onHelpersChanged runs only when the two differ.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // helpersHashCode is the layout scope's internal
package com.zoho.iot.simulator.composeui

import android.content.Context
import android.util.DisplayMetrics
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavHostController
import com.zoho.iot.simulator.R

class ConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val metrics: DisplayMetrics,
    private val context: Context,
    private val navController: NavHostController,
    private val changed: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        with(scope) {
            // Snapshot taken before reset and before any constraints are declared, so the check at
            // the end reflects only what this pass did.
            val helpersHashCode = scope.helpersHashCode
            // Clears state left in the scope by the previous composition before the references are
            // created again.
            reset()
            // Eight references are created, but only topBar, topSection, middleSection and
            // bottomSection are passed to constrainAs below.
            val (createguidelineFromTop, createguidelineFromStart, createguidelineFromEnd, topSection, middleSection, bottomSection, createguidelineFromBottom, topBar) = createRefs()
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(180.dp)
                    .background(color = Color.Transparent)
                    .constrainAs(topBar, ConfigMainPageCenterConstraints)
            )
            Column(
                modifier = Modifier.constrainAs(bottomSection, ConfigMainPageEndTopConstraints),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                }
            )
            // topSection reuses ConfigMainPageCenterConstraints, the same block as topBar, and its
            // height is fixed at 200dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(topSection, ConfigMainPageCenterConstraints)
                    .height(200.dp)
                    .paint(painterResource(id = R.drawable.map_background)),
                contentAlignment = Alignment.TopStart,
                content = {
                }
            )
            // visible is the constant true, so the content is always shown; middleSection's block
            // receives bottomSection and the display metrics.
            AnimatedVisibility(
                visible = true,
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .constrainAs(middleSection, MoreMenuConstraintBlock(bottomSection, metrics)),
                content = {
                    ReplayPlayPauseRow(context = context, navController = navController)
                }
            )
            // The callback fires only when the hash differs; a pass that leaves the helpers
            // unchanged triggers nothing.
            if (scope.helpersHashCode != helpersHashCode) {
                onHelpersChanged.invoke()
            }
        }
    }
}
