/*
 * Three scroll states, with None meaning no movement.
 */
package com.zoho.iot.simulator.utils

enum class ScrollDirection {
    Up, Down, None
}
