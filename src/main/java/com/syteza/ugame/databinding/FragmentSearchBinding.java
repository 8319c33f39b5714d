/*
 * Declares the view fields and the two bindable variables of the search screen's binding, and
 * offers static factories that inflate fragment_search or bind an existing view. Subclasses supply
 * the two setters and so decide whether a new SearchViewModel or SearchModel triggers a rebind;
 * the getters only return what was stored. The factories without a component argument forward to
 * the overloads that take one, passing DataBindingUtil's default component.
 */
package com.syteza.ugame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syteza.ugame.R;
import com.syteza.ugame.data.model.SearchModel;
import com.syteza.ugame.ui.search.SearchViewModel;

public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cleanBtn;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView localList;

  @NonNull
  public final LinearLayout localListLayout;

  @NonNull
  public final RecyclerView remoteList;

  @NonNull
  public final TextView searchCloseBtn;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final LinearLayout shopListLayout;

  /**
   * Written by the subclass setter; getSearchViewModel returns it as is, null included.
   */
  @Bindable
  protected SearchViewModel mSearchViewModel;

  /**
   * Written by the subclass setter, which may also register it for property changes.
   */
  @Bindable
  protected SearchModel mSearchData;

  /**
   * The views arrive already cast from the bindings array, and _localFieldCount tells the base
   * class how many observable registration slots to allocate.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cleanBtn, LinearLayout emptyView, RecyclerView localList,
      LinearLayout localListLayout, RecyclerView remoteList, TextView searchCloseBtn,
      EditText searchEdit, LinearLayout shopListLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cleanBtn = cleanBtn;
    this.emptyView = emptyView;
    this.localList = localList;
    this.localListLayout = localListLayout;
    this.remoteList = remoteList;
    this.searchCloseBtn = searchCloseBtn;
    this.searchEdit = searchEdit;
    this.shopListLayout = shopListLayout;
  }

  public abstract void setSearchViewModel(@Nullable SearchViewModel searchViewModel);

  @Nullable
  public SearchViewModel getSearchViewModel() {
    return mSearchViewModel;
  }

  public abstract void setSearchData(@Nullable SearchModel searchData);

  @Nullable
  public SearchModel getSearchData() {
    return mSearchData;
  }

  /**
   * Uses DataBindingUtil's default component, so a component set there applies to every binding
   * made through this overload.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root view gets no layout parameters from a
    // parent.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with the fragment_search layout id and casts the returned
    // binding to this type.
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }
}
