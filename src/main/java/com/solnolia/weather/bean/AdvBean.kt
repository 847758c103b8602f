/*
 * Holds one advert's images, link, scheme, labels and text, and every field defaults to an empty
 * string.
 */
package com.solnolia.weather.bean

data class AdvBean(
    val imgUrl: String = "",
    val logoUrl: String = "",
    val advLink: String = "",
    val urlSchema: String = "",
    val labelsList: String = "",
    val title: String = "",
    val content: String = ""
)
