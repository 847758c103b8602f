/*
 * City lookup data: LocationBean pairs the API's answer code with the matching cities, an empty
 * list when built without any.
 */
package com.solnolia.weather.bean

/**
 * One city of the weather API's city lookup.
 */
data class Location(
    val name: String = "",
    val id: String = "",
    val lat: String = "",
    val lon: String = "",
    val adm2: String = "",
    val adm1: String = "",
    val country: String = ""
)

data class LocationBean(val code: String = "", val location: List<Location> = emptyList())
