/*
 * Marker type for the user events a view model takes in and handles.
 */
package com.zoho.iot.simulator.mvi

interface UiEvents
