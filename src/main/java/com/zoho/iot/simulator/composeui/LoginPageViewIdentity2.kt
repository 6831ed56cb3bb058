/*
 * Identity function object: returns the given scaleFactor unchanged.
 */
package com.zoho.iot.simulator.composeui

private object LoginPageViewIdentity2 : kotlin.jvm.functions.Function1<@kotlin.ParameterName(name = "scaleFactor") Int, Int> {
    override fun invoke(scaleFactor: Int): Int = scaleFactor
}
