/*
 * Declares the abstract binding for the game manager item layout: it exposes the icon, name and
 * button views and holds a ManagementViewModel and an AppInfoModel as bindable variables, leaving
 * both setters to a concrete subclass. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_game_manager_item, and the
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.syteza.ugame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syteza.ugame.R;
import com.syteza.ugame.data.model.AppInfoModel;
import com.syteza.ugame.ui.management.ManagementViewModel;

public abstract class FragmentGameManagerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView btn;

  @Bindable
  protected ManagementViewModel mManagerViewModel;

  @Bindable
  protected AppInfoModel mAppInfoModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, where it sizes the observer slots
   * available to the subclass.
   */
  protected FragmentGameManagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appIcon, TextView appName, ImageView btn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.appName = appName;
    this.btn = btn;
  }

  public abstract void setManagerViewModel(@Nullable ManagementViewModel managerViewModel);

  @Nullable
  public ManagementViewModel getManagerViewModel() {
    return mManagerViewModel;
  }

  public abstract void setAppInfoModel(@Nullable AppInfoModel appInfoModel);

  @Nullable
  public AppInfoModel getAppInfoModel() {
    return mAppInfoModel;
  }

  /**
   * Follows LayoutInflater rules: with attachToRoot false, root only supplies layout params and
   * the view is not added to it.
   */
  @NonNull
  public static FragmentGameManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentGameManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGameManagerItemBinding>inflateInternal(inflater, R.layout.fragment_game_manager_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container layout params are applied to the root view.
   */
  @NonNull
  public static FragmentGameManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentGameManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGameManagerItemBinding>inflateInternal(inflater, R.layout.fragment_game_manager_item, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_game_manager_item and returns the binding for it using
   * the default component.
   */
  public static FragmentGameManagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentGameManagerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentGameManagerItemBinding)bind(component, view, R.layout.fragment_game_manager_item);
  }
}
