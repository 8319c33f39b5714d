package com.syteza.ugame.data.model

/**
 * The three states held by TGPAInfo's observable field.
 */
enum class TGPAState {
    IDEL,
    UPDATING,
    UPDATED
}
