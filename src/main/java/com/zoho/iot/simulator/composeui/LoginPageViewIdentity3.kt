/*
 * Identity function object that returns the customCornerRadius argument unchanged.
 */
package com.zoho.iot.simulator.composeui

private object LoginPageViewIdentity3 : kotlin.jvm.functions.Function1<@kotlin.ParameterName(name = "customCornerRadius") Int, Int> {
    override fun invoke(customCornerRadius: Int): Int = customCornerRadius
}
