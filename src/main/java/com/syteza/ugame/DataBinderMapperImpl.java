/*
 * Resolves binding classes for the app's data-bound layouts. Given an inflated view and its layout
 * resource id, it picks the binding implementation that matches the root view's tag. It also
 * offers a reverse lookup from tag to layout and from property id to name. A static table turns
 * resource ids into small local ids that drive a switch, and two inner holder classes carry the
 * string tables. A root tag such as "layout/fragment_hall_0" names both the resource folder and
 * the layout, which is how the landscape and 2560x1480 variants of one layout get different
 * binding classes.
 */
package com.syteza.ugame;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syteza.ugame.databinding.FragmentDetailBindingImpl;
import com.syteza.ugame.databinding.FragmentDetailBindingLand2560x1480Impl;
import com.syteza.ugame.databinding.FragmentDetailBindingLandImpl;
import com.syteza.ugame.databinding.FragmentGameManagerItemBindingImpl;
import com.syteza.ugame.databinding.FragmentHallBindingImpl;
import com.syteza.ugame.databinding.FragmentSearchBindingImpl;
import com.syteza.ugame.databinding.ItemGroupFragmentSearchBindingImpl;
import com.syteza.ugame.databinding.ItemListFragmentDetailBindingImpl;
import com.syteza.ugame.databinding.ItemListFragmentHallBindingImpl;
import com.syteza.ugame.databinding.ItemListFragmentHallBindingLand2560x1480Impl;
import com.syteza.ugame.databinding.ItemListFragmentLocalAppBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key. The
   * greater-than-zero checks below rely on 0 meaning an unknown layout.
   */
  private static final int LAYOUT_FRAGMENTDETAIL = 1;

  private static final int LAYOUT_FRAGMENTGAMEMANAGERITEM = 2;

  private static final int LAYOUT_FRAGMENTHALL = 3;

  private static final int LAYOUT_FRAGMENTSEARCH = 4;

  private static final int LAYOUT_ITEMGROUPFRAGMENTSEARCH = 5;

  private static final int LAYOUT_ITEMLISTFRAGMENTDETAIL = 6;

  private static final int LAYOUT_ITEMLISTFRAGMENTHALL = 7;

  private static final int LAYOUT_ITEMLISTFRAGMENTLOCALAPP = 8;

  /**
   * Maps R.layout resource ids to the local ids above and is sized for its eight entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syteza.ugame.R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syteza.ugame.R.layout.fragment_game_manager_item, LAYOUT_FRAGMENTGAMEMANAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syteza.ugame.R.layout.fragment_hall, LAYOUT_FRAGMENTHALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syteza.ugame.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syteza.ugame.R.layout.item_group_fragment_search, LAYOUT_ITEMGROUPFRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syteza.ugame.R.layout.item_list_fragment_detail, LAYOUT_ITEMLISTFRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syteza.ugame.R.layout.item_list_fragment_hall, LAYOUT_ITEMLISTFRAGMENTHALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.syteza.ugame.R.layout.item_list_fragment_local_app, LAYOUT_ITEMLISTFRAGMENTLOCALAPP);
  }

  /**
   * Example: a view inflated from R.layout.fragment_detail in landscape carries the tag
   * "layout-land/fragment_detail_0". The lookup gives 1, and the first check in that case returns
   * FragmentDetailBindingLandImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout must carry its tag, since without it no variant can be chosen.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTDETAIL: {
          if ("layout-land/fragment_detail_0".equals(tag)) {
            return new FragmentDetailBindingLandImpl(component, view);
          }
          if ("layout-land-2560x1480/fragment_detail_0".equals(tag)) {
            return new FragmentDetailBindingLand2560x1480Impl(component, view);
          }
          if ("layout/fragment_detail_0".equals(tag)) {
            return new FragmentDetailBindingImpl(component, view);
          }
          // Tags are compared exactly, so a tag from an unlisted resource folder throws here
          // instead of falling back to the default binding.
          throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMEMANAGERITEM: {
          if ("layout/fragment_game_manager_item_0".equals(tag)) {
            return new FragmentGameManagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_manager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHALL: {
          if ("layout/fragment_hall_0".equals(tag)) {
            return new FragmentHallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hall is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPFRAGMENTSEARCH: {
          if ("layout/item_group_fragment_search_0".equals(tag)) {
            return new ItemGroupFragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTFRAGMENTDETAIL: {
          if ("layout/item_list_fragment_detail_0".equals(tag)) {
            return new ItemListFragmentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_fragment_detail is invalid. Received: " + tag);
        }
        // item_list_fragment_hall has a default variant and a 2560x1480 landscape variant, each
        // with its own binding class.
        case  LAYOUT_ITEMLISTFRAGMENTHALL: {
          if ("layout/item_list_fragment_hall_0".equals(tag)) {
            return new ItemListFragmentHallBindingImpl(component, view);
          }
          if ("layout-land-2560x1480/item_list_fragment_hall_0".equals(tag)) {
            return new ItemListFragmentHallBindingLand2560x1480Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_fragment_hall is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTFRAGMENTLOCALAPP: {
          if ("layout/item_list_fragment_local_app_0".equals(tag)) {
            return new ItemListFragmentLocalAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_fragment_local_app is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the lookup table, because every switch case either
    // returns or throws.
    return null;
  }

  /**
   * Overload for layouts inflated with several root views, where only the first view's tag is
   * checked. A null or empty array gives null, and an untagged first view of a known layout
   * throws. Every other path returns null, since no layout here has a multi-root case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag to its R.layout id, where several tags can give the same id. For
   * example, both landscape fragment_detail tags and the default one all give
   * R.layout.fragment_detail.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields 0 instead of unboxing null, which matches the 0 returned for a null
    // tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR id, or null for an id outside 0 to 42, because
   * SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns exactly one mapper, the base-adapters library's, so bindings and ids from that library
   * resolve alongside these.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built only when convertBrIdToString first touches it, since a
   * nested class is initialized on first use. Its 43 entries mirror the BR constants for ids 0
   * through 42.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(43);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "appInfoModel");
      sKeys.put(2, "bigPath");
      sKeys.put(3, "bitmapPath");
      sKeys.put(4, "dc");
      sKeys.put(5, "detailViewModel");
      sKeys.put(6, "drawable");
      sKeys.put(7, "hallItemView");
      sKeys.put(8, "hallMode");
      sKeys.put(9, "hallModel");
      sKeys.put(10, "localAppInfo");
      sKeys.put(11, "mAlpha");
      sKeys.put(12, "mAppName");
      sKeys.put(13, "mAppState");
      sKeys.put(14, "mCpuRate");
      sKeys.put(15, "mDesc");
      sKeys.put(16, "mDownLoadProgress");
      sKeys.put(17, "mGpuRate");
      sKeys.put(18, "mGrade");
      sKeys.put(19, "mHallIsEditMode");
      sKeys.put(20, "mInstallTimes");
      sKeys.put(21, "mIsAppListInitializing");
      sKeys.put(22, "mIsEditMode");
      sKeys.put(23, "mIsSelected");
      sKeys.put(24, "mLaunchAnim");
      sKeys.put(25, "mLocalHasInfo");
      sKeys.put(26, "mLocalSearchResultIsEmpty");
      sKeys.put(27, "mRefreshRate");
      sKeys.put(28, "mRemoteHasInfo");
      sKeys.put(29, "mRemoteSearchResultIsEmpty");
      sKeys.put(30, "mRequestState");
      sKeys.put(31, "mSelected");
      sKeys.put(32, "mSettingBtnNotice");
      sKeys.put(33, "mSize");
      sKeys.put(34, "mStarLevel");
      sKeys.put(35, "mTemperature");
      sKeys.put(36, "mVipBtnNotice");
      sKeys.put(37, "managerViewModel");
      sKeys.put(38, "path");
      sKeys.put(39, "searchData");
      sKeys.put(40, "searchViewModel");
      sKeys.put(41, "usefulBitmapPath");
      sKeys.put(42, "usefulPath");
    }
  }

  /**
   * Tag-to-layout table for getLayoutId, also built on first use. Its 11 keys are exactly the tags
   * getDataBinder accepts, so the two must change together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout-land/fragment_detail_0", com.syteza.ugame.R.layout.fragment_detail);
      sKeys.put("layout-land-2560x1480/fragment_detail_0", com.syteza.ugame.R.layout.fragment_detail);
      sKeys.put("layout/fragment_detail_0", com.syteza.ugame.R.layout.fragment_detail);
      sKeys.put("layout/fragment_game_manager_item_0", com.syteza.ugame.R.layout.fragment_game_manager_item);
      sKeys.put("layout/fragment_hall_0", com.syteza.ugame.R.layout.fragment_hall);
      sKeys.put("layout/fragment_search_0", com.syteza.ugame.R.layout.fragment_search);
      sKeys.put("layout/item_group_fragment_search_0", com.syteza.ugame.R.layout.item_group_fragment_search);
      sKeys.put("layout/item_list_fragment_detail_0", com.syteza.ugame.R.layout.item_list_fragment_detail);
      sKeys.put("layout/item_list_fragment_hall_0", com.syteza.ugame.R.layout.item_list_fragment_hall);
      sKeys.put("layout-land-2560x1480/item_list_fragment_hall_0", com.syteza.ugame.R.layout.item_list_fragment_hall);
      sKeys.put("layout/item_list_fragment_local_app_0", com.syteza.ugame.R.layout.item_list_fragment_local_app);
    }
  }
}
