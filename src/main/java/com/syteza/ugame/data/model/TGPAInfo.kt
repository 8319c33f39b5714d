/*
 * Wraps a TGPAState in an ObservableField so bound views can follow state changes.
 */
package com.syteza.ugame.data.model

import androidx.databinding.ObservableField

class TGPAInfo(state: TGPAState) {
    val mTGPAState = ObservableField<TGPAState>(state)
}
