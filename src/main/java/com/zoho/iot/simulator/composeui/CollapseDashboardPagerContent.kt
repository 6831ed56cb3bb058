/*
 * Renders one pager page of the collapsed dashboard, chosen by page index: page 0 shows the
 * dashboard body in a transparent card, and page 1 shows PayLoadUi in a card with rounded top
 * corners over the primary theme colour. Each card gets its layer effects from a block built from
 * pagerState and the page index. Any other index renders nothing, because the when has no else
 * branch.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.zoho.iot.simulator.viewmodel.MainViewModel

import kotlinx.coroutines.CoroutineScope

@Composable
fun PagerScope.CollapseDashboardPagerContent(
    page: Int,
    pagerState: PagerState,
    mainViewModel: MainViewModel,
    navController: NavHostController,
    scope: CoroutineScope,
    visibleDelegate: MutableState<Boolean>
) {

    // The page index comes from the caller's pager; only values 0 and 1 produce content.
    when(page) {
        0 -> {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxSize()
                    .background(Color.Transparent)
                    .graphicsLayer(
                        remember(pagerState, page) {
                            // remember keys on pagerState and page, so this layer block is built
                            // once and reused across recompositions until one of those keys
                            // changes.
                            PagerItemAlpha(
                                pagerState = pagerState,
                                page = page
                            )
                        }
                    ),
                colors = CardDefaults.cardColors(
                    containerColor = Color.Transparent
                ),
            ) {
                // The view model, navigation controller, coroutine scope and visibility state are
                // passed straight through, so this page keeps no state of its own.
                collapseDashboardPageBody(mainViewModel, navController, scope, visibleDelegate)
            }
        }

        1 -> {
            val primaryModifier = Modifier
                .fillMaxWidth()
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.primary)
                .graphicsLayer(
                    remember(pagerState, page) {
                        // This page uses PagerItemAlphaInCard, not PagerItemAlpha, and is cached
                        // with the same keys as page 0.
                        PagerItemAlphaInCard(
                            pagerState = pagerState,
                            page = page
                        )
                    }
                )
            // The transparent container colour lets the primary background from primaryModifier
            // show through the card.
            Card(
                modifier = primaryModifier,
                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
                colors = CardDefaults.cardColors(
                    containerColor = Color.Transparent
                ),
            ) {
                // Only the view model reaches this page; it receives no navigation controller,
                // scope or visibility state.
                PayLoadUi(mainViewModel)
            }
        }
    }
}
