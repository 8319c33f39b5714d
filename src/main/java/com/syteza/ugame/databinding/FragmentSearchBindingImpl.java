/*
 * Binds the search screen's views to an observable SearchModel, deciding which result lists,
 * empty-state view and plain View are shown and which empty-state icon and text appear. Setting
 * searchData, or a property change on it, marks bits in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears those bits, reads just the getters they select, and derives AND
 * and OR combinations of the local and remote flags before applying visibility, image, text and
 * content description. The SearchViewModel variable is only stored, and bit 6 (0x40) stands for a
 * full refresh.
 */
package com.syteza.ugame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syteza.ugame.R;

public class FragmentSearchBindingImpl extends FragmentSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings receives null for them.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps keys, some written as R.id constants, to slots 7 to 11 of the bindings array; slots
        // 0 to 6 hold the views whose tags the constructor clears.
        sViewsWithIds.put(2131296884, 7);
        sViewsWithIds.put(2131296445, 8);
        sViewsWithIds.put(R.id.search_close_btn, 9);
        sViewsWithIds.put(2131296712, 10);
        sViewsWithIds.put(2131296850, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * These views have no public field and are kept here because executeBindings writes to them:
     * slot 2 shows the empty-state image, slot 3 its text, and slot 5 is shown only when both
     * lists have info.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.view.View mboundView5;

    /**
     * Twelve slots: 0 to 6 for the tagged views and 7 to 11 from sViewsWithIds.
     */
    public FragmentSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, filled by setSearchData; the slot index in each cast must agree
        // with sViewsWithIds.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Clears the tags of the seven views in slots 0 to 6 after mapBindings has read them.
        this.emptyView.setTag(null);
        this.localListLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.shopListLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x40, which every field-driven mask in executeBindings includes, so the first
        // pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 40: searchViewModel, 39: searchData
        if (40 == variableId) {
            setSearchViewModel((com.syteza.ugame.ui.search.SearchViewModel) variable);
        }
        else if (39 == variableId) {
            setSearchData((com.syteza.ugame.data.model.SearchModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchViewModel(@Nullable com.syteza.ugame.ui.search.SearchViewModel SearchViewModel) {
        // Only stores the reference: it registers nothing, marks no bit and requests no rebind,
        // and executeBindings never reads this field.
        this.mSearchViewModel = SearchViewModel;
    }

    @Override
    public void setSearchData(@Nullable com.syteza.ugame.data.model.SearchModel SearchData) {
        // Registers the model in slot 0 so its property changes reach onFieldChange; a null model
        // is allowed and leaves every boolean read later at false.
        updateRegistration(0, SearchData);
        this.mSearchData = SearchData;
        synchronized(this) {
            // Bit 0 belongs to every mask below, so a new model makes all four properties be read
            // again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; other slots return false, meaning nothing was marked.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchData((com.syteza.ugame.data.model.SearchModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchData(com.syteza.ugame.data.model.SearchModel SearchData, int fieldId) {
        // Field id 0 signals that all properties may have changed, so it marks the same bit as a
        // new model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // searchData.mLocalSearchResultIsEmpty
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // searchData.mRemoteSearchResultIsEmpty
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // searchData.mLocalHasInfo
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // searchData.mRemoteHasInfo
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Other property ids leave the flags unchanged.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so changes arriving during this pass
        // schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int shopListLayoutAndroidVisibilitySearchDataMRemoteHasInfoViewVISIBLEViewGONE = 0;
        int localListLayoutAndroidVisibilitySearchDataMLocalHasInfoViewVISIBLEViewGONE = 0;
        int emptyViewAndroidVisibilitySearchDataMLocalHasInfoSearchDataMRemoteHasInfoViewGONEViewVISIBLE = 0;
        int mboundView5AndroidVisibilitySearchDataMLocalHasInfoAndMRemoteHasInfoViewVISIBLEViewGONE = 0;
        boolean searchDataMLocalHasInfoAndMRemoteHasInfo = false;
        boolean searchDataMRemoteHasInfo = false;
        boolean searchDataMLocalHasInfo = false;
        // Reads the model once; when it is null every boolean below keeps its default false.
        com.syteza.ugame.data.model.SearchModel searchData = mSearchData;
        boolean searchDataMLocalSearchResultIsEmpty = false;
        boolean searchDataMRemoteSearchResultIsEmpty = false;
        boolean searchDataMLocalHasInfoSearchDataMRemoteHasInfo = false;
        boolean searchDataMLocalSearchResultIsEmptyAndMRemoteSearchResultIsEmpty = false;
        android.graphics.drawable.Drawable android_drawableSearch_noresponseMboundView2AndroidDrawableSearch_empty_icon = null;
        java.lang.String searchDataMLocalSearchResultIsEmptyMboundView3ResourcesGetStringSearchNoresponseMboundView3ResourcesGetStringSearchEmptyTxt = null;
        java.lang.String searchDataMLocalSearchResultIsEmptyEmptyViewResourcesGetStringSearchNoresponseEmptyViewResourcesGetStringSearchEmptyTxt = null;

        // 0x7d is bits 0, 2, 3, 4, 5 and 6, every bit that can lead to a getter call in this
        // block.
        if ((dirtyFlags & 0x7dL) != 0) {


            // 0x4d is bits 0, 2, 3 and 6, because the empty-state image, text and content
            // description depend on both result-empty flags.
            if ((dirtyFlags & 0x4dL) != 0) {
                    // read searchData.mLocalSearchResultIsEmpty
                    searchDataMLocalSearchResultIsEmpty = ((searchData) != null) ? searchData.getMLocalSearchResultIsEmpty() : false;
                // Bit 0x10000, set only when the local result is empty, gates the later read of
                // mRemoteSearchResultIsEmpty, so the remote flag is fetched only when it can
                // change the AND.
                if((dirtyFlags & 0x4dL) != 0) {
                    if(searchDataMLocalSearchResultIsEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                    // read searchData.mRemoteHasInfo
                    searchDataMRemoteHasInfo = ((searchData) != null) ? searchData.getMRemoteHasInfo() : false;
                if((dirtyFlags & 0x61L) != 0) {
                    if(searchDataMRemoteHasInfo) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                // Example: mRemoteHasInfo true shows shopListLayout; false, or no model, hides it
                // with GONE.
                shopListLayoutAndroidVisibilitySearchDataMRemoteHasInfoViewVISIBLEViewGONE = ((searchDataMRemoteHasInfo) ? (androidx.constraintlayout.widget.ConstraintLayout.VISIBLE) : (androidx.constraintlayout.widget.ConstraintLayout.GONE));
            }
            // 0x71 is bits 0, 4, 5 and 6, because the AND and OR of the two has-info flags change
            // when either flag does.
            if ((dirtyFlags & 0x71L) != 0) {
                    // read searchData.mLocalHasInfo
                    searchDataMLocalHasInfo = ((searchData) != null) ? searchData.getMLocalHasInfo() : false;
                // Both outcomes set a bit inside mask 0x2000400, so mRemoteHasInfo is read below
                // whichever way mLocalHasInfo went; both combinations need it.
                if((dirtyFlags & 0x71L) != 0) {
                    if(searchDataMLocalHasInfo) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000000L;
                    }
                }
                // 0x51 is bits 0, 4 and 6, the changes that affect localListLayout alone.
                if((dirtyFlags & 0x51L) != 0) {
                    if(searchDataMLocalHasInfo) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                if((dirtyFlags & 0x51L) != 0) {
                    localListLayoutAndroidVisibilitySearchDataMLocalHasInfoViewVISIBLEViewGONE = ((searchDataMLocalHasInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
        }
        // Reached only when the local result was empty; otherwise the remote empty flag stays
        // false, which the AND below does not need.
        if ((dirtyFlags & 0x10000L) != 0) {

                if (searchData != null) {
                    // read searchData.mRemoteSearchResultIsEmpty
                    searchDataMRemoteSearchResultIsEmpty = searchData.getMRemoteSearchResultIsEmpty();
                }
        }

        // mRemoteHasInfo is read again whenever mLocalHasInfo was evaluated
        if ((dirtyFlags & 0x2000400L) != 0) {

                if (searchData != null) {
                    // read searchData.mRemoteHasInfo
                    searchDataMRemoteHasInfo = searchData.getMRemoteHasInfo();
                }
            // Recomputes the remote branch bits from the value just read.
            if((dirtyFlags & 0x61L) != 0) {
                if(searchDataMRemoteHasInfo) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }

        // Example: local true and remote false give AND false and OR true, so the slot-5 view and
        // emptyView are both GONE; both false give OR false and emptyView VISIBLE.
        if ((dirtyFlags & 0x71L) != 0) {


                if (searchDataMLocalHasInfo) {
                    searchDataMLocalHasInfoAndMRemoteHasInfo = searchDataMRemoteHasInfo;
                } else {
                    searchDataMLocalHasInfoAndMRemoteHasInfo = false;
                }
                if (searchDataMLocalHasInfo) {
                    searchDataMLocalHasInfoSearchDataMRemoteHasInfo = true;
                } else {
                    searchDataMLocalHasInfoSearchDataMRemoteHasInfo = searchDataMRemoteHasInfo;
                }
            // The AND and OR branch bits are recorded only in the local copy of the flags.
            if((dirtyFlags & 0x71L) != 0) {
                if(searchDataMLocalHasInfoAndMRemoteHasInfo) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x71L) != 0) {
                if(searchDataMLocalHasInfoSearchDataMRemoteHasInfo) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }


                mboundView5AndroidVisibilitySearchDataMLocalHasInfoAndMRemoteHasInfoViewVISIBLEViewGONE = ((searchDataMLocalHasInfoAndMRemoteHasInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                emptyViewAndroidVisibilitySearchDataMLocalHasInfoSearchDataMRemoteHasInfoViewGONEViewVISIBLE = ((searchDataMLocalHasInfoSearchDataMRemoteHasInfo) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // With the local flag false, the AND keeps its default false and the remote flag is never
        // consulted.
        if ((dirtyFlags & 0x4dL) != 0) {

                if (searchDataMLocalSearchResultIsEmpty) {
                    searchDataMLocalSearchResultIsEmptyAndMRemoteSearchResultIsEmpty = searchDataMRemoteSearchResultIsEmpty;
                }
            if((dirtyFlags & 0x4dL) != 0) {
                if(searchDataMLocalSearchResultIsEmptyAndMRemoteSearchResultIsEmpty) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
            }


                // Example: both searches empty selects search_noresponse for the icon and the
                // text; any other case, a null model included, selects search_empty_icon and
                // search_empty_txt.
                android_drawableSearch_noresponseMboundView2AndroidDrawableSearch_empty_icon = getDrawableFromResource(this.mboundView2, ((searchDataMLocalSearchResultIsEmptyAndMRemoteSearchResultIsEmpty) ? (com.syteza.ugame.R.drawable.search_noresponse) : (com.syteza.ugame.R.drawable.search_empty_icon)));
                // Each string is resolved through the Resources of the view it is meant for.
                searchDataMLocalSearchResultIsEmptyMboundView3ResourcesGetStringSearchNoresponseMboundView3ResourcesGetStringSearchEmptyTxt = ((searchDataMLocalSearchResultIsEmptyAndMRemoteSearchResultIsEmpty) ? (this.mboundView3.getResources().getString(com.syteza.ugame.R.string.search_noresponse)) : (this.mboundView3.getResources().getString(com.syteza.ugame.R.string.search_empty_txt)));
                searchDataMLocalSearchResultIsEmptyEmptyViewResourcesGetStringSearchNoresponseEmptyViewResourcesGetStringSearchEmptyTxt = ((searchDataMLocalSearchResultIsEmptyAndMRemoteSearchResultIsEmpty) ? (this.emptyView.getResources().getString(com.syteza.ugame.R.string.search_noresponse)) : (this.emptyView.getResources().getString(com.syteza.ugame.R.string.search_empty_txt)));
        }
        if ((dirtyFlags & 0x4dL) != 0) {

            // The content description is set only when the build SDK level is at least 4 and
            // carries the same choice of string as the text on the slot-3 view.
            if (getBuildSdkInt() >= 4) {
                this.emptyView.setContentDescription(searchDataMLocalSearchResultIsEmptyEmptyViewResourcesGetStringSearchNoresponseEmptyViewResourcesGetStringSearchEmptyTxt);
            }
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, android_drawableSearch_noresponseMboundView2AndroidDrawableSearch_empty_icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, searchDataMLocalSearchResultIsEmptyMboundView3ResourcesGetStringSearchNoresponseMboundView3ResourcesGetStringSearchEmptyTxt);
        }
        if ((dirtyFlags & 0x71L) != 0) {

            // emptyView and the slot-5 view are updated together because both come from the
            // has-info combinations computed under mask 0x71.
            this.emptyView.setVisibility(emptyViewAndroidVisibilitySearchDataMLocalHasInfoSearchDataMRemoteHasInfoViewGONEViewVISIBLE);
            this.mboundView5.setVisibility(mboundView5AndroidVisibilitySearchDataMLocalHasInfoAndMRemoteHasInfoViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // localListLayout follows mLocalHasInfo alone, just as shopListLayout below follows
            // mRemoteHasInfo alone.
            this.localListLayout.setVisibility(localListLayoutAndroidVisibilitySearchDataMLocalHasInfoViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.shopListLayout.setVisibility(shopListLayoutAndroidVisibilitySearchDataMRemoteHasInfoViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchData
        flag 1 (0x2L): unused
        flag 2 (0x4L): searchData.mLocalSearchResultIsEmpty
        flag 3 (0x8L): searchData.mRemoteSearchResultIsEmpty
        flag 4 (0x10L): searchData.mLocalHasInfo
        flag 5 (0x20L): searchData.mRemoteHasInfo
        flag 6 (0x40L): null
        flag 7 (0x80L): !(searchData.mLocalSearchResultIsEmpty && searchData.mRemoteSearchResultIsEmpty)
        flag 8 (0x100L): searchData.mLocalSearchResultIsEmpty && searchData.mRemoteSearchResultIsEmpty
        flag 9 (0x200L): !searchData.mLocalHasInfo
        flag 10 (0x400L): searchData.mLocalHasInfo
        flag 11 (0x800L): !searchData.mRemoteHasInfo
        flag 12 (0x1000L): searchData.mRemoteHasInfo
        flag 13 (0x2000L): !(searchData.mLocalSearchResultIsEmpty && searchData.mRemoteSearchResultIsEmpty)
        flag 14 (0x4000L): searchData.mLocalSearchResultIsEmpty && searchData.mRemoteSearchResultIsEmpty
        flag 15 (0x8000L): !searchData.mLocalSearchResultIsEmpty
        flag 16 (0x10000L): searchData.mLocalSearchResultIsEmpty
        flag 17 (0x20000L): !(searchData.mLocalSearchResultIsEmpty && searchData.mRemoteSearchResultIsEmpty)
        flag 18 (0x40000L): searchData.mLocalSearchResultIsEmpty && searchData.mRemoteSearchResultIsEmpty
        flag 19 (0x80000L): !(searchData.mLocalHasInfo || searchData.mRemoteHasInfo)
        flag 20 (0x100000L): searchData.mLocalHasInfo || searchData.mRemoteHasInfo
        flag 21 (0x200000L): !searchData.mLocalHasInfo
        flag 22 (0x400000L): searchData.mLocalHasInfo
        flag 23 (0x800000L): !(searchData.mLocalHasInfo && searchData.mRemoteHasInfo)
        flag 24 (0x1000000L): searchData.mLocalHasInfo && searchData.mRemoteHasInfo
        flag 25 (0x2000000L): !searchData.mLocalHasInfo
        flag 26 (0x4000000L): searchData.mLocalHasInfo
    flag mapping end*/
}
