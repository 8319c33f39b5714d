/*
 * Binds one hall list card (background image, overlay, icon, two badge images, name text and a
 * state icon) to three observable models and sends the card's clicks back to them. Setters and
 * onFieldChange only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes
 * those bits under the lock, reads only the model values the set bits need, and pushes them into
 * the views. updateRegistration slots 0 to 5 tie each watched object, including the nested icon,
 * state and card-image objects, to the matching onFieldChange case. The click and long-click
 * listeners are built once in the constructor and attached during the first full pass.
 */
package com.syteza.ugame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syteza.ugame.R;

/**
 * Implements both callback Listener interfaces so the four listener objects can forward events
 * here with a source id; the case numbers in the _internalCallback methods must match the ids
 * passed in the constructor.
 */
public class ItemListFragmentHallBindingLand2560x1480Impl extends ItemListFragmentHallBinding implements com.syteza.ugame.generated.callback.OnClickListener.Listener, com.syteza.ugame.generated.callback.OnLongClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No included layouts; one view id is mapped to slot 8 of the bindings array so
        // mapBindings can find that view by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296425, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final com.syteza.ugame.ui.hall.StateIconView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback9;
    // value field
    private long mDirtyFlags = -1L;

    public ItemListFragmentHallBindingLand2560x1480Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects nine views from the inflated tree into an array indexed by slot,
        // and the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemListFragmentHallBindingLand2560x1480Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots used by updateRegistration (0 to 5, see
        // onFieldChange); slots 2, 8 and 7 become the views declared by the parent class.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[7]
            );
        this.cardBg.setTag(null);
        this.cardOverlay.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.syteza.ugame.ui.hall.StateIconView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.syteza.ugame.generated.callback.OnClickListener(this, 4);
        // Each listener carries a source id (4, 1, 3 and 2) that the _internalCallback methods
        // switch on; id 2 is the only long-click source.
        mCallback8 = new com.syteza.ugame.generated.callback.OnClickListener(this, 1);
        mCallback10 = new com.syteza.ugame.generated.callback.OnClickListener(this, 3);
        mCallback9 = new com.syteza.ugame.generated.callback.OnLongClickListener(this, 2);
        // Schedules the first full bind, which also attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the initial -1 (all bits set) with just
                // 0x20000. That bit is part of each group mask tested against the pending flags in
                // executeBindings, and it is the only bit that attaches the click listeners, so
                // one pass refreshes every view.
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining dirty bit means executeBindings has not yet consumed a change; this
            // layout has no included bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 7, 1 and 8 are the same ids the setters pass to notifyPropertyChanged; an unknown id
        // changes nothing and returns false.
        if (7 == variableId) {
            setHallItemView((com.syteza.ugame.data.model.AppStateDetailModel) variable);
        }
        else if (1 == variableId) {
            setAppInfoModel((com.syteza.ugame.data.model.AppInfoModel) variable);
        }
        else if (8 == variableId) {
            setHallMode((com.syteza.ugame.data.model.HallModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHallItemView(@Nullable com.syteza.ugame.data.model.AppStateDetailModel HallItemView) {
        // updateRegistration moves the slot 0 change listener from the previous item model to the
        // new one before the field is replaced, so later property changes of this object arrive as
        // onFieldChange case 0.
        updateRegistration(0, HallItemView);
        this.mHallItemView = HallItemView;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        // Bit 0x1 makes the next pass re-read every value tied to the item model, such as the edit
        // flag used by the name text, the state icon and the overlay.
        super.requestRebind();
    }
    public void setAppInfoModel(@Nullable com.syteza.ugame.data.model.AppInfoModel AppInfoModel) {
        // Bit 0x8 is in every mask that reads appInfoModel, so replacing it refreshes the name,
        // badges, icon, card image and progress; its nested objects are re-registered in slots 1,
        // 2 and 4 during that pass.
        updateRegistration(3, AppInfoModel);
        this.mAppInfoModel = AppInfoModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setHallMode(@Nullable com.syteza.ugame.data.model.HallModel HallMode) {
        // Bit 0x20 only feeds mask 0x30061 (overlay visibility and root alpha); the click handlers
        // read mHallMode directly whatever the bits are.
        updateRegistration(5, HallMode);
        this.mHallMode = HallMode;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 item, 1 icon, 2 state info, 3
        // app model, 4 card image, 5 hall model. A true return tells the base class the change
        // affects this layout; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeHallItemView((com.syteza.ugame.data.model.AppStateDetailModel) object, fieldId);
            case 1 :
                return onChangeAppInfoModelMIcon((com.syteza.ugame.data.model.DrawableContainer) object, fieldId);
            case 2 :
                return onChangeAppInfoModelMAppStateInfo((com.syteza.ugame.data.model.AppStateInfo) object, fieldId);
            case 3 :
                return onChangeAppInfoModel((com.syteza.ugame.data.model.AppInfoModel) object, fieldId);
            case 4 :
                return onChangeAppInfoModelMCardImg((com.syteza.ugame.data.model.BitmapContainer) object, fieldId);
            case 5 :
                return onChangeHallMode((com.syteza.ugame.data.model.HallModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHallItemView(com.syteza.ugame.data.model.AppStateDetailModel HallItemView, int fieldId) {
        // fieldId 0 sets the same bit as the setter; other ids set a narrower bit so only the
        // views using that property rebind, and any other property is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    // 0xc0 sets two bits: 0x80 is in the name-text and state-icon masks and 0x40
                    // is in the overlay/alpha mask 0x30061, so this one property refreshes both
                    // groups.
                    mDirtyFlags |= 0xc0L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppInfoModelMIcon(com.syteza.ugame.data.model.DrawableContainer AppInfoModelMIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    // 0x100 and 0x200 are both in mask 0x2030a, so either property reloads the
                    // icon image.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppInfoModelMAppStateInfo(com.syteza.ugame.data.model.AppStateInfo AppInfoModelMAppStateInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    // Separate bits for state (0x400), download progress (0x800) and request state
                    // (0x1000) let a progress change hit only mask 0x2080c and update only the
                    // progress binding.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppInfoModel(com.syteza.ugame.data.model.AppInfoModel AppInfoModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    // 0x2000 only appears in masks 0x22089 and 0x22008, the name text and the two
                    // content descriptions.
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppInfoModelMCardImg(com.syteza.ugame.data.model.BitmapContainer AppInfoModelMCardImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    // 0x4000 feeds the card background load (mask 0x24018), while 0x8000 feeds
                    // only the visibility of mboundView3 (mask 0x28018).
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHallMode(com.syteza.ugame.data.model.HallModel HallMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Models are read once into locals; every derived value starts at false, 0 or null, which
        // is what the views get when a model is absent. For example, a null appInfoModel gives a
        // null name and leaves mboundView4 VISIBLE.
        com.syteza.ugame.data.model.AppStateDetailModel hallItemView = mHallItemView;
        boolean hallItemViewMIsEditMode = false;
        com.syteza.ugame.data.model.AppInfoModel appInfoModel = mAppInfoModel;
        boolean appInfoModelMIsLocal = false;
        boolean appInfoModelInShopProcess = false;
        boolean appInfoModelMIsLocalBooleanTrueAppInfoModelInShopProcess = false;
        int appInfoModelMIsLocalViewGONEViewVISIBLE = 0;
        com.syteza.ugame.data.model.AppStateInfo appInfoModelMAppStateInfo = null;
        android.graphics.drawable.Drawable appInfoModelMIconDrawable = null;
        java.lang.String appInfoModelMIconPath = null;
        java.lang.String appInfoModelMAppName = null;
        java.lang.String appInfoModelMPackageName = null;
        com.syteza.ugame.data.model.BitmapContainer appInfoModelMCardImg = null;
        java.lang.String appInfoModelMCardImgBitmapPath = null;
        com.syteza.ugame.data.model.AppState appInfoModelMAppStateInfoMAppState = null;
        int appInfoModelMAppStateInfoMDownLoadProgress = 0;
        com.syteza.ugame.data.model.RequestState appInfoModelMAppStateInfoMRequestState = null;
        boolean appInfoModelMCardImgUsefulBitmapPath = false;
        int appInfoModelMCardImgUsefulBitmapPathViewVISIBLEViewGONE = 0;
        com.syteza.ugame.data.model.HallModel hallMode = mHallMode;
        boolean hallModeHallIsEditMode = false;
        boolean hallItemViewMIsEditModeForAlpha = false;
        boolean hallItemViewMIsEditModeNot = false;
        boolean hallModeHallIsEditModeHallItemViewMIsEditModeNotBooleanFalse = false;
        int hallModeHallIsEditModeHallItemViewMIsEditModeNotViewVISIBLEViewGONE = 0;
        com.syteza.ugame.data.model.DrawableContainer appInfoModelMIcon = null;

        // Mask 0x2248d is the union of the masks of the two bindings that take the item's edit
        // flag (0x22089 text, 0x2048d state icon).
        if ((dirtyFlags & 0x2248dL) != 0) {

                if (hallItemView != null) {
                    // read hallItemView.mIsEditMode
                    hallItemViewMIsEditMode = hallItemView.getMIsEditMode();
                }
        }
        // Outer guard for any bit that needs a value from appInfoModel or its nested objects; each
        // inner block fetches only what its own mask needs.
        if ((dirtyFlags & 0x2ff9fL) != 0) {

                if ((dirtyFlags & 0x20008L) != 0) {

                                    if (appInfoModel != null) {
                                        // read appInfoModel.mIsLocal
                                        appInfoModelMIsLocal = appInfoModel.getMIsLocal();
                                    }
                            // The local bits 0x200000 and 0x100000 record which side of mIsLocal
                            // was taken; 0x100000 later gates reading inShopProcess, which only
                            // matters when the app is not local.
                            if((dirtyFlags & 0x20008L) != 0) {
                                        if(appInfoModelMIsLocal) {
                                                    dirtyFlags |= 0x200000L;
                                        }
                                        else {
                                                    dirtyFlags |= 0x100000L;
                                        }
                            }
                }
                if ((dirtyFlags & 0x2030aL) != 0) {

                        if (appInfoModel != null) {
                            // read appInfoModel.mIcon
                            appInfoModelMIcon = appInfoModel.getMIcon();
                        }
                        // Re-registering slot 1 with the current icon object keeps the listener on
                        // the object now held by the model; a null icon leaves both drawable and
                        // path null for loadDrawable.
                        updateRegistration(1, appInfoModelMIcon);

                        if (appInfoModelMIcon != null) {
                            // read appInfoModel.mIcon.drawable
                            appInfoModelMIconDrawable = appInfoModelMIcon.getDrawable();
                            // read appInfoModel.mIcon.path
                            appInfoModelMIconPath = appInfoModelMIcon.getPath();
                        }
                }
                if ((dirtyFlags & 0x22089L) != 0) {

                        if (appInfoModel != null) {
                            // read appInfoModel.mAppName
                            appInfoModelMAppName = appInfoModel.getMAppName();
                        }
                }
                if ((dirtyFlags & 0x21c8dL) != 0) {

                        if (appInfoModel != null) {
                            // read appInfoModel.mAppStateInfo
                            appInfoModelMAppStateInfo = appInfoModel.getMAppStateInfo();
                        }
                        // Slot 2 follows the current state-info object the same way; the three
                        // reads below are split so only the changed property is fetched.
                        updateRegistration(2, appInfoModelMAppStateInfo);

                        if ((dirtyFlags & 0x2048dL) != 0) {

                                if (appInfoModelMAppStateInfo != null) {
                                    // read appInfoModel.mAppStateInfo.mAppState
                                    appInfoModelMAppStateInfoMAppState = appInfoModelMAppStateInfo.getMAppState();
                                }
                        }
                        if ((dirtyFlags & 0x2080cL) != 0) {

                                if (appInfoModelMAppStateInfo != null) {
                                    // read appInfoModel.mAppStateInfo.mDownLoadProgress
                                    appInfoModelMAppStateInfoMDownLoadProgress = appInfoModelMAppStateInfo.getMDownLoadProgress();
                                }
                        }
                        if ((dirtyFlags & 0x2100cL) != 0) {

                                if (appInfoModelMAppStateInfo != null) {
                                    // read appInfoModel.mAppStateInfo.mRequestState
                                    appInfoModelMAppStateInfoMRequestState = appInfoModelMAppStateInfo.getMRequestState();
                                }
                        }
                }
                if ((dirtyFlags & 0x24018L) != 0) {

                        if (appInfoModel != null) {
                            // read appInfoModel.mPackageName
                            appInfoModelMPackageName = appInfoModel.getMPackageName();
                        }
                }
            if ((dirtyFlags & 0x2c018L) != 0) {

                        if (appInfoModel != null) {
                            // read appInfoModel.mCardImg
                            appInfoModelMCardImg = appInfoModel.getMCardImg();
                        }
                        // Slot 4 follows the current card-image object; path and usefulBitmapPath
                        // are read under separate masks.
                        updateRegistration(4, appInfoModelMCardImg);

                        if ((dirtyFlags & 0x24018L) != 0) {

                                    if (appInfoModelMCardImg != null) {
                                        // read appInfoModel.mCardImg.bitmapPath
                                        appInfoModelMCardImgBitmapPath = appInfoModelMCardImg.getBitmapPath();
                                    }
                        }
                        if ((dirtyFlags & 0x28018L) != 0) {

                                    if (appInfoModelMCardImg != null) {
                                        // read appInfoModel.mCardImg.usefulBitmapPath
                                        appInfoModelMCardImgUsefulBitmapPath = appInfoModelMCardImg.isUsefulBitmapPath();
                                    }
                                // 0x80000 and 0x40000 record the branch taken; true gives VISIBLE
                                // for mboundView3, while false or a null card image gives GONE.
                                if((dirtyFlags & 0x28018L) != 0) {
                                            if(appInfoModelMCardImgUsefulBitmapPath) {
                                                        dirtyFlags |= 0x80000L;
                                            }
                                            else {
                                                        dirtyFlags |= 0x40000L;
                                            }
                                }

                                // read appInfoModel.mCardImg.usefulBitmapPath ? View.VISIBLE : View.GONE
                                appInfoModelMCardImgUsefulBitmapPathViewVISIBLEViewGONE = ((appInfoModelMCardImgUsefulBitmapPath) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        }
            }
        }
        // When hallIsEditMode is true the local bit 0x2000000 asks for the item's edit flag below;
        // otherwise 0x1000000 is set and the item is not consulted.
        if ((dirtyFlags & 0x30061L) != 0) {

                if (hallMode != null) {
                    // read hallMode.hallIsEditMode
                    hallModeHallIsEditMode = hallMode.getMHallIsEditMode();
                }
                if((dirtyFlags & 0x30061L) != 0) {
                            if(hallModeHallIsEditMode) {
                                        dirtyFlags |= 0x2000000L;
                            }
                            else {
                                        dirtyFlags |= 0x1000000L;
                            }
                }
        }
        // Reached only in a pass where the block above ran with hallIsEditMode true; a null item
        // counts as not editing, so the negation gives true.
        if ((dirtyFlags & 0x2000000L) != 0) {

                if (hallItemView != null) {
                    // read hallItemView.mIsEditMode
                    hallItemViewMIsEditModeForAlpha = hallItemView.getMIsEditMode();
                }

                // read !hallItemView.mIsEditMode
                hallItemViewMIsEditModeNot = !hallItemViewMIsEditModeForAlpha;
        }
        // Bit 0x100000 was set only when mIsLocal is false, so inShopProcess is fetched just in
        // that case.
        if ((dirtyFlags & 0x100000L) != 0) {

                if (appInfoModel != null) {
                    // read appInfoModel.inShopProcess
                    appInfoModelInShopProcess = appInfoModel.isInShopProcess();
                }
        }
        // Example: mIsLocal false and inShopProcess true gives true, so mboundView4 is GONE; it is
        // VISIBLE only when both are false.
        if ((dirtyFlags & 0x20008L) != 0) {

                // read appInfoModel.mIsLocal ? true : appInfoModel.inShopProcess
                appInfoModelMIsLocalBooleanTrueAppInfoModelInShopProcess = ((appInfoModelMIsLocal) ? (true) : (appInfoModelInShopProcess));
            if((dirtyFlags & 0x20008L) != 0) {
                        if(appInfoModelMIsLocalBooleanTrueAppInfoModelInShopProcess) {
                                    dirtyFlags |= 0x8000000L;
                        }
                        else {
                                    dirtyFlags |= 0x4000000L;
                        }
            }

                // read (appInfoModel.mIsLocal ? true : appInfoModel.inShopProcess) ? View.GONE : View.VISIBLE
                appInfoModelMIsLocalViewGONEViewVISIBLE = ((appInfoModelMIsLocalBooleanTrueAppInfoModelInShopProcess) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The overlay shows only when the hall is in edit mode and this item is not. Hall true
        // with item false gives true, so cardOverlay is VISIBLE and viewNeedsAlpha gets true; hall
        // false always gives GONE and false.
        if ((dirtyFlags & 0x30061L) != 0) {

                // read hallMode.hallIsEditMode ? !hallItemView.mIsEditMode : false
                hallModeHallIsEditModeHallItemViewMIsEditModeNotBooleanFalse = ((hallModeHallIsEditMode) ? (hallItemViewMIsEditModeNot) : (false));
            if((dirtyFlags & 0x30061L) != 0) {
                        if(hallModeHallIsEditModeHallItemViewMIsEditModeNotBooleanFalse) {
                                    dirtyFlags |= 0x800000L;
                        }
                        else {
                                    dirtyFlags |= 0x400000L;
                        }
            }

                // read (hallMode.hallIsEditMode ? !hallItemView.mIsEditMode : false) ? View.VISIBLE : View.GONE
                hallModeHallIsEditModeHallItemViewMIsEditModeNotViewVISIBLEViewGONE = ((hallModeHallIsEditModeHallItemViewMIsEditModeNotBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x22008L) != 0) {
            // Both content descriptions take the app name and are set only when the build SDK
            // level is at least 4.
            if(getBuildSdkInt() >= 4) {
                // api target 4

                this.cardBg.setContentDescription(appInfoModelMAppName);
                this.cardOverlay.setContentDescription(appInfoModelMAppName);
            }
        }
        // Listeners are attached only on a full invalidation (bit 0x20000), which means the first
        // pass and any later invalidateAll.
        if ((dirtyFlags & 0x20000L) != 0) {

            this.cardBg.setOnClickListener(mCallback8);
            this.cardBg.setOnLongClickListener(mCallback9);
            this.cardOverlay.setOnClickListener(mCallback11);
            this.mboundView6.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x24018L) != 0) {

            // Runs when the package name, the card-image object or its path changes (mask
            // 0x24018); the empty_overlayer resource is passed along with the path and the
            // container.
            com.syteza.ugame.ui.BindingAdapters.loadBitmap(this.cardBg, appInfoModelMPackageName, getDrawableFromResource(cardBg, R.drawable.empty_overlayer), appInfoModelMCardImgBitmapPath, appInfoModelMCardImg);
        }
        if ((dirtyFlags & 0x30061L) != 0) {

            this.cardOverlay.setVisibility(hallModeHallIsEditModeHallItemViewMIsEditModeNotViewVISIBLEViewGONE);
            // The root alpha helper receives the same boolean that chose the overlay visibility,
            // so both always agree.
            com.syteza.ugame.ui.hall.HallBindingAdapters.viewNeedsAlpha(this.mboundView0, hallModeHallIsEditModeHallItemViewMIsEditModeNotBooleanFalse);
        }
        if ((dirtyFlags & 0x2030aL) != 0) {

            // The icon adapter gets the path, the drawable and the card_icon_default resource, and
            // reruns when the icon object or either icon property changes.
            com.syteza.ugame.ui.BindingAdapters.loadDrawable(this.mboundView1, appInfoModelMIconPath, appInfoModelMIconDrawable, getDrawableFromResource(mboundView1, R.drawable.card_icon_default));
        }
        if ((dirtyFlags & 0x28018L) != 0) {

            this.mboundView3.setVisibility(appInfoModelMCardImgUsefulBitmapPathViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20008L) != 0) {

            this.mboundView4.setVisibility(appInfoModelMIsLocalViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x22089L) != 0) {

            // The name text also takes the item's edit flag, so an edit-mode change reruns it even
            // when the name is unchanged.
            com.syteza.ugame.ui.hall.HallBindingAdapters.viewSetText(this.mboundView5, appInfoModelMAppName, hallItemViewMIsEditMode);
        }
        if ((dirtyFlags & 0x2080cL) != 0) {

            // Progress, request state and state visibility all target the same StateIconView under
            // separate masks, so each property updates on its own.
            com.syteza.ugame.ui.BindingAdapters.downloadProgress(this.mboundView6, appInfoModelMAppStateInfoMDownLoadProgress);
        }
        if ((dirtyFlags & 0x2100cL) != 0) {

            com.syteza.ugame.ui.BindingAdapters.requestEnable(this.mboundView6, appInfoModelMAppStateInfoMRequestState);
        }
        if ((dirtyFlags & 0x2048dL) != 0) {

            com.syteza.ugame.ui.BindingAdapters.stateIconVisibility(this.mboundView6, appInfoModelMAppStateInfoMAppState, hallItemViewMIsEditMode);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // hallMode
        com.syteza.ugame.data.model.HallModel hallMode = mHallMode;
        // hallMode != null
        boolean hallModeJavaLangObjectNull = false;
        // hallItemView
        com.syteza.ugame.data.model.AppStateDetailModel hallItemView = mHallItemView;
        // hallItemView != null
        boolean hallItemViewJavaLangObjectNull = false;

        // sourceId values match the constructor: 1 is the card background, 3 the state icon and 4
        // the overlay. A null model makes the click do nothing, and hallMode is passed through
        // even when null.
        switch(sourceId) {
            case 1: {
                // hallItemView != null
                hallItemViewJavaLangObjectNull = (hallItemView) != (null);
                if (hallItemViewJavaLangObjectNull) {

                    hallItemView.onItemClick(callbackArg_0, hallMode);
                }
                break;
            }
            case 3: {
                // hallItemView != null
                hallItemViewJavaLangObjectNull = (hallItemView) != (null);
                if (hallItemViewJavaLangObjectNull) {

                    hallItemView.onRequestButtonClick(callbackArg_0, hallMode);
                }
                break;
            }
            case 4: {
                // hallMode != null
                hallModeJavaLangObjectNull = (hallMode) != (null);
                if (hallModeJavaLangObjectNull) {

                    // A click on the overlay goes to the hall model, not to the item.
                    hallMode.onCleanEditModeClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // hallMode
        com.syteza.ugame.data.model.HallModel hallMode = mHallMode;
        // hallItemView
        com.syteza.ugame.data.model.AppStateDetailModel hallItemView = mHallItemView;
        // hallItemView != null
        boolean hallItemViewJavaLangObjectNull = false;

        // hallItemView != null
        hallItemViewJavaLangObjectNull = (hallItemView) != (null);
        // Only one long-click listener exists (source id 2), so sourceId is not checked; returning
        // false when no item is bound leaves the long click unconsumed.
        if (hallItemViewJavaLangObjectNull) {

            {
                return hallItemView.onLongClick(callbackArg_0, hallMode);
            }
        }
        return false;
    }
}
