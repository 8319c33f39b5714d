/*
 * Shows a search screen whose layout is data-bound to a fragment-scoped SearchViewModel and its
 * mSearchModel. Each text edit is sent to postSearch. Results appear in two horizontal lists whose
 * adapters wrap the view model's mLocalList and mRemoteList, and the view model's observe is
 * handed both RecyclerViews. initRecyclerView needs the created view, so it runs in onViewCreated.
 * The Done key moves accessibility focus to the first list with results. The screen closes by
 * navigating up, either through the close button or the view model's finish callback. The keyboard
 * is shown on open and hidden in onDestroy.
 */
package com.syteza.ugame.ui.search

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syteza.ugame.BR
import com.syteza.ugame.R
import com.syteza.ugame.data.model.AppInfoModel
import com.syteza.ugame.ui.DataBindingViewHolder
import com.syteza.ugame.util.InjectorUtil
import com.syteza.ugame.util.L

class SearchFragment : Fragment() {

    /**
     * Scoped to this fragment's own viewModelStore, so it is not shared with the activity. It is
     * created on first access, which is in onCreateView.
     */
    private val mSearchViewModel by lazy {
        ViewModelProvider(viewModelStore, InjectorUtil.getSearchModelFactory())
                .get(SearchViewModel::class.java)
    }

    /**
     * Each adapter keeps a reference to the view model's list, with no copy. Changes show only
     * once the adapter is notified, which this class never does itself.
     */
    private val mLocalAdapter by lazy {
        SearchRecyclerAdapter(mSearchViewModel.mLocalList)
    }

    private val mRemoteAdapter by lazy {
        SearchRecyclerAdapter(mSearchViewModel.mRemoteList)
    }

    /**
     * lazy caches its first result, so if activity is null on first access, mImm stays null for
     * the fragment's lifetime and every keyboard call is skipped.
     */
    private val mImm by lazy {
        activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        L.v("SearchFragment ::: onCreateView")
        val binding: ViewDataBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false)

        binding.setVariable(BR.searchViewModel, mSearchViewModel)
        binding.setVariable(BR.searchData, mSearchViewModel.mSearchModel)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This has to run here rather than in onCreateView because initRecyclerView calls
        // requireView, which throws until onCreateView has returned a view.
        initRecyclerView()
        // Any exception from finding the NavController or navigating is swallowed. One case is a
        // fragment that is not hosted by a NavHostFragment.
        mSearchViewModel.setFinishCallback {
            try {
                NavHostFragment.findNavController(this).navigateUp()
            } catch (exception: Exception) {
                //do nothing
            }
        }

        /**
         * search_edit.addTextChangedListener
         * When the text value of search_edit changes,
         * refresh the list, and update the search_edit
         * right side icon display status
         */
        view.findViewById<EditText>(R.id.search_edit).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Every edit triggers a search, including clearing the field. A null editable is
                // searched as an empty query.
                mSearchViewModel.postSearch(editable?.toString() ?: "")

                // The clear button is shown only while there is text to clear.
                if (editable?.toString().isNullOrEmpty()) {
                    view.findViewById<ImageView>(R.id.clean_btn).visibility = View.GONE
                } else {
                    view.findViewById<ImageView>(R.id.clean_btn).visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //do nothing
            }
        })

        // Done is forced as the IME action so that the listener below receives IME_ACTION_DONE.
        view.findViewById<EditText>(R.id.search_edit).imeOptions = EditorInfo.IME_ACTION_DONE
        view.findViewById<EditText>(R.id.search_edit).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The order is local results first, then remote results, then the empty view only
                // if it is visible. With none of these, nothing is focused.
                if (mSearchViewModel.mSearchModel.mLocalHasInfo) {
                    view.findViewById<RecyclerView>(R.id.local_list)
                        .sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                } else if (mSearchViewModel.mSearchModel.mRemoteHasInfo) {
                    view.findViewById<RecyclerView>(R.id.remote_list)
                        .sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                } else if (view.findViewById<LinearLayout>(R.id.empty_view).visibility == View.VISIBLE) {
                    view.findViewById<LinearLayout>(R.id.empty_view)
                        .sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
                }

            }
            // Returning false leaves the action unconsumed, so the system's default handling of
            // Done still runs.
            false
        }

        view.findViewById<ImageView>(R.id.clean_btn).setOnClickListener {
            // An empty field does nothing. setText("") fires afterTextChanged, which posts an
            // empty search and hides this button.
            if (!view.findViewById<EditText>(R.id.search_edit).text?.toString().isNullOrEmpty()) {
                view.findViewById<EditText>(R.id.search_edit).setText("")
                view.findViewById<ImageView>(R.id.clean_btn)
                    .announceForAccessibility(view.findViewById<ImageView>(R.id.clean_btn).contentDescription)
                view.findViewById<ImageView>(R.id.clean_btn).sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            }
        }

        view.findViewById<TextView>(R.id.search_close_btn).setOnClickListener {
            // The fragment navigates away first. The announcement afterwards reads the button's
            // contentDescription.
            NavHostFragment.findNavController(this).navigateUp()
            view.findViewById<TextView>(R.id.search_close_btn)
                .announceForAccessibility(view.findViewById<TextView>(R.id.search_close_btn).contentDescription)
            view.findViewById<TextView>(R.id.search_close_btn).sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        }

        // The keyboard is requested only if the field actually took focus. SHOW_IMPLICIT marks
        // this as an implicit request rather than one the user asked for.
        if (view.findViewById<EditText>(R.id.search_edit).requestFocus()) {
            mImm?.showSoftInput(view.findViewById<EditText>(R.id.search_edit), InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * The keyboard is hidden through whichever view holds focus in the activity at destroy time.
     * If nothing has focus, it is left alone.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity?.currentFocus?.let { focusView ->
            mImm?.hideSoftInputFromWindow(focusView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Adapters are attached before observe receives the two RecyclerViews, so observe gets lists
     * that already have their adapters.
     */
    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.local_list).let { localList ->
            localList.layoutManager = LinearLayoutManager(localList.context, RecyclerView.HORIZONTAL, false)
            localList.adapter = mLocalAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.remote_list).let { remoteList ->
            remoteList.layoutManager = LinearLayoutManager(remoteList.context, RecyclerView.HORIZONTAL, false)
            remoteList.adapter = mRemoteAdapter
        }
        mSearchViewModel.observe(
                requireView().findViewById(R.id.local_list),
                requireView().findViewById(R.id.remote_list)
        )
    }

    /**
     * Declared inner so it can use the fragment's layoutInflater and mSearchViewModel.
     */
    inner class SearchRecyclerAdapter(
            private val appList: List<AppInfoModel>
    ) : RecyclerView.Adapter<DataBindingViewHolder>() {

        override fun getItemCount(): Int {
            return appList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
            val binding: ViewDataBinding = DataBindingUtil.inflate(
                    layoutInflater, R.layout.item_group_fragment_search, parent, false
            )
            return DataBindingViewHolder(binding)
        }

        /**
         * Each row gets its own AppInfoModel plus the shared view model. executePendingBindings
         * applies the values at once, so a recycled row does not briefly show the previous item's
         * data.
         */
        override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
            val binding: ViewDataBinding = holder.mDataBinding
            binding.setVariable(BR.appInfoModel, appList[position])
            binding.setVariable(BR.searchViewModel, mSearchViewModel)
            binding.executePendingBindings()
        }
    }

}
