/*
 * Defines the binding type for the item_list_fragment_hall layout, with three bindable variables:
 * an AppInfoModel, an AppStateDetailModel and a HallModel. It also exposes three views from the
 * layout as public final fields, which a subclass passes into the constructor after it has located
 * them. The subclass implements the setters, which record what must be redrawn. Every inflate
 * overload reaches ViewDataBinding.inflateInternal with this layout id, and the overloads without
 * a component argument use DataBindingUtil's default component. bind wraps a view already inflated
 * from that layout.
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
import com.syteza.ugame.data.model.AppStateDetailModel;
import com.syteza.ugame.data.model.HallModel;

public abstract class ItemListFragmentHallBinding extends ViewDataBinding {
  /**
   * The three public views are fixed once construction ends, so callers can use them directly
   * without going through the bindable variables.
   */
  public final ImageView cardBg;

  public final ImageView cardDefaultBg;

  public final View cardOverlay;

  @Bindable
  protected AppInfoModel mAppInfoModel;

  /**
   * The getter and setter for this field are named HallItemView, while its type is
   * AppStateDetailModel.
   */
  @Bindable
  protected AppStateDetailModel mHallItemView;

  @Bindable
  protected HallModel mHallMode;

  /**
   * The three views are stored as they are given. A subclass has to locate them in the inflated
   * layout before calling this constructor.
   */
  protected ItemListFragmentHallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cardBg, ImageView cardDefaultBg, View cardOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardBg = cardBg;
    this.cardDefaultBg = cardDefaultBg;
    this.cardOverlay = cardOverlay;
  }

  public abstract void setAppInfoModel(@Nullable AppInfoModel appInfoModel);

  @Nullable
  public AppInfoModel getAppInfoModel() {
    return mAppInfoModel;
  }

  public abstract void setHallItemView(@Nullable AppStateDetailModel hallItemView);

  @Nullable
  public AppStateDetailModel getHallItemView() {
    return mHallItemView;
  }

  public abstract void setHallMode(@Nullable HallModel hallMode);

  @Nullable
  public HallModel getHallMode() {
    return mHallMode;
  }

  @NonNull
  public static ItemListFragmentHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListFragmentHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListFragmentHallBinding>inflateInternal(inflater, R.layout.item_list_fragment_hall, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListFragmentHallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListFragmentHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root has no parent layout parameters until it is
    // attached.
    return ViewDataBinding.<ItemListFragmentHallBinding>inflateInternal(inflater, R.layout.item_list_fragment_hall, null, false, component);
  }

  public static ItemListFragmentHallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListFragmentHallBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an item_list_fragment_hall layout, because the result is cast
    // to this type.
    return (ItemListFragmentHallBinding)bind(component, view, R.layout.item_list_fragment_hall);
  }
}
