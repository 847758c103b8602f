/*
 * Weather warnings: WarningBean pairs the answer code with its warnings, empty by default.
 */
package com.solnolia.weather.bean

data class Warning(val id: String = "", val title: String = "", val typeName: String = "", val level: String = "", val text: String = "")

data class WarningBean(val code: String = "", val warning: List<Warning> = emptyList())
