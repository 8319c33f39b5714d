/*
 * Holds the detail page's views and its two bound variables, and offers static inflate and bind
 * entry points that all target R.layout.fragment_detail. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts, which call
 * into ViewDataBinding. A concrete subclass supplies the two abstract setters, which are the only
 * way shown to change mAppInfoModel and mDetailViewModel; the getters just return those fields.
 * Callers must null-check every @Nullable view before using it.
 */
package com.syteza.ugame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syteza.ugame.R;
import com.syteza.ugame.data.model.AppInfoModel;
import com.syteza.ugame.ui.detail.DetailViewModel;
import com.syteza.ugame.ui.detail.StateButtonView;

/**
 * Named views and variables of the detail page, shared by its three layouts (layout/, layout-land/,
 * layout-land-2560x1480/); views present in only some of them are null in the others.
 */
public abstract class FragmentDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @Nullable
  public final RelativeLayout detailCard;

  @NonNull
  public final TextView detailDesc;

  @NonNull
  public final TextView detailDescTitle;

  @Nullable
  public final TextView detailGrade;

  @NonNull
  public final ImageView detailIcon;

  @NonNull
  public final RecyclerView detailImgList;

  @NonNull
  public final StateButtonView detailInstallBtn;

  @Nullable
  public final LinearLayout detailInstallInfo;

  @Nullable
  public final TextView detailName;

  @NonNull
  public final View detailStar1;

  @NonNull
  public final View detailStar2;

  @NonNull
  public final View detailStar3;

  @NonNull
  public final View detailStar4;

  @NonNull
  public final View detailStar5;

  @Nullable
  public final LinearLayout detailStars;

  @Nullable
  public final LinearLayout detailTag;

  @Nullable
  public final View halvingLine;

  @Bindable
  protected AppInfoModel mAppInfoModel;

  /**
   * Same contract as mAppInfoModel, and it is changed through setDetailViewModel.
   */
  @Bindable
  protected DetailViewModel mDetailViewModel;

  protected FragmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, RelativeLayout detailCard, TextView detailDesc, TextView detailDescTitle,
      TextView detailGrade, ImageView detailIcon, RecyclerView detailImgList,
      StateButtonView detailInstallBtn, LinearLayout detailInstallInfo, TextView detailName,
      View detailStar1, View detailStar2, View detailStar3, View detailStar4, View detailStar5,
      LinearLayout detailStars, LinearLayout detailTag, View halvingLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.detailCard = detailCard;
    this.detailDesc = detailDesc;
    this.detailDescTitle = detailDescTitle;
    this.detailGrade = detailGrade;
    this.detailIcon = detailIcon;
    this.detailImgList = detailImgList;
    this.detailInstallBtn = detailInstallBtn;
    this.detailInstallInfo = detailInstallInfo;
    this.detailName = detailName;
    this.detailStar1 = detailStar1;
    this.detailStar2 = detailStar2;
    this.detailStar3 = detailStar3;
    this.detailStar4 = detailStar4;
    this.detailStar5 = detailStar5;
    this.detailStars = detailStars;
    this.detailTag = detailTag;
    this.halvingLine = halvingLine;
  }

  /**
   * Implemented by the concrete binding, and null is accepted, which clears the model for later
   * binding.
   */
  public abstract void setAppInfoModel(@Nullable AppInfoModel appInfoModel);

  @Nullable
  public AppInfoModel getAppInfoModel() {
    return mAppInfoModel;
  }

  public abstract void setDetailViewModel(@Nullable DetailViewModel detailViewModel);

  @Nullable
  public DetailViewModel getDetailViewModel() {
    return mDetailViewModel;
  }

  /**
   * Follows LayoutInflater's rules: with attachToRoot false, root only supplies layout params and
   * the view is not added to it.
   */
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_detail and returns its binding, and component may
    // be null.
    return ViewDataBinding.<FragmentDetailBinding>inflateInternal(inflater, R.layout.fragment_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is detached and gets no parent layout params.
   */
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailBinding>inflateInternal(inflater, R.layout.fragment_detail, null, false, component);
  }

  /**
   * For a view already inflated from fragment_detail, such as the root a fragment created earlier.
   */
  @NonNull
  public static FragmentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed here fixes the binding type to this class.
    return (FragmentDetailBinding)bind(component, view, R.layout.fragment_detail);
  }
}
