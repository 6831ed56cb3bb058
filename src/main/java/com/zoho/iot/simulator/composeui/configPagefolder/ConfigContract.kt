/*
 * Groups the configuration screen's MVI types: a UI state that holds a title, an id, sensor
 * details and a device credential result, which is Loading, Success with registration details, or
 * Error with two strings.
 */
package com.zoho.iot.simulator.composeui.configPagefolder

import com.zoho.iot.simulator.model.RegistrationDeviceDetails
import com.zoho.iot.simulator.model.SensorDetails
import com.zoho.iot.simulator.mvi.UiEffect
import com.zoho.iot.simulator.mvi.UiEvents
import com.zoho.iot.simulator.mvi.UiState

class ConfigContract {

    sealed class Event : UiEvents {

    }

    sealed class Effect : UiEffect {

    }

    data class ConfigUiState(
        val title: String,
        val id: String,
        val deviceState: DeviceCredentialState,
        val sensorManager: SensorDetails
    ) : UiState


    /**
     * Being sealed lets a when over deviceState be exhaustive without an else branch, so adding a
     * subclass makes such whens fail to compile until they handle it.
     */
    sealed class DeviceCredentialState {

        data class Success(val deviceData: RegistrationDeviceDetails): DeviceCredentialState()

        data class Error(val error: String, val Status :String): DeviceCredentialState()

        data object Loading : DeviceCredentialState()
    }
}
