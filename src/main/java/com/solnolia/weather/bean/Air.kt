/*
 * Air quality as the weather API returns it, all text.
 */
package com.solnolia.weather.bean

data class Air(val aqi: String = "", val category: String = "", val pm2p5: String = "")
