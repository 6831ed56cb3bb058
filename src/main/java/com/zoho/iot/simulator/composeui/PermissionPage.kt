package com.zoho.iot.simulator.composeui

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import com.zoho.iot.simulator.ui.theme.AppTheme

@Composable
fun PermissionMediumPage(navController: NavHostController) {
    val context = LocalContext.current
    // The cast throws ClassCastException unless this composable is hosted directly by an Activity
    // context.
    val activityContext = LocalContext.current as Activity
    // Display metrics are read from the activity's resources and handed to the content so it can
    // size itself for the current screen.
    val dm = activityContext.resources.displayMetrics

    val permissionDependentPages = remember {
        mutableStateOf(false)
    }

    AppTheme {
        // Back finishes the whole activity instead of popping the navigation stack, so this page
        // cannot be backed out of into earlier destinations.
        BackHandler { activityContext.finish() }
        Box(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.primary),
            contentAlignment = Alignment.TopStart
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.primary)
            ) {
                mediumContent(dm, navController)
            }
        }
    }
}


/**
 * Same structure as the medium page; only the content composable differs.
 */
@Composable
fun PermissionLargePage(navController: NavHostController) {
    val context = LocalContext.current
    val activityContext = LocalContext.current as Activity
    val dm = activityContext.resources.displayMetrics

    val permissionDependentPages = remember {
        mutableStateOf(false)
    }

    AppTheme {
        BackHandler { activityContext.finish() }
        Box(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.primary),
            contentAlignment = Alignment.TopStart
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.primary)
            ) {
                largeContent(dm, navController)
            }
        }
    }
}
