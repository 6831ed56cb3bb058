/*
 * Lays out the permission step in two ConstraintLayout variants that end in the same column of
 * text, links and button. mediumContent hands its scope, metrics and navController to
 * PermissionMediumPageContent and draws its Content. largeContent places an empty anchor box and
 * puts PermissionMediumPageContent7 relative to it. Link taps and the button's navigation run
 * handlers built during composition from context or navController.
 */
package com.zoho.iot.simulator.composeui

import android.util.DisplayMetrics
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavHostController
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.utils.Constant

// Content of PermissionMediumPage's ConstraintLayout.
@Composable
fun ConstraintLayoutScope.mediumContent(metrics: DisplayMetrics, navController: NavHostController) {
    // Passing this gives PermissionMediumPageContent the caller's ConstraintLayoutScope, so its
    // children are constrained inside the page's own layout.
    PermissionMediumPageContent(this, {}, metrics, navController, 0).Content()
}

// Content of PermissionLargePage's ConstraintLayout: the same text and button, placed with the
// large page's constraints.
@Composable
fun ConstraintLayoutScope.largeContent(metrics: DisplayMetrics, navController: NavHostController) {
    // Both refs belong to the enclosing ConstraintLayout, so they are created in this scope on
    // each composition.
    val (moreMenu, content) = createRefs()
    // The empty Box draws nothing; it only gives the content's constraint an anchor.
    Box(modifier = Modifier.constrainAs(moreMenu, PermissionLargePageInsetConstraint))
    // The content box is constrained against moreMenu, so moving the anchor moves the text and
    // button with it.
    Box(modifier = Modifier
        .fillMaxWidth()
        .constrainAs(content, PermissionLargePageMenuConstraint(moreMenu, metrics))) {
        PermissionMediumPageContent7(navController)
    }
}

// The onboarding text, the privacy notice with its two links, and "Next" to the sensor choice.
@Composable
fun PermissionMediumPageContent7(navController: NavHostController) {
    // The context is read during composition so the link handlers already hold it when a tap comes
    // later.
    val context = LocalContext.current
    // Both links share this style, so one change restyles both.
    val linkStyle = TextStyle(
        color = Color(0xFF017DDB),
        fontSize = 12.sp,
        fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold)),
        textDecoration = TextDecoration.Underline
    )
    // SpaceBetween pushes the text group to the top and the button to the bottom, with the free
    // space between them; the 36dp bottom padding keeps the button off the edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 24.dp, end = 24.dp, bottom = 36.dp),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // The inner Column keeps the three text blocks together as one child of the SpaceBetween
        // column.
        Column {
            Text(
                text = Constant.CONFIG_CONTENT_TEXT,
                modifier = Modifier.padding(bottom = 24.dp),
                style = TextStyle(color = Color.White, fontSize = 18.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_bold)))
            )
            Text(
                text = Constant.PRIVACY_CONTENT,
                modifier = Modifier.padding(bottom = 16.dp),
                style = TextStyle(color = Color.White.copy(alpha = 0.7f), fontSize = 12.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_medium)))
            )
            Row {
                // PermissionPagePrivacyAction(context) runs during composition; the tap only calls
                // the handler it returns.
                Text(
                    text = "Privacy Policy",
                    modifier = Modifier
                        .padding(end = 24.dp)
                        .clickable(onClick = PermissionPagePrivacyAction(context)),
                    style = linkStyle
                )
                Text(
                    text = "Terms of Service",
                    modifier = Modifier.clickable(onClick = PermissionPageTermsAction(context)),
                    style = linkStyle
                )
            }
        }
        // Tapping builds the navigation from navController and invokes it with true; no permission
        // request is made in this composable.
        MainButton(
            Constant.GRANT_PERMISSION,
            Modifier
                .fillMaxWidth()
                .height(50.dp)
        ) { PermissionPageSensorConfigNavigation(navController).invoke(true) }
    }
}
