/*
 * Declares the binding type for the local-app list item: it exposes the localAppIcon view, holds
 * the LocalAppInfo and AppInfoModel variables, and builds instances through static inflate and
 * bind helpers that all use R.layout.item_list_fragment_local_app.
 */
package com.syteza.ugame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syteza.ugame.R;
import com.syteza.ugame.data.model.AppInfoModel;
import com.syteza.ugame.data.model.LocalAppInfo;

public abstract class ItemListFragmentLocalAppBinding extends ViewDataBinding {
  @NonNull
  public final ImageView localAppIcon;

  @Bindable
  protected LocalAppInfo mLocalAppInfo;

  @Bindable
  protected AppInfoModel mAppInfoModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   */
  protected ItemListFragmentLocalAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView localAppIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.localAppIcon = localAppIcon;
  }

  /**
   * Subclasses store the value in mLocalAppInfo and schedule a rebind; the getter only returns the
   * field.
   */
  public abstract void setLocalAppInfo(@Nullable LocalAppInfo localAppInfo);

  @Nullable
  public LocalAppInfo getLocalAppInfo() {
    return mLocalAppInfo;
  }

  public abstract void setAppInfoModel(@Nullable AppInfoModel appInfoModel);

  @Nullable
  public AppInfoModel getAppInfoModel() {
    return mAppInfoModel;
  }

  /**
   * Overloads without a component pass DataBindingUtil's default component; those taking one are
   * deprecated.
   */
  @NonNull
  public static ItemListFragmentLocalAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListFragmentLocalAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout, attaching it to root only when attachToRoot is true,
    // and the result is cast to this type.
    return (ItemListFragmentLocalAppBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_list_fragment_local_app, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemListFragmentLocalAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListFragmentLocalAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent the view is inflated detached, so no parent layout params apply.
    return (ItemListFragmentLocalAppBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_list_fragment_local_app, null, false, bindingComponent);
  }

  /**
   * bind wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static ItemListFragmentLocalAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListFragmentLocalAppBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemListFragmentLocalAppBinding)bind(bindingComponent, view, R.layout.item_list_fragment_local_app);
  }
}
