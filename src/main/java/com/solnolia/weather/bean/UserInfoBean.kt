package com.solnolia.weather.bean

/**
 * The user the backend returns on login.
 */
data class UserInfoBean(
    val token: String = "",
    val userId: String = "",
    val nickname: String = "",
    val phone: String = "",
    val avatar: String = ""
)
