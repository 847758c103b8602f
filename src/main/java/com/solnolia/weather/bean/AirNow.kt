/*
 * Pairs an Air value under now with a response code string.
 */
package com.solnolia.weather.bean

data class AirNow(
    val now: Air,
    val code: String
)
