/*
 * Defines the binding type for the item_group_fragment_search layout, with an AppInfoModel and a
 * SearchViewModel as its two bindable variables. A concrete subclass implements both setters, so
 * that assigning a variable can mark views for refresh. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. The overloads without a component argument
 * pass DataBindingUtil's default component. bind attaches the type to a view that was already
 * inflated from the same layout. Callers get instances through these static factories, not the
 * protected constructor.
 */
package com.syteza.ugame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syteza.ugame.R;
import com.syteza.ugame.data.model.AppInfoModel;
import com.syteza.ugame.ui.search.SearchViewModel;

public abstract class ItemGroupFragmentSearchBinding extends ViewDataBinding {
  /**
   * The app row the layout displays. It is written only through the abstract setter, so the
   * subclass can record the change before a rebind.
   */
  @Bindable
  protected AppInfoModel mAppInfoModel;

  /**
   * Read by the subclass when its action view is clicked, not while views are bound.
   */
  @Bindable
  protected SearchViewModel mSearchViewModel;

  /**
   * _localFieldCount is how many observable slots the subclass reserves for change tracking.
   */
  protected ItemGroupFragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAppInfoModel(@Nullable AppInfoModel appInfoModel);

  @Nullable
  public AppInfoModel getAppInfoModel() {
    return mAppInfoModel;
  }

  public abstract void setSearchViewModel(@Nullable SearchViewModel searchViewModel);

  @Nullable
  public SearchViewModel getSearchViewModel() {
    return mSearchViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static ItemGroupFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGroupFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGroupFragmentSearchBinding>inflateInternal(inflater, R.layout.item_group_fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupFragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGroupFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the returned root view has no parent layout parameters until
    // it is added to a container.
    return ViewDataBinding.<ItemGroupFragmentSearchBinding>inflateInternal(inflater, R.layout.item_group_fragment_search, null, false, component);
  }

  public static ItemGroupFragmentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupFragmentSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of an item_group_fragment_search layout, because the
    // result is cast straight to this type.
    return (ItemGroupFragmentSearchBinding)bind(component, view, R.layout.item_group_fragment_search);
  }
}
