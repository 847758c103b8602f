package com.solnolia.weather.bean

/**
 * A city as the add-city screens show and save it; cityName is "parent-city".
 */
data class CityBean(
    var cityName: String? = null,
    var cityId: String? = null,
    var cnty: String? = null,
    var adminArea: String? = null,
    var lat: String? = null,
    var lon: String? = null,
    var isLocal: Boolean = false
)
