/*
 * Supplies shared chart colour palettes and two small helpers: one copies an IntArray into an
 * ArrayList<Int>, the other applies one value text colour to every DataSet in a list. All palettes
 * are built once, on first access to the object, through Color.parseColor or Color.rgb. The var
 * arrays can be reassigned from outside, so a reader gets whatever array was last stored there.
 */
package com.zoho.iot.simulator.zohochart

import android.graphics.Color

import com.zoho.charts.model.data.DataSet

object ActivityHelper {
    /**
     * Overwrites valueTextColor on each set in list order; an empty list changes nothing.
     */
    fun setLabelColors(sets: List<DataSet>, color: Int) {
        for (set in sets) {
            set.valueTextColor = color
        }
    }

    /**
     * Boxes each Int into a new ArrayList and keeps the order, e.g. intArrayOf(1, 2) gives [1, 2];
     * an empty array gives an empty list.
     */
    fun createColors(colors: IntArray): ArrayList<Int> {
        val list: ArrayList<Int> = ArrayList()
        for (i in colors) list.add(i)
        return list
    }

    /**
     * These are single-entry arrays, so they fit calls that expect an IntArray of colours. As val,
     * the references cannot be replaced, though their elements can still be changed.
     */
    val labelColor = intArrayOf(Color.parseColor("#FEFEFE"))
    val lineColor = intArrayOf(Color.parseColor("#282F36"))


    /**
     * A read-only List<Int>, unlike the IntArray palettes below. Its last five entries match
     * pieColor's last five, and only the first entry differs.
     */
    val pieValueColor = listOf(
        Color.parseColor("#58B4F0"),
        Color.parseColor("#667C89"), Color.parseColor("#6DE5B9"), Color.parseColor("#A072AA"),
        Color.parseColor("#E9706C"), Color.parseColor("#F7CB4F")
    )

    var pieColor = intArrayOf(
        Color.parseColor("#23B899"), Color.parseColor("#667C89"),
        Color.parseColor("#6DE5B9"),
        Color.parseColor("#A072AA"),
        Color.parseColor("#E9706C"),
        Color.parseColor("#F7CB4F")
    )

    /**
     * Repeats the six pieValueColor entries seven times, for 42 entries in all. Index 6 therefore
     * gives the same colour as index 0, index 7 the same as index 1, and so on.
     */
    var testpieColor = intArrayOf(
        Color.parseColor("#58B4F0"), Color.parseColor("#667C89"), Color.parseColor("#6DE5B9"),
        Color.parseColor("#A072AA"), Color.parseColor("#E9706C"), Color.parseColor("#F7CB4F"),
        Color.parseColor("#58B4F0"), Color.parseColor("#667C89"), Color.parseColor("#6DE5B9"),
        Color.parseColor("#A072AA"), Color.parseColor("#E9706C"), Color.parseColor("#F7CB4F"),
        Color.parseColor("#58B4F0"), Color.parseColor("#667C89"), Color.parseColor("#6DE5B9"),
        Color.parseColor("#A072AA"), Color.parseColor("#E9706C"), Color.parseColor("#F7CB4F"),
        Color.parseColor("#58B4F0"), Color.parseColor("#667C89"), Color.parseColor("#6DE5B9"),
        Color.parseColor("#A072AA"), Color.parseColor("#E9706C"), Color.parseColor("#F7CB4F"),
        Color.parseColor("#58B4F0"), Color.parseColor("#667C89"), Color.parseColor("#6DE5B9"),
        Color.parseColor("#A072AA"), Color.parseColor("#E9706C"), Color.parseColor("#F7CB4F"),
        Color.parseColor("#58B4F0"), Color.parseColor("#667C89"), Color.parseColor("#6DE5B9"),
        Color.parseColor("#A072AA"), Color.parseColor("#E9706C"), Color.parseColor("#F7CB4F"),
        Color.parseColor("#58B4F0"), Color.parseColor("#667C89"), Color.parseColor("#6DE5B9"),
        Color.parseColor("#A072AA"), Color.parseColor("#E9706C"), Color.parseColor("#F7CB4F")
    )


    var multiBarColor = intArrayOf(
        Color.parseColor("#C596D4"),
        Color.parseColor("#81DFBE"),
        Color.parseColor("#E77D8D")
    )

    var barColor = intArrayOf(
        Color.parseColor("#022150"),
        Color.parseColor("#BA704F"),
        Color.parseColor("#ACFADF")
    )

    /**
     * Holds eight entries, so valid indexes run from 0 to 7.
     */
    var colorRuler = intArrayOf(
        Color.parseColor("#75C994"),
        Color.parseColor("#FF885B"),
        Color.parseColor("#FFB85C"),
        Color.parseColor("#F24F50"),
        Color.parseColor("#0279FF"),
        Color.parseColor("#03C3CA"),
        Color.parseColor("#7F53E6"),
        Color.parseColor("#D3AB72")
    )

    /**
     * Mixes Color.rgb and six-digit parseColor values. Both give fully opaque ARGB ints, so every
     * entry here has the same alpha.
     */
    var demoAppColors = intArrayOf(
        Color.rgb(188, 226, 249),
        Color.rgb(249, 209, 71),
        Color.rgb(240, 127, 87),
        Color.rgb(70, 166, 216),
        Color.rgb(42, 109, 130),
        Color.rgb(148, 212, 212),
        Color.parseColor("#b29259"),
        Color.parseColor("#626eb2")
    )
    /**
     * Holds five steps of one tone whose components fall in order, e.g. red goes 212, 191, 171,
     * 150, 129.
     */
    var monoChromaticLightBlue = intArrayOf(
        Color.rgb(212, 241, 247),
        Color.rgb(191, 230, 244),
        Color.rgb(171, 220, 241),
        Color.rgb(150, 209, 238),
        Color.rgb(129, 198, 235)
    )

    var monoChromaticViolet = intArrayOf(
        Color.parseColor("#6d79b6"),
        Color.parseColor("#858ec3"),
        Color.parseColor("#9ca4ce"),
        Color.parseColor("#b3badb")
    )
}
