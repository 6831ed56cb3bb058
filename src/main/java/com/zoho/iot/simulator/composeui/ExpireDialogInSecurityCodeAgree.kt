/*
 * Writes each agreement value it receives straight into isAgreeState, so composables reading that
 * state recompose with it.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

internal class ExpireDialogInSecurityCodeAgree(
    private val isAgreeState: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override operator fun invoke(agree: Boolean) {
        isAgreeState.value = agree
    }
}
