/*
 * Marker type for the screen state a view model keeps and exposes.
 */
package com.zoho.iot.simulator.mvi

interface UiState
