/*
 * Binds one search result row: a root layout, an icon, an app name and an action image. Setters
 * and observed property changes set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears the mask and updates only the views whose mask bits are set. Slot 1 observes
 * the AppInfoModel and slot 0 observes its icon container, so changes inside either one come back
 * through onFieldChange as new dirty bits. A click on the action image goes to
 * _internalCallbackOnClick through the callback object, which forwards it to the SearchViewModel.
 */
package com.syteza.ugame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syteza.ugame.R;

public class ItemGroupFragmentSearchBindingImpl extends ItemGroupFragmentSearchBinding implements com.syteza.ugame.generated.callback.OnClickListener.Listener {

    /**
     * Both are null because the layout has no included layouts and no views listed by id alone, so
     * mapBindings fills the four-slot array from the tagged views only.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Created once with source id 1 and reused. It is attached to mboundView3 only on a pass that
     * carries the invalidate-all bit.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public ItemGroupFragmentSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of bound views, which matches the bindings[0] to bindings[3] casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemGroupFragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for appInfoModel.mIcon and 1 for appInfoModel.
        super(bindingComponent, root, 2
            );
        this.mDirtyFlags = -1;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find each view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        // Links this binding to the root view, so a later lookup on the same root finds it.
        setRootTag(root);
        // listeners
        mCallback13 = new com.syteza.ugame.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask executeBindings tests (0x7b, 0x62, 0x42, 0x5b and
                // 0x40). Replacing the mask with it therefore still refreshes every view and the
                // click listener.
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
        // Only variable ids 40 and 1 are accepted. For any other id the method returns false,
        // which tells the caller this layout does not declare that variable.
        if (40 == variableId) {
            setSearchViewModel((com.syteza.ugame.ui.search.SearchViewModel) variable);
        }
        else if (1 == variableId) {
            setAppInfoModel((com.syteza.ugame.data.model.AppInfoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchViewModel(@Nullable com.syteza.ugame.ui.search.SearchViewModel SearchViewModel) {
        this.mSearchViewModel = SearchViewModel;
        synchronized(this) {
            // No mask in executeBindings contains 0x4, so swapping the view model alone updates no
            // view; clicks read mSearchViewModel at click time instead.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public void setAppInfoModel(@Nullable com.syteza.ugame.data.model.AppInfoModel AppInfoModel) {
        // Moves the slot-1 observer onto the new model before storing it, so property changes on
        // the new object reach onFieldChange case 1. A null model drops the observer.
        updateRegistration(1, AppInfoModel);
        this.mAppInfoModel = AppInfoModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration and fieldId is the property that
        // changed. A true result tells the framework a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeAppInfoModelMIcon((com.syteza.ugame.data.model.DrawableContainer) object, fieldId);
            case 1 :
                return onChangeAppInfoModel((com.syteza.ugame.data.model.AppInfoModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 (the whole object) sets 0x1, 6 sets 0x8 and 38 sets 0x10. All three bits fall only
     * in the 0x5b mask, so only the icon view reloads. Other properties are ignored.
     */
    private boolean onChangeAppInfoModelMIcon(com.syteza.ugame.data.model.DrawableContainer AppInfoModelMIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-model change (0x2) falls in the 0x62, 0x42 and 0x5b masks and refreshes all three
     * data views. fieldId 12 sets 0x20, which only 0x62 contains, so just the name text is
     * rewritten.
     */
    private boolean onChangeAppInfoModel(com.syteza.ugame.data.model.AppInfoModel AppInfoModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidStringTalkBackSearchAddJavaLangObjectAndroidViewViewResourcesGetStringR_string_talk_Back_Search_DownloadJavaLangObjectAndroidViewViewResourcesGetStringR_string_talk_Back_Search_Add = null;
        com.syteza.ugame.ui.search.SearchViewModel searchViewModel = mSearchViewModel;
        java.lang.String mAppInfoModelMAppName = null;
        android.graphics.drawable.Drawable mAppInfoModelMIconDrawable = null;
        java.lang.String mAppInfoModelMIconPath = null;
        com.syteza.ugame.data.model.AppInfoModel appInfoModel = mAppInfoModel;
        com.syteza.ugame.data.model.DrawableContainer appInfoModelMIcon = null;
        boolean appInfoModelMIsLocal = false;
        android.graphics.drawable.Drawable androidViewViewResourcesGetDrawableRDrawableSearchAddAndroidViewViewResourcesGetDrawableRDrawableSearchDownload = null;
        java.lang.String appInfoModelMPackageName = null;

        // 0x7b is the union of 0x62, 0x42 and 0x5b, so all model reads are skipped when only the
        // view-model bit 0x4 is set.
        if ((dirtyFlags & 0x7bL) != 0) {


                if ((dirtyFlags & 0x62L) != 0) {
                        if (appInfoModel != null) {
                            // read appInfoModel.mAppName
                            mAppInfoModelMAppName = appInfoModel.getMAppName();
                        }
                }
                // With a null appInfoModel, isLocal stays false and the package name stays null.
                // The action view then shows the download drawable and description.
                if ((dirtyFlags & 0x42L) != 0) {
                        if (appInfoModel != null) {
                            // read appInfoModel.mIsLocal
                            appInfoModelMIsLocal = appInfoModel.getMIsLocal();
                            // read appInfoModel.mPackageName
                            appInfoModelMPackageName = appInfoModel.getMPackageName();
                        }
                    if((dirtyFlags & 0x42L) != 0) {
                        if(appInfoModelMIsLocal) {
                                dirtyFlags |= 0x100L;
                                    dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                    dirtyFlags |= 0x200L;
                        }
                    }

                        // Example: when mIsLocal is true the description is talk_back_search_add,
                        // and when it is false it is talk_back_search_download. The resources come
                        // from mboundView3.
                        androidStringTalkBackSearchAddJavaLangObjectAndroidViewViewResourcesGetStringR_string_talk_Back_Search_DownloadJavaLangObjectAndroidViewViewResourcesGetStringR_string_talk_Back_Search_Add = appInfoModelMIsLocal ? mboundView3.getResources().getString(R.string.talk_back_search_add) : mboundView3.getResources().getString(R.string.talk_back_search_download);
                    if((dirtyFlags & 0x42L) != 0) {
                        if(appInfoModelMIsLocal) {
                                dirtyFlags |= 0x100L;
                                    dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                    dirtyFlags |= 0x200L;
                        }
                    }

                        androidViewViewResourcesGetDrawableRDrawableSearchAddAndroidViewViewResourcesGetDrawableRDrawableSearchDownload = appInfoModelMIsLocal ? getDrawableFromResource(mboundView3, R.drawable.search_add) : getDrawableFromResource(mboundView3, R.drawable.search_download);
                }
                // The icon container is read again on each icon pass. updateRegistration(0) runs
                // even when it is null, so slot 0 follows whichever container the model now holds,
                // or none.
                if ((dirtyFlags & 0x5bL) != 0) {


                        if (appInfoModel != null) {
                            // read appInfoModel.mIcon
                            appInfoModelMIcon = appInfoModel.getMIcon();
                        }
                        updateRegistration(0, appInfoModelMIcon);


                        if (appInfoModelMIcon != null) {
                            // read appInfoModel.mIcon.path
                            mAppInfoModelMIconPath = appInfoModelMIcon.getPath();
                            // read appInfoModel.mIcon.drawable
                            mAppInfoModelMIconDrawable = appInfoModelMIcon.getDrawable();
                        }
                }
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // View.setContentDescription exists only from API level 4 on, so the call is skipped
            // below that.
            if (getBuildSdkInt() >= 4) {

                mboundView3.setContentDescription(androidStringTalkBackSearchAddJavaLangObjectAndroidViewViewResourcesGetStringR_string_talk_Back_Search_DownloadJavaLangObjectAndroidViewViewResourcesGetStringR_string_talk_Back_Search_Add);
            }
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, androidViewViewResourcesGetDrawableRDrawableSearchAddAndroidViewViewResourcesGetDrawableRDrawableSearchDownload);
            com.syteza.ugame.ui.BindingAdapters.isGone(this.mboundView3, appInfoModelMPackageName, appInfoModelMIsLocal);
        }
        if ((dirtyFlags & 0x5bL) != 0) {
            // This runs for icon-container changes as well as whole-model changes. ic_launcher
            // goes in as the third argument.
            com.syteza.ugame.ui.BindingAdapters.loadDrawable(this.mboundView1, mAppInfoModelMIconPath, mAppInfoModelMIconDrawable, getDrawableFromResource(mboundView1, R.drawable.ic_launcher));
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mAppInfoModelMAppName);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // mCallback13 never changes, so the listener is set only on invalidate-all passes, not
            // on each data change.
            this.mboundView3.setOnClickListener(mCallback13);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // searchViewModel != null
        boolean searchViewModelJavaLangObjectNull = false;
        // searchViewModel
        com.syteza.ugame.ui.search.SearchViewModel searchViewModel = mSearchViewModel;
        // appInfoModel
        com.syteza.ugame.data.model.AppInfoModel appInfoModel = mAppInfoModel;



        // A click with no view model set is ignored. appInfoModel is passed as it is and may be
        // null.
        searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
        if (searchViewModelJavaLangObjectNull) {




            searchViewModel.processSearchedInfo(callbackArg_0, appInfoModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appInfoModel.mIcon
        flag 1 (0x2L): appInfoModel
        flag 2 (0x4L): searchViewModel
        flag 3 (0x8L), flag 4 (0x10L): appInfoModel.mIcon.drawable, appInfoModel.mIcon.path
        flag 5 (0x20L): appInfoModel.mAppName
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L), flag 9 (0x200L): appInfoModel.mIsLocal == false
        flag 8 (0x100L), flag 10 (0x400L): appInfoModel.mIsLocal == true
    flag mapping end*/
}
