/*
 * Keeps the running Application in a static context that other code such as CacheStore reads; it
 * is set in onCreate.
 */
package com.solnolia.lib

import android.app.Application
import android.content.Context

/**
 * The Application; its context is the one the rest of the code reads through Companion.
 */
open class BaseApp : Application() {
    companion object {
        @JvmStatic
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        // Until this line runs, the lateinit context is unset and reading it throws.
        context = this
    }
}
