/*
 * Builds a determinate ProgressBar for a given Context that shows a fixed value and uses a
 * drawable from the application's resources.
 */
package com.zoho.iot.simulator.composeui

import android.content.Context
import android.view.ViewGroup
import android.widget.ProgressBar
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.ZohoSimulator

object CommonWidgetTimerProgress : (Context) -> ProgressBar {
    override fun invoke(context: Context): ProgressBar {
        return ProgressBar(context).apply {
            // These sizes are raw pixels, not dp, so the bar's on-screen size changes with screen
            // density.
            layoutParams = ViewGroup.LayoutParams(200, 200)
            // The drawable is loaded with a null theme, so theme attributes are not resolved.
            progressDrawable = ZohoSimulator.instance.resources.getDrawable(
                R.drawable.circle_progress_foreground,
                null
            )
            max = 100
            isIndeterminate = false
            // Against a max of 100 this fills the bar 65 percent, and no input changes it.
            progress = 65
        }
    }
}
