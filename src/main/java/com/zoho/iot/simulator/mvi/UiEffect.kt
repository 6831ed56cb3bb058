/*
 * Marker type for one-off effects a view model sends to its screen.
 */
package com.zoho.iot.simulator.mvi

interface UiEffect
