/*
 * Error reply model whose string fields and nested id default to empty.
 */
package com.zoho.iot.simulator.model

data class ErrorResponseOne(
    var code: String = "",
    var details: Details = Details(),
    var message: String = "",
    var status: String = ""
) {
    data class Details(
        var id: String = ""
    )
}
