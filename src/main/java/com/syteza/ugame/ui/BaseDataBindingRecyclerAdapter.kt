/*
 * Base RecyclerView adapter that inflates every row into a data-binding view holder, using a
 * layout and inflater that subclasses choose. onBindViewHolder is left to subclasses.
 */
package com.syteza.ugame.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseDataBindingRecyclerAdapter : RecyclerView.Adapter<DataBindingViewHolder>() {

    abstract fun getAbsSize(): Int
    abstract fun getInflater(): LayoutInflater
    abstract fun getLayoutID(): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            getInflater(),
            getLayoutID(),
            parent,
            false
        )
        return DataBindingViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The count is fixed at Int.MAX_VALUE regardless of getAbsSize, so RecyclerView may
        // request any position up to that bound.
        return Int.MAX_VALUE
    }

}
