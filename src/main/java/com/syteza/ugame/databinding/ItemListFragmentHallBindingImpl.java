/*
 * Keeps one hall list item's views in step with three bound models: an item-state model, an
 * app-info model and a hall model. Setters and observed property changes only OR bits into a
 * shared dirty mask and ask for a rebind. executeBindings later takes and clears that mask, reads
 * just the model values whose bits are set, and pushes them into the views through static binding
 * adapters. Nested objects of the app-info model (icon, state info, card image) are re-registered
 * as observed objects during each pass, so later changes inside them also mark bits. Click and
 * long-click listeners carry numbered source ids that route back into the item and hall models.
 */
package com.syteza.ugame.databinding;

import android.view.View;

import com.syteza.ugame.R;

/**
 * Implements both callback listener interfaces so that the numbered listeners built in the
 * constructor call back into _internalCallbackOnClick and _internalCallbackOnLongClick on this
 * object.
 */
public class ItemListFragmentHallBindingImpl extends ItemListFragmentHallBinding implements com.syteza.ugame.generated.callback.OnClickListener.Listener, com.syteza.ugame.generated.callback.OnLongClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression get a fixed slot here: card_default_bg
        // lands at index 8 of the bindings array, which the constructor hands to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_default_bg, 8);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Views are taken from fixed positions in the bindings array; from executeBindings,
     * mboundView1 shows the app icon, mboundView5 the name and mboundView6 the state and download
     * icon.
     */
    private final android.widget.ImageView mboundView1;
    private final android.widget.ImageView mboundView3;
    private final android.widget.ImageView mboundView4;
    private final android.widget.TextView mboundView5;
    private final com.syteza.ugame.ui.hall.StateIconView mboundView6;
    // listeners
    private final View.OnClickListener mCallback6;
    /**
     * Each listener carries a source id from 1 to 4 that the callback methods switch on; the field
     * suffix differs from that id, e.g. mCallback4 uses id 1.
     */
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback7;
    private final View.OnLongClickListener mCallback5;

    public ItemListFragmentHallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the root's view tree into a 9-slot array (indices 0 to 8), with
        // card_default_bg placed by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemListFragmentHallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed-object slots, matching local field ids 0 to 5 in
        // updateRegistration and onFieldChange; slots 2, 8 and 7 fill the superclass's view
        // fields.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[7]
            );
        // Bound views have their tags reset to null once they have been mapped.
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
        // Links this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.syteza.ugame.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.syteza.ugame.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.syteza.ugame.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.syteza.ugame.generated.callback.OnLongClickListener(this, 2);
        // Marks the full-invalidation bit so the first binding pass attaches listeners and
        // computes every view value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20000 is part of every mask that executeBindings tests, so one full
                // invalidation recomputes all views; the assignment replaces rather than ORs,
                // dropping the initial all-ones value.
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a change that executeBindings has not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id: 7 item model, 1 app-info model, 8 hall model; any other id
        // returns false so the caller knows it was not handled here.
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

    @Override
    public void setHallItemView(com.syteza.ugame.data.model.AppStateDetailModel HallItemView) {
        // Slot 0 now observes the new item model, so its property changes reach onFieldChange case
        // 0; a null model simply leaves the slot empty.
        updateRegistration(0, HallItemView);
        this.mHallItemView = HallItemView;
        synchronized(this) {
            // Example: with only 0x1 set, 0x1 & 0x2248d is nonzero, so the next pass rereads
            // mIsEditMode and reapplies the text and state-icon bindings.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 7 changed.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setAppInfoModel(com.syteza.ugame.data.model.AppInfoModel AppInfoModel) {
        // Slot 3 observes the app-info model; bit 0x8 appears in almost every mask because nearly
        // every view reads from this model.
        updateRegistration(3, AppInfoModel);
        this.mAppInfoModel = AppInfoModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setHallMode(com.syteza.ugame.data.model.HallModel HallMode) {
        // Slot 5 observes the hall model; bit 0x20 feeds only the overlay mask 0x30061.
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
        // localFieldId is the registration slot: 0 item, 1 icon, 2 state info, 3 app info, 4 card
        // image, 5 hall mode. Returning true means a bit was set and a rebind follows; unknown
        // slots or fields return false.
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
        // Field id 0 means the whole object changed and sets the same bit as the setter. Field 22
        // sets two bits at once, 0x80 for the edit-mode mask 0x2248d and 0x40 for the overlay mask
        // 0x30061.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0xc0L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppInfoModelMIcon(com.syteza.ugame.data.model.DrawableContainer MIcon, int fieldId) {
        // All three icon bits (0x2 whole object, 0x100 for field 38, 0x200 for field 6) lie inside
        // 0x2030a, so any of them reloads the icon.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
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
    private boolean onChangeAppInfoModelMAppStateInfo(com.syteza.ugame.data.model.AppStateInfo MAppStateInfo, int fieldId) {
        // Bits are split per property: 0x400 feeds the app-state mask 0x2048d, 0x800 the progress
        // mask 0x2080c and 0x1000 the request-state mask 0x2100c. The whole-object bit 0x4 is in
        // all three.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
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
        // Field 12 sets 0x2000, which is part of the name masks 0x22089 and 0x22008, and of
        // 0x2248d.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppInfoModelMCardImg(com.syteza.ugame.data.model.BitmapContainer MCardImg, int fieldId) {
        // 0x4000 feeds the bitmap-load mask 0x24018 and 0x8000 the visibility mask 0x28018; the
        // whole-object bit 0x10 is in both.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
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
        // Field 19 sets 0x10000, which is only in the overlay mask 0x30061.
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
        // The mask is copied and zeroed under the lock, so a change that arrives during the pass
        // sets fresh bits and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local defaults to null, false or 0, so a null model yields empty values rather
        // than an exception. Despite its name, this one is filled from
        // appInfoModel.getMPackageName().
        java.lang.String hallItemViewMAppStateInfoMPackageName = null;
        java.lang.String appInfoModelMAppName = null;
        boolean hallItemViewMIsEditMode = false;
        com.syteza.ugame.data.model.DrawableContainer appInfoModelMIcon = null;
        com.syteza.ugame.data.model.BitmapContainer appInfoModelMCardImg = null;
        com.syteza.ugame.data.model.HallModel hallMode = mHallMode;
        com.syteza.ugame.data.model.RequestState appInfoModelMAppStateInfoMRequestState = null;
        java.lang.String appInfoModelMCardImgBitmapPath = null;
        com.syteza.ugame.data.model.AppStateInfo appInfoModelMAppStateInfo = null;
        com.syteza.ugame.data.model.AppStateDetailModel hallItemView = mHallItemView;
        com.syteza.ugame.data.model.AppInfoModel appInfoModel = mAppInfoModel;
        com.syteza.ugame.data.model.AppState appInfoModelMAppStateInfoMAppState = null;
        java.lang.String appInfoModelMIconPath = null;
        boolean appInfoModelMCardImgUsefulBitmapPath = false;
        boolean hallModeMHallIsEditMode = false;
        boolean hallItemViewMIsEditModeInHallEditMode = false;
        boolean hallItemViewNotMIsEditMode = false;
        boolean hallModeMHallIsEditModeHallItemViewNotMIsEditMode = false;
        // Starts true so that, when mIsLocal is true, the ternary never consults isInShopProcess.
        boolean appInfoModelMIsLocalAppInfoModelIsInShopProcess = true;
        boolean appInfoModelIsInShopProcess = false;
        boolean appInfoModelMIsLocal = false;
        android.graphics.drawable.Drawable appInfoModelMIconDrawable = null;
        int appInfoModelMAppStateInfoMDownLoadProgress = 0;
        int appInfoModelMIsLocalAppInfoModelIsInShopProcessViewGONEViewVISIBLE = 0;
        int appInfoModelMCardImgUsefulBitmapPathViewVISIBLEViewGONE = 0;
        int hallModeMHallIsEditModeHallItemViewNotMIsEditModeViewVISIBLEViewGONE = 0;

        // Example: after setHallItemView only 0x1 is set; 0x1 & 0x2248d is nonzero, so mIsEditMode
        // is read here.
        if ((dirtyFlags & 0x2248dL) != 0) {
                if (hallItemView != null) {
                    // read hallItemView.mIsEditMode
                    hallItemViewMIsEditMode = hallItemView.getMIsEditMode();
                }
        }
        if ((dirtyFlags & 0x20008L) != 0) {
                if (appInfoModel != null) {
                    // read appInfoModel.mIsLocal
                    appInfoModelMIsLocal = appInfoModel.getMIsLocal();
                }
                // The bits 0x200000 and 0x100000 exist only in the local copy and record which
                // ternary branch is live. Only the false-branch bit gates the isInShopProcess read
                // further down.
                if(appInfoModelMIsLocal) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
        }
        if ((dirtyFlags & 0x2030aL) != 0) {
                if (appInfoModel != null) {
                    // read appInfoModel.mIcon
                    appInfoModelMIcon = appInfoModel.getMIcon();
                }
            // Moves slot 1 onto the current icon object, or clears it when the icon is null, so
            // changes to a replaced icon stop marking bits and the new one's changes set 0x2,
            // 0x100 or 0x200.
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
            // Slot 2 likewise follows the current state-info object.
            updateRegistration(2, appInfoModelMAppStateInfo);

                // Each nested read runs only when its own mask matches. A progress-only change
                // (0x800) reads progress without touching mAppState or mRequestState.
                if ((dirtyFlags & 0x2048dL) != 0 && appInfoModelMAppStateInfo != null) {
                    // read appInfoModel.mAppStateInfo.mAppState
                    appInfoModelMAppStateInfoMAppState = appInfoModelMAppStateInfo.getMAppState();
                }
                if ((dirtyFlags & 0x2080cL) != 0 && appInfoModelMAppStateInfo != null) {
                    // read appInfoModel.mAppStateInfo.mDownLoadProgress
                    appInfoModelMAppStateInfoMDownLoadProgress = appInfoModelMAppStateInfo.getMDownLoadProgress();
                }
                if ((dirtyFlags & 0x2100cL) != 0 && appInfoModelMAppStateInfo != null) {
                    // read appInfoModel.mAppStateInfo.mRequestState
                    appInfoModelMAppStateInfoMRequestState = appInfoModelMAppStateInfo.getMRequestState();
                }
        }
        if ((dirtyFlags & 0x24018L) != 0) {
                if (appInfoModel != null) {
                    // read appInfoModel.mPackageName
                    hallItemViewMAppStateInfoMPackageName = appInfoModel.getMPackageName();
                }
        }
        // 0x2c018 is the union of the bitmap-path and visibility masks, so the card image object
        // is fetched if either consumer needs it.
        if ((dirtyFlags & 0x2c018L) != 0) {
                if (appInfoModel != null) {
                    // read appInfoModel.mCardImg
                    appInfoModelMCardImg = appInfoModel.getMCardImg();
                }
            // Slot 4 follows the current card image object.
            updateRegistration(4, appInfoModelMCardImg);

                if ((dirtyFlags & 0x24018L) != 0 && appInfoModelMCardImg != null) {
                    // read appInfoModel.mCardImg.bitmapPath
                    appInfoModelMCardImgBitmapPath = appInfoModelMCardImg.getBitmapPath();
                }
            if((dirtyFlags & 0x28018L) != 0) {
                if (appInfoModelMCardImg != null) {
                    // read appInfoModel.mCardImg.usefulBitmapPath
                    appInfoModelMCardImgUsefulBitmapPath = appInfoModelMCardImg.isUsefulBitmapPath();
                }
                // Records the chosen branch in the local mask. usefulBitmapPath true gives
                // VISIBLE, and false or a null card image gives GONE.
                if(appInfoModelMCardImgUsefulBitmapPath) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
                // read appInfoModel.mCardImg.usefulBitmapPath ? View.VISIBLE : View.GONE
                appInfoModelMCardImgUsefulBitmapPathViewVISIBLEViewGONE = ((appInfoModelMCardImgUsefulBitmapPath) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The hall's edit flag is read for a new hall model, field 19, a new item model or field
        // 22. When it is true, 0x2000000 is set for the step below.
        if ((dirtyFlags & 0x30061L) != 0) {
                if (hallMode != null) {
                    // read hallMode.mHallIsEditMode
                    hallModeMHallIsEditMode = hallMode.getMHallIsEditMode();
                }
                if(hallModeMHallIsEditMode) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
        }
        // 0x2000000 is set only by the branch just above in this same pass, so the item's
        // mIsEditMode is reread only while the hall is in edit mode.
        if ((dirtyFlags & 0x2000000L) != 0) {
                if (hallItemView != null) {
                    // read hallItemView.mIsEditMode
                    hallItemViewMIsEditModeInHallEditMode = hallItemView.getMIsEditMode();
                }
                hallItemViewNotMIsEditMode = !hallItemViewMIsEditModeInHallEditMode;
        }
        // 0x100000 is set only when mIsLocal was false above, so isInShopProcess() is called just
        // for non-local apps.
        if ((dirtyFlags & 0x100000L) != 0) {
                if (appInfoModel != null) {
                    // read appInfoModel.isInShopProcess()
                    appInfoModelIsInShopProcess = appInfoModel.isInShopProcess();
                }
        }
        // Worked cases: a local app stays true and gives GONE; a non-local app in the shop process
        // gives GONE; a non-local app not in the shop process gives VISIBLE.
        if ((dirtyFlags & 0x20008L) != 0) {
                // read appInfoModel.mIsLocal ? true : appInfoModel.isInShopProcess()
                if (!appInfoModelMIsLocal) {
                    appInfoModelMIsLocalAppInfoModelIsInShopProcess = appInfoModelIsInShopProcess;
                }
                if(appInfoModelMIsLocalAppInfoModelIsInShopProcess) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
                // read appInfoModel.mIsLocal ? true : appInfoModel.isInShopProcess() ? View.GONE : View.VISIBLE
                appInfoModelMIsLocalAppInfoModelIsInShopProcessViewGONEViewVISIBLE = ((appInfoModelMIsLocalAppInfoModelIsInShopProcess) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x30061L) != 0) {
                // read hallMode.mHallIsEditMode ? !hallItemView.mIsEditMode : false
                hallModeMHallIsEditModeHallItemViewNotMIsEditMode = ((hallModeMHallIsEditMode) ? (hallItemViewNotMIsEditMode) : (false));
                if(hallModeMHallIsEditModeHallItemViewNotMIsEditMode) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
                // read hallMode.mHallIsEditMode ? !hallItemView.mIsEditMode : false ? View.VISIBLE : View.GONE
                hallModeMHallIsEditModeHallItemViewNotMIsEditModeViewVISIBLEViewGONE = ((hallModeMHallIsEditModeHallItemViewNotMIsEditMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x22008L) != 0) {
            // View.setContentDescription exists from API level 4, so the call is guarded by the
            // build SDK level.
            if(getBuildSdkInt() >= 4) {
                this.cardBg.setContentDescription(appInfoModelMAppName);
                this.cardOverlay.setContentDescription(appInfoModelMAppName);
            }
        }
        // Listeners are attached only on full invalidation. They read the current models at click
        // time, so a model swap needs no reattachment.
        if ((dirtyFlags & 0x20000L) != 0) {
            this.cardBg.setOnClickListener(mCallback4);
            this.cardBg.setOnLongClickListener(mCallback5);
            this.cardOverlay.setOnClickListener(mCallback7);
            this.mboundView6.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x24018L) != 0) {
            // Package name, card bitmap path and card image container all come from this pass and
            // are null when appInfoModel or its card image is null; a drawable resource is passed
            // as well.
            com.syteza.ugame.ui.BindingAdapters.loadBitmap(this.cardBg, hallItemViewMAppStateInfoMPackageName, getDrawableFromResource(cardBg, R.drawable.empty_overlayer), appInfoModelMCardImgBitmapPath, appInfoModelMCardImg);
        }
        if ((dirtyFlags & 0x30061L) != 0) {
            this.cardOverlay.setVisibility(hallModeMHallIsEditModeHallItemViewNotMIsEditModeViewVISIBLEViewGONE);
            // The same boolean drives both the overlay's visibility and the alpha adapter on the
            // root layout, so the two never disagree.
            com.syteza.ugame.ui.hall.HallBindingAdapters.viewNeedsAlpha(this.mboundView0, hallModeMHallIsEditModeHallItemViewNotMIsEditMode);
        }
        if ((dirtyFlags & 0x2030aL) != 0) {
            // The icon path and drawable are null when the icon container is null, and a default
            // icon resource is passed alongside them.
            com.syteza.ugame.ui.BindingAdapters.loadDrawable(this.mboundView1, appInfoModelMIconPath, appInfoModelMIconDrawable, getDrawableFromResource(mboundView1, R.drawable.card_icon_default));
        }
        if ((dirtyFlags & 0x28018L) != 0) {
            this.mboundView3.setVisibility(appInfoModelMCardImgUsefulBitmapPathViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20008L) != 0) {
            this.mboundView4.setVisibility(appInfoModelMIsLocalAppInfoModelIsInShopProcessViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x22089L) != 0) {
            // The text adapter takes both the name and the item's edit flag, so its mask covers
            // name bits and edit-mode bits.
            com.syteza.ugame.ui.hall.HallBindingAdapters.viewSetText(this.mboundView5, appInfoModelMAppName, hallItemViewMIsEditMode);
        }
        if ((dirtyFlags & 0x2080cL) != 0) {
            // The state icon view gets three separate adapter calls, each with its own mask, so
            // only the changed aspect is reapplied.
            com.syteza.ugame.ui.BindingAdapters.downloadProgress(this.mboundView6, appInfoModelMAppStateInfoMDownLoadProgress);
        }
        if ((dirtyFlags & 0x2100cL) != 0) {
            com.syteza.ugame.ui.BindingAdapters.requestEnable(this.mboundView6, appInfoModelMAppStateInfoMRequestState);
        }
        if ((dirtyFlags & 0x2048dL) != 0) {
            com.syteza.ugame.ui.BindingAdapters.stateIconVisibility(this.mboundView6, appInfoModelMAppStateInfoMAppState, hallItemViewMIsEditMode);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // hallItemView
        com.syteza.ugame.data.model.AppStateDetailModel hallItemView = mHallItemView;
        // hallMode
        com.syteza.ugame.data.model.HallModel hallMode = mHallMode;
        // localVariables.hallItemView != null
        boolean hallItemViewJavaLangObjectNull = false;
        // localVariables.hallMode != null
        boolean hallModeJavaLangObjectNull = false;

        // Source 3 is the state icon button, 1 a click on the card background and 4 a click on the
        // overlay. A null model turns the click into a no-op.
        switch(sourceId) {
            case 3: {
                // localVariables.hallItemView != null
                hallItemViewJavaLangObjectNull = (hallItemView) != (null);
                if (hallItemViewJavaLangObjectNull) {
                    hallItemView.onRequestButtonClick(callbackArg_0, hallMode);
                }
                break;
            }
            case 1: {
                // localVariables.hallItemView != null
                hallItemViewJavaLangObjectNull = (hallItemView) != (null);
                if (hallItemViewJavaLangObjectNull) {
                    hallItemView.onItemClick(callbackArg_0, hallMode);
                }
                break;
            }
            case 4: {
                // localVariables.hallMode != null
                hallModeJavaLangObjectNull = (hallMode) != (null);
                if (hallModeJavaLangObjectNull) {
                    hallMode.onCleanEditModeClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // hallItemView != null
        boolean hallItemViewJavaLangObjectNull = false;
        // localVariables.hallItemView.onLongClick(view, localVariables.hallMode)
        boolean hallItemViewOnLongClickLocalizeVariablesHallItemViewLocalizeVariablesHallMode = false;
        // localVariables.hallItemView
        com.syteza.ugame.data.model.AppStateDetailModel hallItemView = mHallItemView;
        // localVariables.hallMode
        com.syteza.ugame.data.model.HallModel hallMode = mHallMode;

        // Only one long-click source exists (id 2, on the card background), so no switch is
        // needed. Without an item model the method returns false and the long click is left
        // unconsumed.
        hallItemViewJavaLangObjectNull = (hallItemView) != (null);
        if (hallItemViewJavaLangObjectNull) {
            hallItemViewOnLongClickLocalizeVariablesHallItemViewLocalizeVariablesHallMode = hallItemView.onLongClick(callbackArg_0, hallMode);
        }
        return hallItemViewOnLongClickLocalizeVariablesHallItemViewLocalizeVariablesHallMode;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
