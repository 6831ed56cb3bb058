/*
 * Lays out one permission page inside a caller-supplied ConstraintLayoutScope. It places a 160 dp
 * transparent strip pinned to the bottom, a column anchored top-end, and a 1 dp divider painted
 * with a drawable across the top. Below the column sits an animated area that stretches down to
 * the parent bottom and hosts PermissionMediumPageContent7. Content takes the scope's helper hash
 * before resetting, and after placing children it calls onHelpersChanged if that hash moved.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // helpersHashCode is the layout's @PublishedApi internal
package com.zoho.iot.simulator.composeui

import android.util.DisplayMetrics
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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

internal class PermissionMediumPageContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val metrics: DisplayMetrics,
    private val navController: NavHostController,
    private val changed: Int
) {
    @Composable
    fun Content() {
        // Read before reset() so the check at the end compares this pass's helpers against the
        // previous pass's.
        val helpersHashCode = scope.helpersHashCode
        // Clears the references and helpers left by the last composition so createRefs below
        // starts fresh for this pass.
        scope.reset()
        val (topBorderEnd, topBorderTop, topBorderStart, toTopDivider, toDynamicText, toDescription, bottomBorder, toBottom) = scope.createRefs()
        Box(modifier = with(scope) {
                Modifier
                    .fillMaxWidth()
                    .height(160.dp)
                    .background(Color.Transparent)
                    .constrainAs(toBottom, PermissionPageConstrainBottom)
            })
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = with(scope) {
                Modifier.constrainAs(
                    toDescription,
                    PermissionPageConstrainTopEnd
                )
            }) {

        }
        Box( contentAlignment = Alignment.TopStart, modifier = with(scope) {
                Modifier
                    .fillMaxWidth()
                    .constrainAs(toTopDivider, PermissionPageConstrainTop)
            }
                .height(1.dp)
                .paint(painterResource(id = R.drawable.map_background))
            ) {

        }
        // The visible flag is the constant true, so the content stays shown. Its constraint hangs
        // it below toDescription and uses metrics to choose the top gap.
        androidx.compose.animation.AnimatedVisibility(true , modifier = with(scope) {
                Modifier.constrainAs(
                    toDynamicText,
                    PermissionPageConstrainBelowMenu(toDescription, metrics)
                )
            }, content = @Composable {
            PermissionMediumPageContent7(navController)
        })
        // A different hash means this pass built its helpers differently from the last one, and
        // the callback lets the owner react.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged.invoke()
        }
    }

}
