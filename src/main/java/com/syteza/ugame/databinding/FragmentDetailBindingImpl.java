/*
 * Binds an AppInfoModel and a DetailViewModel to the views of a detail layout and refreshes only
 * what changed. Setters and onFieldChange set bits in the mDirtyFlags mask and ask for a rebind.
 * executeBindings then takes and clears that mask, reads only the model paths whose bits are set,
 * and pushes the values into views through binding adapters. The nested observables (icon, app
 * detail, tag list, state info) are re-registered on each read, so their later changes come back
 * to onFieldChange as local field ids 0 to 4. Click listeners are cached and retargeted at the
 * current DetailViewModel.
 */
package com.syteza.ugame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syteza.ugame.R;

public class FragmentDetailBindingImpl extends FragmentDetailBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have ids but no bound expressions, each with its slot in the bindings
     * array; slots 15, 16 and 17 feed the constructor's halving line, image list and description
     * title.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.halving_line, 15);
        sViewsWithIds.put(R.id.detail_img_list, 16);
        sViewsWithIds.put(R.id.detail_desc_title, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * mboundView3, 4 and 5 receive the app name, install times and size text in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Container that receives one child per tag string through addTagsIntoLinearLayout.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    // variables
    private OnClickListenerImpl mBackClickListenerOnClickAndroidViewViewOnClickListener;
    /**
     * Both listener fields are created once and then reused on every rebind; only the view model
     * they call is replaced.
     */
    private OnClickListenerImpl1 mDetailViewModelOnRequestButtonClickAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills an array of 18 slots (0 to 17), indexed by the
     * numbers used in the private constructor.
     */
    public FragmentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 passed to super is the number of observable local field ids, matching the cases 0 to 4
     * that onFieldChange handles.
     */
    private FragmentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[1]
            , null
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.syteza.ugame.ui.detail.StateButtonView) bindings[7]
            , null
            , null
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            , null
            , null
            , (android.view.View) bindings[15]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.backBtn.setTag(null);
        this.detailDesc.setTag(null);
        this.detailGrade.setTag(null);
        this.detailIcon.setTag(null);
        this.detailInstallBtn.setTag(null);
        this.detailStar1.setTag(null);
        this.detailStar2.setTag(null);
        this.detailStar3.setTag(null);
        this.detailStar4.setTag(null);
        this.detailStar5.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Ensures the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only flag 17 (0x20000) is set, but every mask tested in executeBindings includes
        // 0x20000, so this one bit forces every read and every view update.
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means at least one view still shows stale data.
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
        if (1 == variableId) {
            setAppInfoModel((com.syteza.ugame.data.model.AppInfoModel) variable);
        }
        else if (5 == variableId) {
            setDetailViewModel((com.syteza.ugame.ui.detail.DetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppInfoModel(@Nullable com.syteza.ugame.data.model.AppInfoModel AppInfoModel) {
        // Stops observing the previous model and observes the new one, so its property changes
        // arrive in onFieldChange as local field id 4.
        updateRegistration(4, AppInfoModel);
        this.mAppInfoModel = AppInfoModel;
        synchronized(this) {
            // Bit 0x10 appears in the masks for name, icon, detail and state info, so a new model
            // refreshes every model-driven view.
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners observing this binding itself that variable 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setDetailViewModel(@Nullable com.syteza.ugame.ui.detail.DetailViewModel DetailViewModel) {
        // The view model is not registered for observation; its bit 0x20 only rebinds the two
        // click listeners.
        this.mDetailViewModel = DetailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppInfoModelMIcon(((com.syteza.ugame.data.model.DrawableContainer) object), fieldId);
            case 1 :
                return onChangeAppInfoModelMAppDetail(((com.syteza.ugame.data.model.ShopAppDetail) object), fieldId);
            case 2 :
                return onChangeAppInfoModelMAppDetailMTag(((androidx.databinding.ObservableArrayList<java.lang.String>) object), fieldId);
            case 3 :
                return onChangeAppInfoModelMAppStateInfo(((com.syteza.ugame.data.model.AppStateInfo) object), fieldId);
            case 4 :
                return onChangeAppInfoModel(((com.syteza.ugame.data.model.AppInfoModel) object), fieldId);
        }
        return false;
    }
    /**
     * All three icon bits (0x1, 0x40, 0x80) fall inside mask 0x200D1, so any of these changes
     * reloads the icon image.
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
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each property id sets its own bit, and that bit then selects a single view. For example,
     * fieldId 20 sets 0x100, which matches 0x20112 and so refreshes only the install-times text;
     * fieldId 0 sets 0x2, which every detail mask contains.
     */
    private boolean onChangeAppInfoModelMAppDetail(com.syteza.ugame.data.model.ShopAppDetail AppInfoModelMAppDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * The list is observed as a whole, so any change arrives as fieldId 0 and sets 0x4, which
     * rebuilds the tag views.
     */
    private boolean onChangeAppInfoModelMAppDetailMTag(androidx.databinding.ObservableArrayList<java.lang.String> AppInfoModelMAppDetailMTag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Ids 13, 16 and 30 set 0x2000, 0x4000 and 0x8000, which drive the state icon, the download
     * progress and the request enablement of the install button respectively.
     */
    private boolean onChangeAppInfoModelMAppStateInfo(com.syteza.ugame.data.model.AppStateInfo AppInfoModelMAppStateInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 12 sets 0x10000, which only mask 0x30010 contains, so a name change rewrites just
     * the name text.
     */
    private boolean onChangeAppInfoModel(com.syteza.ugame.data.model.AppInfoModel AppInfoModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change made during this pass sets fresh bits
        // and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when a model level is null, so views then get null text,
        // star level 0 and null state values.
        java.lang.String appInfoModelMAppName = null;
        java.lang.String appInfoModelMIconPath = null;
        int appInfoModelMAppDetailMStarLevel = 0;
        com.syteza.ugame.data.model.AppState appInfoModelMAppStateInfoMAppState = null;
        com.syteza.ugame.data.model.DrawableContainer appInfoModelMIcon = null;
        java.lang.String appInfoModelMAppDetailMDesc = null;
        com.syteza.ugame.data.model.AppStateInfo appInfoModelMAppStateInfo = null;
        java.lang.String appInfoModelMAppDetailMSize = null;
        com.syteza.ugame.data.model.RequestState appInfoModelMAppStateInfoMRequestState = null;
        android.graphics.drawable.Drawable appInfoModelMIconDrawable = null;
        java.lang.String appInfoModelMAppDetailMInstallTimes = null;
        java.lang.String appInfoModelMAppDetailMGrade = null;
        com.syteza.ugame.data.model.AppInfoModel appInfoModel = mAppInfoModel;
        androidx.databinding.ObservableArrayList<java.lang.String> appInfoModelMAppDetailMTag = null;
        com.syteza.ugame.data.model.ShopAppDetail appInfoModelMAppDetail = null;
        int appInfoModelMAppStateInfoMDownLoadProgress = 0;
        com.syteza.ugame.ui.detail.DetailViewModel detailViewModel = mDetailViewModel;
        OnClickListenerImpl detailViewModelOnBackClickListener = null;
        OnClickListenerImpl1 detailViewModelOnRequestButtonClickListener = null;

        // 0x3FFDF is every bit except 0x20, so a change to the view model alone skips all model
        // reads.
        if ((dirtyFlags & 0x3FFDFL) != 0) {

            if ((dirtyFlags & 0x30010L) != 0) {
                if (appInfoModel != null) {
                    // read AppInfoModel.mAppName
                    appInfoModelMAppName = appInfoModel.getMAppName();
                }
            }
            if ((dirtyFlags & 0x200D1L) != 0) {
                if (appInfoModel != null) {
                    // read AppInfoModel.mIcon
                    appInfoModelMIcon = appInfoModel.getMIcon();
                }
                // Re-registering after each read moves observation to the current icon object;
                // registering null when there is no icon drops the old observation.
                updateRegistration(0, appInfoModelMIcon);

                if (appInfoModelMIcon != null) {
                    // read AppInfoModel.mIcon.drawable
                    appInfoModelMIconDrawable = appInfoModelMIcon.getDrawable();
                    // read AppInfoModel.mIcon.path
                    appInfoModelMIconPath = appInfoModelMIcon.getPath();
                }
            }
            if ((dirtyFlags & 0x21F16L) != 0) {
                if (appInfoModel != null) {
                    // read AppInfoModel.mAppDetail
                    appInfoModelMAppDetail = appInfoModel.getMAppDetail();
                }
                // Observes the current detail object so that its per-property changes reach
                // onFieldChange as local field id 2.
                updateRegistration(1, appInfoModelMAppDetail);

                // The inner masks are narrower than the outer one. For example, dirty bit 0x800
                // (grade) passes 0x21F16 and 0x20812 but fails 0x20112, so only the grade is read.
                if ((dirtyFlags & 0x20112L) != 0 && appInfoModelMAppDetail != null) {
                    // read AppInfoModel.mAppDetail.mInstallTimes
                    appInfoModelMAppDetailMInstallTimes = appInfoModelMAppDetail.getMInstallTimes();
                }
                if ((dirtyFlags & 0x20412L) != 0 && appInfoModelMAppDetail != null) {
                    // read AppInfoModel.mAppDetail.mStarLevel
                    appInfoModelMAppDetailMStarLevel = appInfoModelMAppDetail.getMStarLevel();
                }
                if ((dirtyFlags & 0x20812L) != 0 && appInfoModelMAppDetail != null) {
                    // read AppInfoModel.mAppDetail.mGrade
                    appInfoModelMAppDetailMGrade = appInfoModelMAppDetail.getMGrade();
                }
                // The tag list registration is refreshed only for whole-object, detail or tag
                // bits; per-property changes such as 0x800 leave it as it is.
                if ((dirtyFlags & 0x20016L) != 0) {
                    if (appInfoModelMAppDetail != null) {
                        // read AppInfoModel.mAppDetail.mTag
                        appInfoModelMAppDetailMTag = appInfoModelMAppDetail.getMTag();
                    }
                    updateRegistration(2, appInfoModelMAppDetailMTag);
                }
                if ((dirtyFlags & 0x20212L) != 0 && appInfoModelMAppDetail != null) {
                    // read AppInfoModel.mAppDetail.mSize
                    appInfoModelMAppDetailMSize = appInfoModelMAppDetail.getMSize();
                }
                if ((dirtyFlags & 0x21012L) != 0 && appInfoModelMAppDetail != null) {
                    // read AppInfoModel.mAppDetail.mDesc
                    appInfoModelMAppDetailMDesc = appInfoModelMAppDetail.getMDesc();
                }
            }
            if ((dirtyFlags & 0x2E018L) != 0) {
                if (appInfoModel != null) {
                    // read AppInfoModel.mAppStateInfo
                    appInfoModelMAppStateInfo = appInfoModel.getMAppStateInfo();
                }
                // Observes the current state object so that its changes arrive as local field id
                // 3.
                updateRegistration(3, appInfoModelMAppStateInfo);

                if ((dirtyFlags & 0x24018L) != 0 && appInfoModelMAppStateInfo != null) {
                    // read AppInfoModel.mAppStateInfo.mDownLoadProgress
                    appInfoModelMAppStateInfoMDownLoadProgress = appInfoModelMAppStateInfo.getMDownLoadProgress();
                }
                if ((dirtyFlags & 0x28018L) != 0 && appInfoModelMAppStateInfo != null) {
                    // read AppInfoModel.mAppStateInfo.mRequestState
                    appInfoModelMAppStateInfoMRequestState = appInfoModelMAppStateInfo.getMRequestState();
                }
                if ((dirtyFlags & 0x22018L) != 0 && appInfoModelMAppStateInfo != null) {
                    // read AppInfoModel.mAppStateInfo.mAppState
                    appInfoModelMAppStateInfoMAppState = appInfoModelMAppStateInfo.getMAppState();
                }
            }
        }
        // Listeners are retargeted only when the view model or the full-refresh bit changed. With
        // a null view model both locals stay null, and the views' click listeners are cleared.
        if ((dirtyFlags & 0x20020L) != 0 && (detailViewModel) != null) {
            // read DetailViewModel::onBackClick
            detailViewModelOnBackClickListener = (((mBackClickListenerOnClickAndroidViewViewOnClickListener == null) ? (mBackClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mBackClickListenerOnClickAndroidViewViewOnClickListener).setValue(detailViewModel));
            // read DetailViewModel::onRequestButtonClick
            detailViewModelOnRequestButtonClickListener = (((mDetailViewModelOnRequestButtonClickAndroidViewViewOnClickListener == null) ? (mDetailViewModelOnRequestButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mDetailViewModelOnRequestButtonClickAndroidViewViewOnClickListener).setValue(detailViewModel));
        }

        // Runs even when detailViewModel is null so that stale listeners are removed.
        if ((dirtyFlags & 0x20020L) != 0) {
            this.backBtn.setOnClickListener(detailViewModelOnBackClickListener);
            this.detailInstallBtn.setOnClickListener(detailViewModelOnRequestButtonClickListener);
        }
        if ((dirtyFlags & 0x21012L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailDesc, appInfoModelMAppDetailMDesc);
        }
        if ((dirtyFlags & 0x20812L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailGrade, appInfoModelMAppDetailMGrade);
        }
        if ((dirtyFlags & 0x200D1L) != 0) {
            // Passes the icon path, the icon drawable and the ic_launcher drawable together to
            // loadDrawable.
            com.syteza.ugame.ui.BindingAdapters.loadDrawable(this.detailIcon, appInfoModelMIconPath, appInfoModelMIconDrawable, getDrawableFromResource(this.detailIcon, R.drawable.ic_launcher));
        }
        // The three install-button adapters each have their own state bit, so a progress change
        // alone does not re-run requestEnable or stateIconVisibility.
        if ((dirtyFlags & 0x24018L) != 0) {
            com.syteza.ugame.ui.BindingAdapters.downloadProgress(this.detailInstallBtn, appInfoModelMAppStateInfoMDownLoadProgress);
        }
        if ((dirtyFlags & 0x28018L) != 0) {
            com.syteza.ugame.ui.BindingAdapters.requestEnable(this.detailInstallBtn, appInfoModelMAppStateInfoMRequestState);
        }
        if ((dirtyFlags & 0x22018L) != 0) {
            com.syteza.ugame.ui.BindingAdapters.stateIconVisibility(this.detailInstallBtn, appInfoModelMAppStateInfoMAppState, false);
        }
        // All five stars get the same level and differ only in their position argument from 1 to
        // 5.
        if ((dirtyFlags & 0x20412L) != 0) {
            com.syteza.ugame.ui.detail.DetailBindingAdapters.starBg(this.detailStar1, 1, appInfoModelMAppDetailMStarLevel);
            com.syteza.ugame.ui.detail.DetailBindingAdapters.starBg(this.detailStar2, 2, appInfoModelMAppDetailMStarLevel);
            com.syteza.ugame.ui.detail.DetailBindingAdapters.starBg(this.detailStar3, 3, appInfoModelMAppDetailMStarLevel);
            com.syteza.ugame.ui.detail.DetailBindingAdapters.starBg(this.detailStar4, 4, appInfoModelMAppDetailMStarLevel);
            com.syteza.ugame.ui.detail.DetailBindingAdapters.starBg(this.detailStar5, 5, appInfoModelMAppDetailMStarLevel);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, appInfoModelMAppName);
        }
        if ((dirtyFlags & 0x20112L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, appInfoModelMAppDetailMInstallTimes);
        }
        if ((dirtyFlags & 0x20212L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, appInfoModelMAppDetailMSize);
        }
        if ((dirtyFlags & 0x20016L) != 0) {
                    // Receives null when the model or its detail is missing.
                    com.syteza.ugame.ui.detail.DetailBindingAdapters.addTagsIntoLinearLayout(this.mboundView6, appInfoModelMAppDetailMTag);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the view model that clicks are forwarded to.
         */
        private com.syteza.ugame.ui.detail.DetailViewModel value;
        /**
         * Returns null for a null view model, so whatever is assigned from this call becomes a
         * null click listener.
         */
        public OnClickListenerImpl setValue(com.syteza.ugame.ui.detail.DetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model's back handler.
            value.onBackClick(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but it forwards clicks to onRequestButtonClick for the
     * install button.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.syteza.ugame.ui.detail.DetailViewModel value;
        public OnClickListenerImpl1 setValue(com.syteza.ugame.ui.detail.DetailViewModel value) {
            this.value = value;
            // Returns null for a null view model, just like OnClickListenerImpl.setValue.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onRequestButtonClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): appInfoModel.mIcon
        flag 1 (0x2L): appInfoModel.mAppDetail
        flag 2 (0x4L): appInfoModel.mAppDetail.mTag
        flag 3 (0x8L): appInfoModel.mAppStateInfo
        flag 4 (0x10L): appInfoModel
        flag 5 (0x20L): detailViewModel
        flag 6 (0x40L): appInfoModel.mIcon, property id 6
        flag 7 (0x80L): appInfoModel.mIcon, property id 38
        flag 8 (0x100L): appInfoModel.mAppDetail.mInstallTimes
        flag 9 (0x200L): appInfoModel.mAppDetail.mSize
        flag 10 (0x400L): appInfoModel.mAppDetail.mStarLevel
        flag 11 (0x800L): appInfoModel.mAppDetail.mGrade
        flag 12 (0x1000L): appInfoModel.mAppDetail.mDesc
        flag 13 (0x2000L): appInfoModel.mAppStateInfo.mAppState
        flag 14 (0x4000L): appInfoModel.mAppStateInfo.mDownLoadProgress
        flag 15 (0x8000L): appInfoModel.mAppStateInfo.mRequestState
        flag 16 (0x10000L): appInfoModel.mAppName
        flag 17 (0x20000L): null
    flag mapping end*/
}
