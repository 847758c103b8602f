/*
 * Daily forecast data: ForestBean pairs the API's answer code with its days, empty by default; a
 * day missing its temperatures reads "0".
 */
package com.solnolia.weather.bean

/**
 * One day of the 7-day forecast; temperatures are whole degrees Celsius as text.
 */
data class Daily(
    val fxDate: String = "",
    val sunrise: String = "",
    val sunset: String = "",
    val tempMax: String = "0",
    val tempMin: String = "0",
    val iconDay: String = "",
    val textDay: String = "",
    val iconNight: String = "",
    val textNight: String = "",
    val windDirDay: String = "",
    val windScaleDay: String = ""
)

data class ForestBean(val code: String = "", val daily: List<Daily> = emptyList())
