/*
 * Keeps one DirectionalLazyListState across recompositions; remember has no keys, so a different
 * lazyListState passed later is ignored.
 */
@file:JvmName("DirectionalLazyListStateKt")

package com.zoho.iot.simulator.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberDirectionalLazyListState(lazyListState: LazyListState): DirectionalLazyListState =
        remember {
            DirectionalLazyListState(lazyListState)
        }
