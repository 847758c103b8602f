package com.solnolia.weather.bean

/**
 * The backend's answer to the upgrade check for the app's version.
 */
data class UpgradeBean(val version: String = "", val content: String = "", val url: String = "", val upgrade: Boolean = false)
