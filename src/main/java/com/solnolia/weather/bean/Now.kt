/*
 * Current weather data: NowBean pairs the API's answer code with one Now, whose temperatures
 * default to "0" and other fields to empty text.
 */
package com.solnolia.weather.bean

import java.io.Serializable

/**
 * The current weather; cached as an object under "now_<city id>".
 */
data class Now(
    val obsTime: String = "",
    val temp: String = "0",
    val feelsLike: String = "0",
    val icon: String = "",
    val text: String = "",
    val windDir: String = "",
    val windScale: String = "",
    val humidity: String = ""
) : Serializable

data class NowBean(val code: String = "", val now: Now = Now())
