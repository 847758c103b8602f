/*
 * Top-level Kotlin shortcut so callers write log(...) and reach AppLogger.log.
 */
package utils

import util.AppLogger

fun log(message: String) = AppLogger.log(message)
