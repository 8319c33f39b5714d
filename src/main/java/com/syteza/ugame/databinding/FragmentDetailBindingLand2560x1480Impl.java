/*
 * Binds the detail screen's landscape layout to an AppInfoModel and a DetailViewModel, using
 * Android data binding. Setters and observable change callbacks set bits in a shared dirty-flag
 * word. A later executeBindings pass takes a snapshot of those bits, re-reads only the model
 * values whose bits are set, and pushes them into the views through binding adapters. Each nested
 * observable object (icon, app detail, tag list, state info) is re-registered when it is read, so
 * that changes deep in the model feed back into the same flags. The view model only supplies the
 * back and install click listeners.
 */
package com.syteza.ugame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.syteza.ugame.R;

public class FragmentDetailBindingLand2560x1480Impl extends FragmentDetailBinding  {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots 14 to 18 for views that are reached by id but have no
     * bound expressions; slots 0 to 13 come from layout tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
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
     * Unnamed text view at slot 4 that shows the install count from the app detail.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Unnamed text view at slot 5 that shows the size from the app detail.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private OnClickListenerImpl mDetailViewModelOnBackClickAndroidViewViewOnClickListener;
    /**
     * Listener objects are cached across rebinds and only repointed at the current view model, so
     * a rebind does not allocate new listeners.
     */
    private OnClickListenerImpl1 mDetailViewModelOnRequestButtonClickAndroidViewViewOnClickListener;

    public FragmentDetailBindingLand2560x1480Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the view tree into a 19-slot array (indexes 0 to 18), then passes it to the
        // private constructor that casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentDetailBindingLand2560x1480Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots this binding registers, matching local ids 0 to
        // 4 in onFieldChange; each argument is cast to the view type declared by the parent
        // binding.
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
        // Clears the tags that mapBindings used to locate these views, so the views no longer
        // carry binding markers.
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
        // Ties the root view to this binding, so the binding can later be found from the view.
        setRootTag(root);
        // Schedules the first full bind; without this the views would stay empty until some
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x10000 is the "everything" bit, and every update
                // mask in executeBindings includes it, so one pass refreshes every view and
                // listener.
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view still has to be refreshed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare, so callers can tell that
        // the value was ignored.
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
    public void setAppInfoModel(@Nullable com.syteza.ugame.data.model.AppInfoModel appInfoModel) {
        // Registers the model at local id 4, so its own change notifications arrive in
        // onFieldChange case 4; a new model replaces the previous registration.
        updateRegistration(4, appInfoModel);
        this.mAppInfoModel = appInfoModel;
        synchronized(this) {
            // 0x10 appears in every AppInfoModel-related mask, so replacing the model refreshes
            // name, icon, detail and state views in the next pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setDetailViewModel(@Nullable com.syteza.ugame.ui.detail.DetailViewModel detailViewModel) {
        // Not registered as an observable, so changes inside the view model are not tracked; only
        // replacing it (bit 0x20) rebinds the click listeners.
        this.mDetailViewModel = detailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids come from the updateRegistration calls: 0 icon, 1 app detail, 2 tag list, 3
        // state info, 4 the model itself. Returning true tells the framework to schedule a rebind.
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
    private boolean onChangeAppInfoModelMIcon(com.syteza.ugame.data.model.DrawableContainer MIcon, int fieldId) {
        // Field id 0 signals a change to the whole object, bit 0x1; the other two field ids set
        // 0x40 and 0x80, and all three bits appear only in the icon mask 0x100d1.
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
    private boolean onChangeAppInfoModelMAppDetail(com.syteza.ugame.data.model.ShopAppDetail MAppDetail, int fieldId) {
        // Each field id of the detail object maps to its own bit, so only the matching text or
        // star views update; for example, field 34 sets 0x400, which falls under the star mask
        // 0x10412.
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
    private boolean onChangeAppInfoModelMAppDetailMTag(androidx.databinding.ObservableArrayList<java.lang.String> MAppDetailMTag, int fieldId) {
        // The tag list signals only whole-list changes here, so any add or remove re-runs the tag
        // layout adapter.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppInfoModelMAppStateInfo(com.syteza.ugame.data.model.AppStateInfo MAppStateInfo, int fieldId) {
        // Field 13 drives the state icon (0x1000), field 16 the progress (0x2000), and field 30
        // the enabled state (0x4000) of the install button.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and resets them under the lock, so a change that arrives during binding
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String appInfoModelMAppName = null;
        java.lang.String appInfoModelMIconPath = null;
        com.syteza.ugame.data.model.AppInfoModel appInfoModel = mAppInfoModel;
        java.lang.String appInfoModelMAppDetailMInstallTimes = null;
        java.lang.String appInfoModelMAppDetailMSize = null;
        androidx.databinding.ObservableArrayList<java.lang.String> appInfoModelMAppDetailMTag = null;
        int appInfoModelMAppStateInfoMDownLoadProgress = 0;
        com.syteza.ugame.ui.detail.DetailViewModel detailViewModel = mDetailViewModel;
        java.lang.String appInfoModelMAppDetailMDesc = null;
        com.syteza.ugame.data.model.AppStateInfo appInfoModelMAppStateInfo = null;
        com.syteza.ugame.data.model.RequestState appInfoModelMAppStateInfoMRequestState = null;
        int appInfoModelMAppDetailMStarLevel = 0;
        com.syteza.ugame.data.model.AppState appInfoModelMAppStateInfoMAppState = null;
        android.graphics.drawable.Drawable appInfoModelMIconDrawable = null;
        com.syteza.ugame.data.model.DrawableContainer appInfoModelMIcon = null;
        com.syteza.ugame.data.model.ShopAppDetail appInfoModelMAppDetail = null;
        OnClickListenerImpl detailViewModelOnBackClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 detailViewModelOnRequestButtonClickAndroidViewViewOnClickListener = null;

        // 0x1ffdf is every bit except 0x20, so a change that touches only the view model skips all
        // model reads.
        if ((dirtyFlags & 0x1ffdfL) != 0) {

                if ((dirtyFlags & 0x18010L) != 0) {
                        if (appInfoModel != null) {
                            // read appInfoModel.mAppName
                            appInfoModelMAppName = appInfoModel.getMAppName();
                        }
                }
                // Icon mask 0x100d1 is 0x10000, 0x80, 0x40, 0x10 and 0x1. When the model is null,
                // registration is called with null, which drops the old icon observer.
                if ((dirtyFlags & 0x100d1L) != 0) {

                        if (appInfoModel != null) {
                            // read appInfoModel.mIcon
                            appInfoModelMIcon = appInfoModel.getMIcon();
                        }
                        updateRegistration(0, appInfoModelMIcon);


                        if (appInfoModelMIcon != null) {
                            // read appInfoModel.mIcon.drawable
                            appInfoModelMIconDrawable = appInfoModelMIcon.getDrawable();
                            // read appInfoModel.mIcon.path
                            appInfoModelMIconPath = appInfoModelMIcon.getPath();
                        }
                }
                // Detail mask 0x10f16 combines the model bits with the detail bits 0x2 and 0x4 and
                // the per-field bits 0x100 to 0x800. Example: a star change gives 0x400, which
                // matches here and in 0x10412 but not in the tag mask 0x10016, so the tag list is
                // left unregistered and unchanged.
                if ((dirtyFlags & 0x10f16L) != 0) {

                        if (appInfoModel != null) {
                            // read appInfoModel.mAppDetail
                            appInfoModelMAppDetail = appInfoModel.getMAppDetail();
                        }
                        updateRegistration(1, appInfoModelMAppDetail);


                        if ((dirtyFlags & 0x10112L) != 0 && appInfoModelMAppDetail != null) {
                            // read appInfoModel.mAppDetail.mInstallTimes
                            appInfoModelMAppDetailMInstallTimes = appInfoModelMAppDetail.getMInstallTimes();
                        }
                        if ((dirtyFlags & 0x10412L) != 0 && appInfoModelMAppDetail != null) {
                            // read appInfoModel.mAppDetail.mStarLevel
                            appInfoModelMAppDetailMStarLevel = appInfoModelMAppDetail.getMStarLevel();
                        }
                        // The tag list must be re-registered whenever its parent detail object is
                        // re-read; otherwise a replaced list would keep reporting to the old
                        // registration.
                        if ((dirtyFlags & 0x10016L) != 0) {

                                if (appInfoModelMAppDetail != null) {
                                    // read appInfoModel.mAppDetail.mTag
                                    appInfoModelMAppDetailMTag = appInfoModelMAppDetail.getMTag();
                                }
                                updateRegistration(2, appInfoModelMAppDetailMTag);
                        }
                        if ((dirtyFlags & 0x10212L) != 0 && appInfoModelMAppDetail != null) {
                            // read appInfoModel.mAppDetail.mSize
                            appInfoModelMAppDetailMSize = appInfoModelMAppDetail.getMSize();
                        }
                        if ((dirtyFlags & 0x10812L) != 0 && appInfoModelMAppDetail != null) {
                            // read appInfoModel.mAppDetail.mDesc
                            appInfoModelMAppDetailMDesc = appInfoModelMAppDetail.getMDesc();
                        }
                }
                // State mask 0x17018 is 0x10000, 0x4000, 0x2000, 0x1000, 0x10 and 0x8; each child
                // mask below keeps one of the per-field bits.
                if ((dirtyFlags & 0x17018L) != 0) {

                        if (appInfoModel != null) {
                            // read appInfoModel.mAppStateInfo
                            appInfoModelMAppStateInfo = appInfoModel.getMAppStateInfo();
                        }
                        updateRegistration(3, appInfoModelMAppStateInfo);


                        if ((dirtyFlags & 0x12018L) != 0 && appInfoModelMAppStateInfo != null) {
                            // read appInfoModel.mAppStateInfo.mDownLoadProgress
                            appInfoModelMAppStateInfoMDownLoadProgress = appInfoModelMAppStateInfo.getMDownLoadProgress();
                        }
                        if ((dirtyFlags & 0x14018L) != 0 && appInfoModelMAppStateInfo != null) {
                            // read appInfoModel.mAppStateInfo.mRequestState
                            appInfoModelMAppStateInfoMRequestState = appInfoModelMAppStateInfo.getMRequestState();
                        }
                        if ((dirtyFlags & 0x11018L) != 0 && appInfoModelMAppStateInfo != null) {
                            // read appInfoModel.mAppStateInfo.mAppState
                            appInfoModelMAppStateInfoMAppState = appInfoModelMAppStateInfo.getMAppState();
                        }
                }
        }

        // Runs only on invalidate or view-model replacement; when the view model is null both
        // locals stay null, which clears the click listeners below.
        if ((dirtyFlags & 0x10020L) != 0) {

                    if (detailViewModel != null) {
                        // read detailViewModel::onBackClick::(android.view.View)
                        if (mDetailViewModelOnBackClickAndroidViewViewOnClickListener == null) {
                            // reassign if listener object is null.
                            mDetailViewModelOnBackClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        // setValue returns null for a null view model, so the local is either the
                        // cached listener pointing at the current view model or null.
                        detailViewModelOnBackClickAndroidViewViewOnClickListener = mDetailViewModelOnBackClickAndroidViewViewOnClickListener.setValue(detailViewModel);

                        // read detailViewModel::onRequestButtonClick::(android.view.View)
                        if (mDetailViewModelOnRequestButtonClickAndroidViewViewOnClickListener == null) {
                            // reassign if listener object is null.
                            mDetailViewModelOnRequestButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        }
                        detailViewModelOnRequestButtonClickAndroidViewViewOnClickListener = mDetailViewModelOnRequestButtonClickAndroidViewViewOnClickListener.setValue(detailViewModel);
                    }
        }
        // Both listeners are set together because one bit, 0x20, covers the whole view model.
        if ((dirtyFlags & 0x10020L) != 0) {

            this.backBtn.setOnClickListener(detailViewModelOnBackClickAndroidViewViewOnClickListener);
            this.detailInstallBtn.setOnClickListener(detailViewModelOnRequestButtonClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x10812L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailDesc, appInfoModelMAppDetailMDesc);
        }
        if ((dirtyFlags & 0x100d1L) != 0) {

            // Passes both the icon path and the drawable, plus the launcher icon resource as the
            // fallback the adapter can use.
            com.syteza.ugame.ui.BindingAdapters.loadDrawable(this.detailIcon, appInfoModelMIconPath, appInfoModelMIconDrawable, getDrawableFromResource(this.detailIcon, R.drawable.ic_launcher));
        }
        if ((dirtyFlags & 0x12018L) != 0) {

            // Progress, enabled state and state icon all target the install button, but each has
            // its own mask, so one state field changing does not re-apply the other two.
            com.syteza.ugame.ui.BindingAdapters.downloadProgress(this.detailInstallBtn, appInfoModelMAppStateInfoMDownLoadProgress);
        }
        if ((dirtyFlags & 0x14018L) != 0) {

            com.syteza.ugame.ui.BindingAdapters.requestEnable(this.detailInstallBtn, appInfoModelMAppStateInfoMRequestState);
        }
        if ((dirtyFlags & 0x11018L) != 0) {

            // The constant false is a fixed argument to the adapter for this layout.
            com.syteza.ugame.ui.BindingAdapters.stateIconVisibility(this.detailInstallBtn, appInfoModelMAppStateInfoMAppState, false);
        }
        if ((dirtyFlags & 0x18010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailName, appInfoModelMAppName);
        }
        if ((dirtyFlags & 0x10412L) != 0) {

            // The star views get positions in reverse order, 5 down to 1, each compared by the
            // adapter against the same star level.
            com.syteza.ugame.ui.detail.DetailBindingAdapters.starBg(this.detailStar1, 5, appInfoModelMAppDetailMStarLevel);
            com.syteza.ugame.ui.detail.DetailBindingAdapters.starBg(this.detailStar2, 4, appInfoModelMAppDetailMStarLevel);
            com.syteza.ugame.ui.detail.DetailBindingAdapters.starBg(this.detailStar3, 3, appInfoModelMAppDetailMStarLevel);
            com.syteza.ugame.ui.detail.DetailBindingAdapters.starBg(this.detailStar4, 2, appInfoModelMAppDetailMStarLevel);
            com.syteza.ugame.ui.detail.DetailBindingAdapters.starBg(this.detailStar5, 1, appInfoModelMAppDetailMStarLevel);
        }
        // The adapter rebuilds the tag row from the list; a null list is passed when the model or
        // detail is absent.
        if ((dirtyFlags & 0x10016L) != 0) {

            com.syteza.ugame.ui.detail.DetailBindingAdapters.addTagsIntoLinearLayout(this.detailTag, appInfoModelMAppDetailMTag);
        }
        if ((dirtyFlags & 0x10112L) != 0) {

            // A null from an absent model or detail is passed straight to setText, just as for the
            // other text views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, appInfoModelMAppDetailMInstallTimes);
        }
        if ((dirtyFlags & 0x10212L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, appInfoModelMAppDetailMSize);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Set only through setValue; executeBindings installs the listener on a view only when the
         * view model it holds is non-null.
         */
        private com.syteza.ugame.ui.detail.DetailViewModel value;
        /**
         * Returns this for a non-null view model and null otherwise, so one call both updates the
         * target and decides whether a click handler is installed.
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
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Same pattern as the back-click listener, but it forwards to the request-button handler.
         */
        private com.syteza.ugame.ui.detail.DetailViewModel value;
        public OnClickListenerImpl1 setValue(com.syteza.ugame.ui.detail.DetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the install button click to the view model's request handler.
            value.onRequestButtonClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
