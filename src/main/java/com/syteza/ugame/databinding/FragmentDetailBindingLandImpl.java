/*
 * Binds the landscape detail layout to an AppInfoModel and a DetailViewModel: it fills the name,
 * icon, description, install count, size, five star views, tag strip and install button, and
 * connects the back and install clicks to the view model. Setters and observer callbacks never
 * touch views directly; they OR bits into mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits, re-reads only the model paths whose mask
 * matches, re-registers observers on nested objects that may have been replaced, and pushes the
 * values into the views. Bit 0x10000, set by invalidateAll, is in every mask, so it forces a full
 * pass.
 */
package com.syteza.ugame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syteza.ugame.R;

/**
 * Extends the abstract FragmentDetailBinding, whose constructor receives the named views and which
 * declares the mAppInfoModel and mDetailViewModel fields used here.
 */
public class FragmentDetailBindingLandImpl extends FragmentDetailBinding {

    /**
     * The layout includes no other layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, each mapped to its index in the bindings
     * array (14 to 18); mapBindings locates the other indices from the views' binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.detail_card, 14);
        sViewsWithIds.put(R.id.detail_install_info, 15);
        sViewsWithIds.put(R.id.detail_stars, 16);
        sViewsWithIds.put(R.id.detail_img_list, 17);
        sViewsWithIds.put(R.id.detail_desc_title, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Unnamed text views at indices 4 and 5, showing the install times and the size of the app
     * detail.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    private OnClickListenerImpl mDetailViewModelOnBackClickAndroidViewViewOnClickListener;
    /**
     * Listener objects cached across rebinds: executeBindings creates each one once and afterwards
     * only swaps the view model it calls.
     */
    private OnClickListenerImpl1 mDetailViewModelOnRequestButtonClickAndroidViewViewOnClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the inflated tree once and fills a 19-entry array,
     * indexed 0 to 18, which the private constructor casts into typed fields.
     */
    public FragmentDetailBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentDetailBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 matches observer slots 0 to 4 used by updateRegistration and
        // onFieldChange. Each cast relies on the array index matching the view type in the layout;
        // a view of another type at an index would throw ClassCastException.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , null
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.syteza.ugame.ui.detail.StateButtonView) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , null
            );
        // Clears the tags that mapBindings read to locate each bound view.
        this.backBtn.setTag(null);
        this.detailDesc.setTag(null);
        this.detailIcon.setTag(null);
        this.detailInstallBtn.setTag(null);
        this.detailName.setTag(null);
        this.detailStar1.setTag(null);
        this.detailStar2.setTag(null);
        this.detailStar3.setTag(null);
        this.detailStar4.setTag(null);
        this.detailStar5.setTag(null);
        this.detailTag.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Links the root view back to this binding object so that it can be found again from the
        // root.
        setRootTag(root);
        // Schedules the first full bind; the views stay unfilled until executeBindings runs.
        invalidateAll();
    }

    /**
     * Assigns 0x10000 instead of ORing it in; because that bit is in every mask tested in
     * executeBindings, any pending bits it overwrites would be rebound anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, which includes the state right after construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter selected by variable id: 1 routes to the app model and 5 to the view model.
     * Any other id leaves the state untouched and returns false.
     */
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

    /**
     * Registers this binding as an observer of the new model in slot 4 before storing it, so its
     * later property changes reach onChangeAppInfoModel. Bit 0x10 is contained in the name, icon,
     * detail and state-info masks, so every model-derived view is rebound;
     * notifyPropertyChanged(1) informs observers of this binding that the variable changed.
     */
    @Override
    public void setAppInfoModel(@Nullable com.syteza.ugame.data.model.AppInfoModel AppInfoModel) {
        updateRegistration(4, AppInfoModel);
        this.mAppInfoModel = AppInfoModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Unlike the app model, the view model is not registered for change events, so the click
     * listeners are rebound only when this setter is called again; bit 0x20 selects just the
     * listener block.
     */
    @Override
    public void setDetailViewModel(@Nullable com.syteza.ugame.ui.detail.DetailViewModel DetailViewModel) {
        this.mDetailViewModel = DetailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Dispatches a property change by the slot it was registered in: 0 icon, 1 app detail, 2 tag
     * list, 3 state info, 4 the model itself. Returning true reports that a dirty bit was set and
     * a rebind is needed; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppInfoModelMIcon((com.syteza.ugame.data.model.DrawableContainer) object, fieldId);
            case 1 :
                return onChangeAppInfoModelMAppDetail((com.syteza.ugame.data.model.ShopAppDetail) object, fieldId);
            case 2 :
                return onChangeAppInfoModelMAppDetailMTag((androidx.databinding.ObservableArrayList<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeAppInfoModelMAppStateInfo((com.syteza.ugame.data.model.AppStateInfo) object, fieldId);
            case 4 :
                return onChangeAppInfoModel((com.syteza.ugame.data.model.AppInfoModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0, the data binding id for all properties, marks the whole icon object as changed
     * with bit 0x1; ids 6 and 38 set 0x40 and 0x80. All three bits appear only in mask 0x100d1, so
     * any of them reruns just the icon load.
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
     * Each handled property maps to one bit that selects one view: 20 gives 0x100 (install times),
     * 33 gives 0x200 (size), 34 gives 0x400 (stars), 15 gives 0x800 (description). For example,
     * fieldId 34 sets 0x400; 0x400 & 0x10f16 is nonzero, so mAppDetail is read again and 0x10412
     * matches, running the five star calls, while 0x10812 & 0x400 is 0, so the description is left
     * alone. fieldId 0 sets 0x2, which every detail mask contains.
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
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only fieldId 0 is handled; it sets 0x4, which reruns the tag strip through mask 0x10016.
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
     * fieldId 13 gives 0x1000 (state icon), 16 gives 0x2000 (download progress), 30 gives 0x4000
     * (request state); fieldId 0 sets 0x8, which all three of those masks contain.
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
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x10, the same bit as replacing the model, so every model-derived view
     * rebinds; fieldId 12 sets 0x8000, which only the name mask 0x18010 contains.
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
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * The locals below default to null or 0. When the model or a nested object is null, the views
     * whose masks matched therefore receive null text, progress 0, star level 0 or null state
     * values rather than keeping stale ones.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change that arrives while the views are being set
        // adds fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMIconDrawablePath = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppDetailMInstallTimes = null;
        int androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppStateInfoMDownLoadProgress = 0;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMIconDrawable = null;
        com.syteza.ugame.data.model.DrawableContainer AppInfoModelMIcon = null;
        int androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppDetailMStarLevel = 0;
        com.syteza.ugame.data.model.AppState androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppStateInfoMAppState = null;
        com.syteza.ugame.ui.detail.DetailViewModel detailViewModel = mDetailViewModel;
        androidx.databinding.ObservableArrayList<java.lang.String> androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppDetailMTag = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppName = null;
        com.syteza.ugame.data.model.AppInfoModel appInfoModel = mAppInfoModel;
        com.syteza.ugame.data.model.RequestState androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppStateInfoMRequestState = null;
        com.syteza.ugame.data.model.ShopAppDetail AppInfoModelMAppDetail = null;
        com.syteza.ugame.data.model.AppStateInfo AppInfoModelMAppStateInfo = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppDetailMDesc = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppDetailMSize = null;
        OnClickListenerImpl detailViewModelOnBackClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 detailViewModelOnRequestButtonClickAndroidViewViewOnClickListener = null;

        // Mask 0x18010: the name property bit, the model bit or a full invalidation.
        if ((dirtyFlags & 0x18010L) != 0) {



                if (appInfoModel != null) {
                    // read AppInfoModel.mAppName
                    androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppName = appInfoModel.getMAppName();
                }
        }
        // Mask 0x100d1: any of the three icon bits, the model bit or a full invalidation.
        if ((dirtyFlags & 0x100d1L) != 0) {

                if (appInfoModel != null) {
                    // read AppInfoModel.mIcon
                    AppInfoModelMIcon = appInfoModel.getMIcon();
                }
                // Moves slot 0's observer onto whichever icon object is current, so replacing
                // mIcon on the model also moves where change events come from; this runs even when
                // the icon is null.
                updateRegistration(0, AppInfoModelMIcon);


                if (AppInfoModelMIcon != null) {
                    // read AppInfoModel.mIcon.drawable
                    androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMIconDrawable = AppInfoModelMIcon.getDrawable();
                    // read AppInfoModel.mIcon.path
                    androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMIconDrawablePath = AppInfoModelMIcon.getPath();
                }
        }
        // Mask 0x10f16 is the union of the detail masks nested below, so mAppDetail is always read
        // before any of its properties are needed; the inner checks then narrow the work to single
        // views.
        if ((dirtyFlags & 0x10f16L) != 0) {

                if (appInfoModel != null) {
                    // read AppInfoModel.mAppDetail
                    AppInfoModelMAppDetail = appInfoModel.getMAppDetail();
                }
                // Slot 1 follows the current detail object in the same way that slot 0 follows the
                // icon.
                updateRegistration(1, AppInfoModelMAppDetail);
        if ((dirtyFlags & 0x10112L) != 0) {

                if (AppInfoModelMAppDetail != null) {
                    // read AppInfoModel.mAppDetail.mInstallTimes
                    androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppDetailMInstallTimes = AppInfoModelMAppDetail.getMInstallTimes();
                }
        }
        if ((dirtyFlags & 0x10412L) != 0) {

                if (AppInfoModelMAppDetail != null) {
                    // read AppInfoModel.mAppDetail.mStarLevel
                    androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppDetailMStarLevel = AppInfoModelMAppDetail.getMStarLevel();
                }
        }
        if ((dirtyFlags & 0x10016L) != 0) {


                if (AppInfoModelMAppDetail != null) {
                    // read AppInfoModel.mAppDetail.mTag
                    androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppDetailMTag = AppInfoModelMAppDetail.getMTag();
                }
                // Slot 2 observes the tag list itself, so changes to the list set 0x4 even when
                // the detail object stays the same.
                updateRegistration(2, androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppDetailMTag);
        }
        if ((dirtyFlags & 0x10212L) != 0) {

                if (AppInfoModelMAppDetail != null) {
                    // read AppInfoModel.mAppDetail.mSize
                    androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppDetailMSize = AppInfoModelMAppDetail.getMSize();
                }
        }
        if ((dirtyFlags & 0x10812L) != 0) {

                if (AppInfoModelMAppDetail != null) {
                    // read AppInfoModel.mAppDetail.mDesc
                    androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppDetailMDesc = AppInfoModelMAppDetail.getMDesc();
                }
        }
        }
        // Mask 0x17018 is the union of the three state-info masks nested below, so the state
        // object is read before any of them.
        if ((dirtyFlags & 0x17018L) != 0) {



                if (appInfoModel != null) {
                    // read AppInfoModel.mAppStateInfo
                    AppInfoModelMAppStateInfo = appInfoModel.getMAppStateInfo();
                }
                updateRegistration(3, AppInfoModelMAppStateInfo);
        if ((dirtyFlags & 0x12018L) != 0) {

                if (AppInfoModelMAppStateInfo != null) {
                    // read AppInfoModel.mAppStateInfo.mDownLoadProgress
                    androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppStateInfoMDownLoadProgress = AppInfoModelMAppStateInfo.getMDownLoadProgress();
                }
        }
        if ((dirtyFlags & 0x14018L) != 0) {

                if (AppInfoModelMAppStateInfo != null) {
                    // read AppInfoModel.mAppStateInfo.mRequestState
                    androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppStateInfoMRequestState = AppInfoModelMAppStateInfo.getMRequestState();
                }
        }
        if ((dirtyFlags & 0x11018L) != 0) {

                if (AppInfoModelMAppStateInfo != null) {
                    // read AppInfoModel.mAppStateInfo.mAppState
                    androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppStateInfoMAppState = AppInfoModelMAppStateInfo.getMAppState();
                }
        }
        }
        // Runs only for bit 0x20 or a full invalidation. When the view model is null, both local
        // listeners stay null, so the setOnClickListener calls below clear the click handlers.
        if ((dirtyFlags & 0x10020L) != 0) {

                if (detailViewModel != null) {

                if (mDetailViewModelOnBackClickAndroidViewViewOnClickListener == null) {
                    mDetailViewModelOnBackClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue points the cached listener at the current view model and returns that
                // same listener.
                detailViewModelOnBackClickAndroidViewViewOnClickListener = mDetailViewModelOnBackClickAndroidViewViewOnClickListener.setValue(detailViewModel);


                if (mDetailViewModelOnRequestButtonClickAndroidViewViewOnClickListener == null) {
                    mDetailViewModelOnRequestButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                detailViewModelOnRequestButtonClickAndroidViewViewOnClickListener = mDetailViewModelOnRequestButtonClickAndroidViewViewOnClickListener.setValue(detailViewModel);
            }
        }
        if ((dirtyFlags & 0x10020L) != 0) {

            this.backBtn.setOnClickListener(detailViewModelOnBackClickAndroidViewViewOnClickListener);
            this.detailInstallBtn.setOnClickListener(detailViewModelOnRequestButtonClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x10812L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailDesc, androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppDetailMDesc);
        }
        if ((dirtyFlags & 0x100d1L) != 0) {

                // The launcher drawable is resolved on every icon bind and passed as the last
                // argument after the path and the drawable.
                com.syteza.ugame.ui.BindingAdapters.loadDrawable(this.detailIcon, androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMIconDrawablePath, androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMIconDrawable, getDrawableFromResource(this.detailIcon, R.drawable.ic_launcher));
        }
        if ((dirtyFlags & 0x12018L) != 0) {

                // Three adapters target the same install button, each guarded by its own mask, so
                // a progress change (0x2000) leaves the request state and the state icon
                // untouched.
                com.syteza.ugame.ui.BindingAdapters.downloadProgress(this.detailInstallBtn, androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppStateInfoMDownLoadProgress);
        }
        if ((dirtyFlags & 0x14018L) != 0) {

                com.syteza.ugame.ui.BindingAdapters.requestEnable(this.detailInstallBtn, androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppStateInfoMRequestState);
        }
        if ((dirtyFlags & 0x11018L) != 0) {

                com.syteza.ugame.ui.BindingAdapters.stateIconVisibility(this.detailInstallBtn, androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppStateInfoMAppState, false);
        }
        if ((dirtyFlags & 0x18010L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailName, androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppName);
        }
        if ((dirtyFlags & 0x10412L) != 0) {

                // starBg receives the same star level with the numbers 5 down to 1 for detailStar1
                // to detailStar5; a null detail passes level 0 to all five.
                com.syteza.ugame.ui.detail.DetailBindingAdapters.starBg(this.detailStar1, 5, androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppDetailMStarLevel);
                com.syteza.ugame.ui.detail.DetailBindingAdapters.starBg(this.detailStar2, 4, androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppDetailMStarLevel);
                com.syteza.ugame.ui.detail.DetailBindingAdapters.starBg(this.detailStar3, 3, androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppDetailMStarLevel);
                com.syteza.ugame.ui.detail.DetailBindingAdapters.starBg(this.detailStar4, 2, androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppDetailMStarLevel);
                com.syteza.ugame.ui.detail.DetailBindingAdapters.starBg(this.detailStar5, 1, androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppDetailMStarLevel);
        }
        if ((dirtyFlags & 0x10016L) != 0) {

                // Rebuilds the tag strip from the current list; a null detail or a null list
                // passes null.
                com.syteza.ugame.ui.detail.DetailBindingAdapters.addTagsIntoLinearLayout(this.detailTag, androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppDetailMTag);
        }
        if ((dirtyFlags & 0x10112L) != 0) {

                // Install times come from the detail object; a null detail sets null text.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppDetailMInstallTimes);
        }
        if ((dirtyFlags & 0x10212L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, androidxDatabindingViewDataBindingSafeUnboxAppInfoModelMAppDetailMSize);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to; it is replaced on each listener rebind.
         */
        private com.syteza.ugame.ui.detail.DetailViewModel value;
        /**
         * Returning null for a null view model means no listener is attached that would have no
         * target.
         */
        public OnClickListenerImpl setValue(com.syteza.ugame.ui.detail.DetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model's back handler.
            this.value.onBackClick(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but it forwards clicks to onRequestButtonClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.syteza.ugame.ui.detail.DetailViewModel value;
        public OnClickListenerImpl1 setValue(com.syteza.ugame.ui.detail.DetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRequestButtonClick(arg0); 
        }
    }
}
