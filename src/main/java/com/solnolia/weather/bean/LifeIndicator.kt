/*
 * One life index from the weather API: name, category, text.
 */
package com.solnolia.weather.bean

data class LifeIndicator(val name: String = "", val category: String = "", val text: String = "")
