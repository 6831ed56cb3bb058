/*
 * Gives a callback that finishes the given activity each time it is invoked.
 */
package com.zoho.iot.simulator.composeui

import android.app.Activity

@Suppress("FunctionName")
internal fun FinishActivityAction(activity: Activity): () -> Unit
 = { activity.finish() }
