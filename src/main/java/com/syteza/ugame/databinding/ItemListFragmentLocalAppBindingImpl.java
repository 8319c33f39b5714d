/*
 * Binds one list row to an AppInfoModel and a LocalAppInfo: the row shows the model's icon and app
 * name, and forwards clicks and long clicks on the root view to the LocalAppInfo. Setters and
 * observer callbacks set bits in mDirtyFlags and request a rebind. executeBindings then takes a
 * snapshot of the bits and refreshes only the views whose masks overlap them. The click listeners
 * read the current LocalAppInfo when the event fires, so swapping it needs no view update.
 */
package com.syteza.ugame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syteza.ugame.R;

public class ItemListFragmentLocalAppBindingImpl extends ItemListFragmentLocalAppBinding implements com.syteza.ugame.generated.callback.OnClickListener.Listener, com.syteza.ugame.generated.callback.OnLongClickListener.Listener {

    /**
     * Both stay null, so mapBindings finds the views only through their binding tags, with no
     * included layouts and no id-only views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnLongClickListener mCallback2;

    public ItemListFragmentLocalAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 3 tagged views into an array: index 0 is the root, 1 the icon
        // and 2 the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemListFragmentLocalAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            );
        this.localAppIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Links this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.syteza.ugame.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.syteza.ugame.generated.callback.OnLongClickListener(this, 2);
        // Runs last so the first binding pass sees both listeners already created.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: 0x40 is included in every view mask (0x5b, 0x40, 0x62), so one
                // pass refreshes the icon, the listeners and the text.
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
        // Returns false for any id this layout does not declare, so the caller knows the variable
        // was not applied.
        boolean variableSet = true;
        // binding variable ids: 1 = appInfoModel, 10 = localAppInfo
        if (1 == variableId) {
            setAppInfoModel((com.syteza.ugame.data.model.AppInfoModel) variable);
        }
        else if (10 == variableId) {
            setLocalAppInfo((com.syteza.ugame.data.model.LocalAppInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppInfoModel(@Nullable com.syteza.ugame.data.model.AppInfoModel AppInfoModel) {
        // Moves observer slot 1 from the old model to the new one, so later changes on it arrive
        // in onFieldChange as case 1.
        updateRegistration(1, AppInfoModel);
        this.mAppInfoModel = AppInfoModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setLocalAppInfo(@Nullable com.syteza.ugame.data.model.LocalAppInfo LocalAppInfo) {
        // Slot 2 tracks the LocalAppInfo; a change only marks bit 0x4.
        updateRegistration(2, LocalAppInfo);
        this.mLocalAppInfo = LocalAppInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the icon container, 1 the
        // model and 2 the LocalAppInfo. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAppInfoModelMIcon((com.syteza.ugame.data.model.DrawableContainer) object, fieldId);
            case 1 :
                return onChangeAppInfoModel((com.syteza.ugame.data.model.AppInfoModel) object, fieldId);
            case 2 :
                return onChangeLocalAppInfo((com.syteza.ugame.data.model.LocalAppInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppInfoModelMIcon(com.syteza.ugame.data.model.DrawableContainer AppInfoModelMIcon, int fieldId) {
        // fieldId 0 means the whole object changed. Ids 38 and 6 set bits 0x8 and 0x10, and both
        // bits fall only inside the icon mask 0x5b.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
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
    private boolean onChangeLocalAppInfo(com.syteza.ugame.data.model.LocalAppInfo LocalAppInfo, int fieldId) {
        // Bit 0x4 is in no view mask, because the callbacks read mLocalAppInfo when a click
        // happens.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives during this pass sets new
        // bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syteza.ugame.data.model.AppInfoModel appInfoModel = mAppInfoModel;
        com.syteza.ugame.data.model.LocalAppInfo localAppInfo = mLocalAppInfo;
        java.lang.String mPath = null;
        java.lang.String mAppNameappInfoModelMAppName = null;
        android.graphics.drawable.Drawable mDrawableappInfoModelMIcon = null;
        com.syteza.ugame.data.model.DrawableContainer appInfoModelMIcon = null;

        // 0x5b is 0x40|0x10|0x8|0x2|0x1. For example, flags 0x20 give 0x5b&0x20 = 0, so the icon
        // is skipped.
        if ((dirtyFlags & 0x5bL) != 0) {
            // read appInfoModel.mIcon
            appInfoModelMIcon = (appInfoModel != null) ? appInfoModel.getMIcon() : null;
            // Re-registers slot 0 on the current icon container, so a replaced container stops
            // being observed and a null one clears the slot.
            updateRegistration(0, appInfoModelMIcon);

                if (appInfoModelMIcon != null) {
                    // read appInfoModel.mIcon.mPath
                    mPath = appInfoModelMIcon.getPath();
                    // read appInfoModel.mIcon.mDrawable
                    mDrawableappInfoModelMIcon = appInfoModelMIcon.getDrawable();
                }
        }
        // 0x62 is 0x40|0x20|0x2. With a null model the text is set to null.
        if ((dirtyFlags & 0x62L) != 0) {
                if (appInfoModel != null) {
                    // read appInfoModel.mAppName
                    mAppNameappInfoModelMAppName = appInfoModel.getMAppName();
                }
        }
        if ((dirtyFlags & 0x5bL) != 0) {
            // If the model or its icon is null, both the path and the drawable are null, and
            // loadDrawable gets the card_icon_default resource as its last argument.
            com.syteza.ugame.ui.BindingAdapters.loadDrawable(this.localAppIcon, mPath, mDrawableappInfoModelMIcon, getDrawableFromResource(localAppIcon, R.drawable.card_icon_default));
        }
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView0.setOnLongClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mAppNameappInfoModelMAppName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // localAppInfo != null
        boolean localAppInfoJavaLangObjectNull = false;
        // localAppInfo
        com.syteza.ugame.data.model.LocalAppInfo localAppInfo = mLocalAppInfo;

        // With no LocalAppInfo the click is dropped.
        localAppInfoJavaLangObjectNull = (localAppInfo) != (null);
        if (localAppInfoJavaLangObjectNull) {
            localAppInfo.onItemClick(callbackArg_0);
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // localAppInfo != null
        boolean localAppInfoJavaLangObjectNull = false;
        // localAppInfo
        com.syteza.ugame.data.model.LocalAppInfo localAppInfo = mLocalAppInfo;

        localAppInfoJavaLangObjectNull = (localAppInfo) != (null);
        if (localAppInfoJavaLangObjectNull) {
            // With no LocalAppInfo this returns false, so the long click is not consumed.
            return localAppInfo.onItemLongClick(callbackArg_0);
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
