package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.Composable
import com.zoho.iot.simulator.utils.Constant

/**
 * A notice with one "ok": the title, and the message under it when there is one. "ok" and a
 * dismiss both call dismisssetIsShowDialog(false).
 */
@Composable
fun CommanDialogThree(
    message: String? = null,
    title: String,
    dismisssetIsShowDialog: (Boolean) -> Unit
) {
    DashBoardAlert(title, message, Constant.OK, { dismisssetIsShowDialog(false) }, null, { dismisssetIsShowDialog(false) })
}
