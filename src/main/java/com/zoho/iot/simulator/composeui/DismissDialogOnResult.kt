/*
 * Hides a dialog by writing false to its shared visibility state, whatever Boolean the result
 * callback receives.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.runtime.MutableState

private class DismissDialogOnResult(private val isShowDialogState: MutableState<Boolean>) : (Boolean) -> Unit {
                /**
                 * The argument is ignored, so both true and false close the dialog.
                 */
                override fun invoke(newNumber: Boolean) {
                    isShowDialogState.value = false
                }
            }
