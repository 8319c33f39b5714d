/*
 * Defines the binding type for the item_list_fragment_detail layout, which holds a
 * DrawableContainer and a DetailViewModel as bindable variables. The subclass implements both
 * setters and decides which of them trigger view updates. The static inflate overloads all reach
 * ViewDataBinding.inflateInternal with this layout id. Those without a component argument fill in
 * DataBindingUtil's default component. bind wraps a view already inflated from that layout.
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
import com.syteza.ugame.data.model.DrawableContainer;
import com.syteza.ugame.ui.detail.DetailViewModel;

public abstract class ItemListFragmentDetailBinding extends ViewDataBinding {
  /**
   * The image source for the layout's single view. The subclass observes it, so changes to its
   * properties refresh the image.
   */
  @Bindable
  protected DrawableContainer mDc;

  @Bindable
  protected DetailViewModel mDetailViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks.
   */
  protected ItemListFragmentDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDc(@Nullable DrawableContainer dc);

  @Nullable
  public DrawableContainer getDc() {
    return mDc;
  }

  public abstract void setDetailViewModel(@Nullable DetailViewModel detailViewModel);

  @Nullable
  public DetailViewModel getDetailViewModel() {
    return mDetailViewModel;
  }

  @NonNull
  public static ItemListFragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListFragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters.
    return ViewDataBinding.<ItemListFragmentDetailBinding>inflateInternal(inflater, R.layout.item_list_fragment_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListFragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListFragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated root has no parent and so no parent layout parameters.
    return ViewDataBinding.<ItemListFragmentDetailBinding>inflateInternal(inflater, R.layout.item_list_fragment_detail, null, false, component);
  }

  public static ItemListFragmentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListFragmentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an item_list_fragment_detail layout, because the result is cast to this
    // type.
    return (ItemListFragmentDetailBinding)bind(component, view, R.layout.item_list_fragment_detail);
  }
}
