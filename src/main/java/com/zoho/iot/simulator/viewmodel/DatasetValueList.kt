package com.zoho.iot.simulator.viewmodel

import com.zoho.charts.model.data.Entry

/**
 * Example Model class of Dataset values
 *
 *
 * @param valueOne value will get the dataset value of series one
 * @param valueTwo value will get the dataset value of series two
 * @param valueThree value will get the dataset value of series three
 * @param seriesName value will get the legend name of all series
 * @param category value will get the name of Categories
 * @param title value will get the chart's title
 * */
data class DatasetValueList(
    var valueOne:MutableList<Entry> = arrayListOf<Entry>(),
    var valueTwo:MutableList<Entry> = arrayListOf<Entry>(),
    var valueThree:MutableList<Entry> = arrayListOf<Entry>(),
    var seriesName:ArrayList<String> = arrayListOf<String>(),
    var category:ArrayList<String> = arrayListOf<String>(),
    var title:String = ""
)

typealias ChartDataset = DatasetValueList
