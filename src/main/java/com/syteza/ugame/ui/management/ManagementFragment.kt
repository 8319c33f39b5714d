/*
 * Shows a grid of apps loaded by ManagementViewModel: each list it emits hides the loading spinner
 * and text, reveals the RecyclerView and goes to a ListAdapter that matches rows by package name.
 * Loading starts in onResume, so it reruns every time the screen returns to the foreground.
 * onViewCreated must run first, because it attaches the adapter, the observer and the click and
 * back handlers, and onScreenChanged needs the view to exist. Each row binds its app model and
 * this fragment's view model through data binding.
 */
package com.syteza.ugame.ui.management

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.accessibility.AccessibilityEvent
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MarginLayoutParamsCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.syteza.ugame.BR
import com.syteza.ugame.R
import com.syteza.ugame.base.ex.observe
import com.syteza.ugame.ui.DataBindingViewHolder
import com.syteza.ugame.ui.NavigationViewModule
import com.syteza.ugame.ui.dialog.ConfirmDialog
import com.syteza.ugame.util.L
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein

class ManagementFragment : Fragment(), KodeinAware {
    override val kodein by kodein()
    private val confirmDialog = ConfirmDialog()
    /**
     * Scoped to this fragment and built by a factory that receives the Kodein container.
     */
    private val viewModel: ManagementViewModel by viewModels { ManagementViewModelFactory(kodein) }
    /**
     * Scoped to the hallFragment navigation graph entry, so every fragment in that graph gets the
     * same instance for as long as that entry is on the back stack.
     */
    private val mNavigationViewModule by navGraphViewModels<NavigationViewModule>(R.id.hallFragment)
    /**
     * Lazy because the inner adapter is created on first use in onViewCreated, not when the
     * fragment is constructed.
     */
    private val appItemAdapter by lazy { AppItemAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_game_manager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the orientation layout to the freshly created view; it cannot run in
        // onCreateView because it calls requireView.
        onScreenChanged(resources.configuration)
        requireView().findViewById<RecyclerView>(R.id.mgrAppList).adapter = appItemAdapter

        // Runs on every emission: the loading views stay hidden after the first list, and
        // submitList diffs each new list against the old one using diffCallback.
        observe(viewModel.appItems) {
            requireView().findViewById<ProgressBar>(R.id.mgrLoadingProgress).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.mgrLoadingTxt).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.mgrAppList).visibility = View.VISIBLE
            appItemAdapter.submitList(it)
        }
        requireView().findViewById<ImageView>(R.id.backBtn).setOnClickListener {
            // Pops the back stack first and then announces the button's content description for
            // accessibility services.
            quit()
            requireView().findViewById<ImageView>(R.id.backBtn)
                .announceForAccessibility(requireView().findViewById<ImageView>(R.id.backBtn)
                    .contentDescription)
            requireView().findViewById<ImageView>(R.id.backBtn)
                .sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        }

        requireView().findViewById<EditText>(R.id.management_search_edit).setOnClickListener {
            findNavController().navigate(R.id.action_management_to_search)
        }
        // Registered with this fragment as lifecycle owner, so the callback only intercepts back
        // while the fragment is started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {//system back leaves this screen
            quit()
        }
    }

    private fun onScreenChanged(newConfig: Configuration) {
        // Landscape gets 6 columns; portrait and any other orientation get 3. The safe cast skips
        // the span change when the list has no GridLayoutManager.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (requireView().findViewById<RecyclerView>(R.id.mgrAppList)?.layoutManager as? GridLayoutManager)?.spanCount =
                6
            requireView().findViewById<ImageView>(R.id.backBtn).run {

                //landscape back
                val backBtnMargin = this.resources.getDimension(R.dimen.management_back_margin_start).toInt()

                (this.layoutParams as ConstraintLayout.LayoutParams).also {
                    // Only the left side takes the new dimension; top, right and bottom are copied
                    // from the current params, with 0 when the params are not margin params.
                    it.setMargins(
                        backBtnMargin,
                        (this.layoutParams as? MarginLayoutParams)?.topMargin ?: 0,
                        (this.layoutParams as? MarginLayoutParams)?.let {
                            MarginLayoutParamsCompat.getMarginEnd(it)
                        } ?: 0,
                        (this.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
                    )
                }
                // Reads the start margin back after the change so the log shows the applied value
                // next to the requested one.
                L.v("onScreenChanged ::: backBtn value = $backBtnMargin , margin = " + ((this.layoutParams as? MarginLayoutParams)
                    ?.let {
                        MarginLayoutParamsCompat.getMarginStart(it)
                    } ?: 0))
            }
            requireView().findViewById<EditText>(R.id.management_search_edit).run {
                val hMargin = this@ManagementFragment.resources.getDimension(R.dimen.management_edit_margin_h).toInt()
                (this.layoutParams as ConstraintLayout.LayoutParams).also {
                    // The same horizontal margin goes on both sides, which keeps the search field
                    // centred between its constraints.
                    it.setMargins(
                        hMargin,
                        it.topMargin,
                        hMargin,
                        it.bottomMargin
                    )
                }
                L.v("onScreenChanged ::: search value = $hMargin ,  margin = ${(this.layoutParams as ConstraintLayout.LayoutParams).marginStart}")
            }
        } else {
            (requireView().findViewById<RecyclerView>(R.id.mgrAppList)?.layoutManager as? GridLayoutManager)?.spanCount =
                3

            requireView().findViewById<ImageView>(R.id.backBtn).run {//portrait back
                // Portrait clears the back button's left margin to 0, undoing the landscape inset.
                val backBtnMargin = 0

                (this.layoutParams as ConstraintLayout.LayoutParams).also {
                    it.setMargins(
                        backBtnMargin,
                        (this.layoutParams as? MarginLayoutParams)?.topMargin ?: 0,
                        (this.layoutParams as? MarginLayoutParams)
                            ?.let {
                                MarginLayoutParamsCompat.getMarginEnd(it)
                            } ?: 0,
                        (this.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
                    )
                }
                L.v("onScreenChanged ::: backBtn value = $backBtnMargin ,  margin = " + ((this.layoutParams as? MarginLayoutParams)
                    ?.let {
                        MarginLayoutParamsCompat.getMarginStart(it)
                    } ?: 0))
            }
            requireView().findViewById<EditText>(R.id.management_search_edit).run {
                // Portrait uses the management_edit_margin_v dimension for both the left and right
                // margins.
                val vMargin = this.resources.getDimension(R.dimen.management_edit_margin_v).toInt()
                (this.layoutParams as ConstraintLayout.LayoutParams).also {
                    it.setMargins(
                        vMargin,
                        (this.layoutParams as? MarginLayoutParams)?.topMargin ?: 0,
                        vMargin,
                        (this.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
                    )
                }
                L.v("onScreenChanged ::: search value = $vMargin , margin = " + ((this.layoutParams as? MarginLayoutParams)
                    ?.let {
                        MarginLayoutParamsCompat.getMarginStart(it)
                    } ?: 0))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from the search screen refreshes the list.
        viewModel.loadInCoroutine()
    }

    private fun quit() {
        // Returns to the previous destination. Both the back button and the system back callback
        // come through here.
        findNavController().popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        confirmDialog.hide()
    }

    companion object {
        /**
         * Kept in the companion because it holds no state, so every adapter instance can share one
         * callback.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<AppItem>() {
            override fun areItemsTheSame(oldItem: AppItem, newItem: AppItem): Boolean {
                // Rows are identified by package name, so an item whose other fields change keeps
                // its row and is only rebound.
                return oldItem.pkgName == newItem.pkgName
            }

            override fun areContentsTheSame(oldItem: AppItem, newItem: AppItem): Boolean {
                // Uses AppItem equality; when it returns false, the row with the same package is
                // rebound instead of being replaced.
                return oldItem == newItem
            }
        }
    }

    private inner class AppItemAdapter : ListAdapter<AppItem, DataBindingViewHolder>(diffCallback) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
            // The row is inflated with attachToParent false, because RecyclerView attaches the
            // view itself.
            val dataBinding = DataBindingUtil.inflate<ViewDataBinding>(
                layoutInflater,
                R.layout.fragment_game_manager_item,
                parent,
                false
            )
            return DataBindingViewHolder(dataBinding)
        }

        override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
            with(holder.mDataBinding) {
                // data-binding variable ids for the app model and the view model
                setVariable(BR.appInfoModel, getItem(position).appInfoModel)
                // Hands the fragment's view model to each row, so the item layout binds to the
                // same instance that loads the list.
                setVariable(BR.managerViewModel, viewModel)
                // Applies the bindings immediately, so a recycled row never shows the previous
                // item's data for a frame.
                executePendingBindings()
            }
        }
    }
}
