/*
 * Shows the device's local apps in a six-column grid backed by the view model's shared list, and
 * drives a debounced search from the text field. While the view exists, a list-change listener for
 * the RecyclerView is registered with the view model; it is added in onViewCreated and dropped in
 * onDestroyView. Each edit forwards the text to the view model and shows the clear button only
 * while text is present. A fast, long swipe on the touch view navigates up.
 */
package com.syteza.ugame.ui.local

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.syteza.ugame.R
import com.syteza.ugame.util.InjectorUtil
import kotlinx.android.synthetic.main.fragment_local_app.view.*

class LocalAppFragment : Fragment() {
    private val mViewModel by lazy {
        ViewModelProviders.of(this, InjectorUtil.getLocalAppModelFactory())[LocalAppViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_local_app, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.addObserve(requireView().local_apps_list)
        requireView().local_apps_list.layoutManager = GridLayoutManager(context, 6)
        // The adapter gets the repository's list object straight from the view model, so the grid
        // shows whatever that list holds when it lays out.
        requireView().local_apps_list.adapter = LocalAppListAdapter(requireContext(), mViewModel.getLocalApps())
        // The decoration count matches the span count of 6 given to the GridLayoutManager.
        requireView().local_apps_list.addItemDecoration(LocalAppItemDecoration(6))
        requireView().local_app_search_edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit reschedules the search, including one that empties the field; a null
                // Editable becomes an empty keyword. Typing "a" then "ab" within 500 ms runs only
                // the search for "ab".
                mViewModel.postLocalSearch(s?.toString() ?: "")
                if (s?.toString().isNullOrEmpty()) {
                    requireView().local_clean_btn.visibility = View.GONE
                } else {
                    requireView().local_clean_btn.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        requireView().local_clean_btn.setOnClickListener( object : View.OnClickListener{
            override fun onClick(v: View?) {
                val content = requireView().local_app_search_edit.text?.toString()
                if (!content.isNullOrEmpty()) {
                    // Clearing the text fires afterTextChanged above, which posts the empty search
                    // and hides this button, so the click needs no direct view-model call.
                    requireView().local_app_search_edit.setText("")
                    requireView().local_app_search_edit.clearFocus()
                }
            }
        })
        // Both limits are strict: velocity 2000 with moveDistance 200 does not trigger.
        requireView().local_touch_view.setUpTriggers { velocity: Float, moveDistance: Float -> velocity > 2000 && moveDistance > 150 }
        requireView().local_touch_view.setUpTriggerAction { findNavController().navigateUp() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives the view, so its listener, which holds the old RecyclerView,
        // must be dropped here before a new view is created.
        mViewModel.removeObserve()
    }

    override fun onStop() {
        super.onStop()
    }
}
