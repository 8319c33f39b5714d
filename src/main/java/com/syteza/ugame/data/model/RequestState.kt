/*
 * Lists the three values a request state can take.
 */
package com.syteza.ugame.data.model

enum class RequestState{
    REQUESTING, REQUEST_ENABLE, REQUEST_DISABLE
}
