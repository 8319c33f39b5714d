/*
 * Holds a data binding and uses its root as the item view.
 */
package com.syteza.ugame.ui

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

data class DataBindingViewHolder(
    val mDataBinding: ViewDataBinding
) : RecyclerView.ViewHolder(mDataBinding.root)
