/*
 * Failure reason used when a store page is unreachable or empty.
 */
package com.syteza.appdata.exception

class AppUnavailableException(message: String) : Exception(message)
