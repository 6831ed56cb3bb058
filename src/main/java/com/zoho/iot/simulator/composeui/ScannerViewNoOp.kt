/*
 * Function object whose invoke does nothing, usable as an empty callback.
 */
package com.zoho.iot.simulator.composeui

private object ScannerViewNoOp : Function0<Unit> { override fun invoke() {} }
