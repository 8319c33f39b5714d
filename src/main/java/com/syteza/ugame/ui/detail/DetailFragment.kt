/*
 * Shows one app's detail page. onCreate reads a package name from the arguments and asks
 * DetailViewModel to load its detail, or navigates back when no name is known. onCreateView binds
 * the model's app info unless the model reports it empty, and onViewCreated lays the model's image
 * list out horizontally through ImgRecyclerAdapter. A list-change callback keeps the RecyclerView
 * in step with that list: it is added in onViewCreated and removed in onDestroyView, and mObserver
 * records whether one is attached.
 */
package com.syteza.ugame.ui.detail

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syteza.ugame.BR
import com.syteza.ugame.R
import com.syteza.ugame.base.track.TrackUtil
import com.syteza.ugame.data.model.DrawableContainer
import com.syteza.ugame.ui.DataBindingViewHolder
import com.syteza.ugame.ui.ImgItemDecoration
import com.syteza.ugame.util.InjectorUtil
import com.syteza.ugame.util.L
import com.syteza.ugame.util.getHallObservableListener

class DetailFragment : Fragment() {
    /**
     * Created on first access with the injector's factory; ViewModelProviders keeps the same
     * instance for this fragment across configuration changes.
     */
    private val mDetailViewModel: DetailViewModel by lazy {
        ViewModelProviders.of(this, InjectorUtil.getDetailModelFactory()).get(DetailViewModel::class.java)
    }
    private var mImgList: ObservableArrayList<DrawableContainer>? = null
    private var mObserver:ObservableList.OnListChangedCallback<ObservableArrayList<DrawableContainer>>? = null
    private lateinit var mAdapter: ImgRecyclerAdapter

    companion object {
        private const val TAG = "DetailFragment"

        /**
         * Held in the companion, so the value is shared by every DetailFragment and outlives the
         * instance; an onCreate whose arguments lack a String pkg reuses the last name seen.
         */
        private var mPkgName: String? = null
    }

    /**
     * Inner so it can use the fragment's layoutInflater and view model; it keeps the list object
     * it is given, so later changes to that list are what it shows.
     */
    inner class ImgRecyclerAdapter(private val imgList: List<DrawableContainer>) : RecyclerView.Adapter<DataBindingViewHolder>() {
        override fun getItemCount(): Int {
            return imgList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.item_list_fragment_detail, parent, false)
            return DataBindingViewHolder(binding)
        }

        override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
            val binding = holder.mDataBinding
            // Each row gets its image item and the shared view model, and executePendingBindings
            // applies them now rather than on the next frame.
            binding.setVariable(BR.dc, imgList[position])
            binding.setVariable(BR.detailViewModel, mDetailViewModel)
            binding.executePendingBindings()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        L.v("onCreate", TAG)
        var pkg = arguments?.get("pkg")

        if (pkg is String) {
            mPkgName = pkg
            L.v("onCreate ::: arguments pkg = $mPkgName", TAG)
        }

        L.v("onCreate ::: pkgName = $mPkgName", TAG)

        // A null or empty name leaves nothing to show, so the fragment navigates back; otherwise
        // the detail request starts here, before any view exists, and the page visit is tracked.
        mPkgName.let {
            if (it.isNullOrEmpty()) {
                findNavController().navigateUp()
            } else {
                mDetailViewModel.requestShopAppDetail(it)
                TrackUtil.trackEvent("EnterDetailsPage", "Enter", 0)
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returning null gives the fragment no view, so onViewCreated does not run and no list
        // callback is added.
        if (mDetailViewModel.mIsEmpty) {
            Toast.makeText(context, "There is no detail to show", Toast.LENGTH_SHORT).show()
            findNavController().navigateUp()
            return null
        }
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_detail, container, false)
        binding.setVariable(BR.appInfoModel, mDetailViewModel.mAppInfo)
        binding.setVariable(BR.detailViewModel, mDetailViewModel)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val descTV = requireView().findViewById<TextView>(R.id.detail_desc)
        descTV.movementMethod = ScrollingMovementMethod.getInstance()

        mImgList = mDetailViewModel.getImgList()
        // The adapter and the callback added in observe share this one list object, so the changes
        // the callback reports match the adapter's data.
        mAdapter = ImgRecyclerAdapter(mImgList!!)

        val imgRecyclerView = requireView().findViewById<RecyclerView>(R.id.detail_img_list)
        val context = imgRecyclerView.context
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        imgRecyclerView.layoutManager = layoutManager
        imgRecyclerView.adapter = mAdapter
        val interval = imgRecyclerView.resources.getDimension(R.dimen.img_interval).toInt()
        val imgItemDecoration = ImgItemDecoration(interval, interval)
        imgRecyclerView.addItemDecoration(imgItemDecoration)

        observe(imgRecyclerView)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removed with the view it updates; onViewCreated adds one for the next view.
        removeObserve()
    }

    private fun observe(recyclerView: RecyclerView) {
        // Keeps one callback on the list. onDestroyView removes it, so a rebuilt view gets its
        // own.
        if (mObserver != null) {
            return
        }

        // A failure here is swallowed: the page still shows, but list changes may not reach the
        // RecyclerView.
        try {
            mObserver = recyclerView.getHallObservableListener(DrawableContainer::class.java)
            mImgList?.addOnListChangedCallback(mObserver)
        } catch (e: Exception) {

        }
    }

    private fun removeObserve() {
        if (mObserver == null) {
            return
        }

        try {
            mImgList?.removeOnListChangedCallback(mObserver)
            // Cleared only after removal succeeds, so the next observe call adds a fresh callback.
            mObserver = null
        } catch (e: Exception) {

        }
    }
}
