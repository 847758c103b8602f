/*
 * Hourly forecast points, wrapped with the answer code by WeatherHourly.
 */
package com.solnolia.weather.bean

data class Hourly(val fxTime: String = "", val temp: String = "0", val icon: String = "", val text: String = "")

data class WeatherHourly(val code: String = "", val hourly: List<Hourly> = emptyList())
