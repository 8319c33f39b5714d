/*
 * Binds each AppInfoModel from a list it does not copy into a data-binding row. Each row receives
 * the model and its local attachment as two binding variables. The item count is read from that
 * list on every call, so rows follow the list's current contents.
 */
package com.syteza.ugame.ui.local

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.syteza.ugame.BR
import com.syteza.ugame.R
import com.syteza.ugame.data.model.AppInfoModel
import com.syteza.ugame.ui.DataBindingViewHolder
import java.lang.ref.WeakReference
import java.util.ArrayList

class LocalAppListAdapter(context: Context, private val mAppList: ArrayList<AppInfoModel>) :
    RecyclerView.Adapter<DataBindingViewHolder>() {
    /**
     * This field starts as null, so the check in init always passes and stores the context passed
     * to the constructor.
     */
    private var mWeakReference: WeakReference<Context>? = null

    init {
        if (mWeakReference?.get() == null) {
            mWeakReference = WeakReference(context)
        }
    }

    override fun getItemCount() = mAppList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        return DataBindingViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(mWeakReference!!.get()),
                R.layout.item_list_fragment_local_app,
                parent,
                false
            )
        )
    }

    /**
     * executePendingBindings applies the new values immediately, so a recycled row does not show
     * the previous app's data until the next frame.
     */
    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        val binding = holder.mDataBinding
        val appModel = mAppList[position]
        // binding variable ids of the app model and its attachment
        binding.setVariable(BR.appInfoModel, appModel)
        binding.setVariable(BR.localAppInfo, appModel.getLocalAttach())
        binding.executePendingBindings()
    }

}
