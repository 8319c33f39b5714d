/*
 * Connects one row of a managed-apps list to its data: an app model drives the icon, the name, the
 * delete button and a state icon, and a view model handles the delete click. Setters and
 * observable change callbacks only set bits in mDirtyFlags under the object lock and ask for a
 * rebind. executeBindings later takes those bits, reads just the model properties whose bits are
 * set, and pushes the values into the views. Clicking the button comes back through
 * _internalCallbackOnClick, which reads the current model and view model at that moment.
 */
package com.syteza.ugame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syteza.ugame.R;

/**
 * Implementing the click Listener lets mCallback12 send the button's clicks back to this object's
 * _internalCallbackOnClick.
 */
public class FragmentGameManagerItemBindingImpl extends FragmentGameManagerItemBinding implements com.syteza.ugame.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null because the layout has no included layouts and no views found only by
     * id, so the five views are collected by their binding tags alone.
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
    private final com.syteza.ugame.ui.hall.StateIconView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public FragmentGameManagerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 5 views: index 0 is the root ConstraintLayout, 1 the icon, 2 the name, 3
        // the button and 4 the StateIconView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentGameManagerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots; it must match localFieldId 0 to 2 in
        // onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        // The binding tags were only needed to find the views, so they are cleared once each view
        // is held in a field.
        this.appIcon.setTag(null);
        this.appName.setTag(null);
        this.btn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.syteza.ugame.ui.hall.StateIconView) bindings[4];
        this.mboundView4.setTag(null);
        // Ties this binding to the root view, so a later lookup or bind on that view returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback12 = new com.syteza.ugame.generated.callback.OnClickListener(this, 1);
        // This has to run after every view and the listener are assigned, because the first
        // executeBindings uses all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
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
        // 1: appInfoModel
        if (1 == variableId) {
            setAppInfoModel((com.syteza.ugame.data.model.AppInfoModel) variable);
        }
        // 37: managerViewModel
        else if (37 == variableId) {
            setManagerViewModel((com.syteza.ugame.ui.management.ManagementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppInfoModel(@Nullable com.syteza.ugame.data.model.AppInfoModel AppInfoModel) {
        // Registering before the field is stored moves slot 2 to the new model, so that model's
        // changes arrive as onFieldChange with localFieldId 2.
        updateRegistration(2, AppInfoModel);
        this.mAppInfoModel = AppInfoModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setManagerViewModel(@Nullable com.syteza.ugame.ui.management.ManagementViewModel ManagerViewModel) {
        // The view model is not observed, and its bit 0x8 is missing from the outer mask 0x7f7, so
        // setting it refreshes no view; it is only read when a click happens.
        this.mManagerViewModel = ManagerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppInfoModelMIcon((com.syteza.ugame.data.model.DrawableContainer) object, fieldId);
            case 1 :
                return onChangeAppInfoModelMAppStateInfo((com.syteza.ugame.data.model.AppStateInfo) object, fieldId);
            case 2 :
                return onChangeAppInfoModel((com.syteza.ugame.data.model.AppInfoModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 (all properties) marks the icon object as a whole with 0x1, while ids 6 and 38
     * set 0x10 and 0x20; both of those bits appear only in mask 0x435, so only the icon reloads.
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
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 sets 0x2, which is in all three state masks, while ids 13, 16 and 30 each set one
     * bit: 0x40 for the app state, 0x80 for the progress and 0x100 for the request state.
     */
    private boolean onChangeAppInfoModelMAppStateInfo(com.syteza.ugame.data.model.AppStateInfo AppInfoModelMAppStateInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 sets 0x4, the same bit the setter uses; id 12 sets 0x200, which occurs only in
     * mask 0x604, so only the name text is refreshed.
     */
    private boolean onChangeAppInfoModel(com.syteza.ugame.data.model.AppInfoModel AppInfoModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the flags and clearing them under the lock means a change that arrives during
        // this pass sets new bits and gets another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean appInfoModelMIsLocal = false;
        java.lang.String appInfoModelMPackageName = null;
        int appStateInfoMDownLoadProgress = 0;
        com.syteza.ugame.data.model.DrawableContainer appInfoModelMIcon = null;
        int appInfoModelMIsLocalViewGONEViewVISIBLE = 0;
        com.syteza.ugame.data.model.AppInfoModel appInfoModel = mAppInfoModel;
        android.graphics.drawable.Drawable appInfoModelMIconDrawable = null;
        java.lang.String appInfoModelMAppName = null;
        java.lang.String appInfoModelMIconPath = null;
        com.syteza.ugame.data.model.AppStateInfo appInfoModelMAppStateInfo = null;
        com.syteza.ugame.ui.management.ManagementViewModel managerViewModel = mManagerViewModel;
        com.syteza.ugame.data.model.RequestState appStateInfoMRequestState = null;
        com.syteza.ugame.data.model.AppState appStateInfoMAppState = null;

        // 0x7f7 covers every bit except 0x8, so no model reads happen when only the view model
        // changed.
        if ((dirtyFlags & 0x7f7L) != 0) {

            // 0x404 means a full refresh or a changed model; with a null model isLocal stays
            // false, so the state icon becomes VISIBLE.
            if((dirtyFlags & 0x404L) != 0) {
                if (appInfoModel != null) {
                    // read appInfoModel.isLocal
                    appInfoModelMIsLocal = appInfoModel.getMIsLocal();
                    // read appInfoModel.mPackageName
                    appInfoModelMPackageName = appInfoModel.getMPackageName();
                }
                if(appInfoModelMIsLocal) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }

                // read appInfoModel.isLocal ? View.GONE : View.VISIBLE
                appInfoModelMIsLocalViewGONEViewVISIBLE = ((appInfoModelMIsLocal) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        // 0x435 is 0x400 | 0x20 | 0x10 | 0x4 | 0x1, so any icon change, a new model or a full
        // refresh reloads the icon.
        if ((dirtyFlags & 0x435L) != 0) {
            if (appInfoModel != null) {
                // read appInfoModel.mIcon
                appInfoModelMIcon = appInfoModel.getMIcon();
            }
            // Moves slot 0 to the current icon object, even when it is null, so an icon that has
            // been replaced is no longer listened to.
            updateRegistration(0, appInfoModelMIcon);


            if (appInfoModelMIcon != null) {
                // read appInfoModel.mIcon.drawable
                appInfoModelMIconDrawable = appInfoModelMIcon.getDrawable();
                // read appInfoModel.mIcon.path
                appInfoModelMIconPath = appInfoModelMIcon.getPath();
            }
        }
        if ((dirtyFlags & 0x604L) != 0) {


                if (appInfoModel != null) {
                    // read appInfoModel.mAppName
                    appInfoModelMAppName = appInfoModel.getMAppName();
                }
        }
        // 0x5c6 is 0x400 | 0x100 | 0x80 | 0x40 | 0x4 | 0x2, the union of the three state masks
        // checked below.
        if ((dirtyFlags & 0x5c6L) != 0) {


                if (appInfoModel != null) {
                    // read appInfoModel.mAppStateInfo
                    appInfoModelMAppStateInfo = appInfoModel.getMAppStateInfo();
                }
            // Moves slot 1 to the current state info, so its property changes come in with
            // localFieldId 1.
            updateRegistration(1, appInfoModelMAppStateInfo);


                // Each state property is read only when its own mask matches; for example a lone
                // 0x80 progress change reads the progress but leaves the app state null.
                if ((dirtyFlags & 0x446L) != 0 && appInfoModelMAppStateInfo != null) {
                    // read appInfoModel.mAppStateInfo.appState
                    appStateInfoMAppState = appInfoModelMAppStateInfo.getMAppState();
                }


                if ((dirtyFlags & 0x486L) != 0 && appInfoModelMAppStateInfo != null) {
                    // read appInfoModel.mAppStateInfo.downLoadProgress
                    appStateInfoMDownLoadProgress = appInfoModelMAppStateInfo.getMDownLoadProgress();
                }


                if ((dirtyFlags & 0x506L) != 0 && appInfoModelMAppStateInfo != null) {
                    // read appInfoModel.mAppStateInfo.requestState
                    appStateInfoMRequestState = appInfoModelMAppStateInfo.getMRequestState();
                }
        }
        }
        if ((dirtyFlags & 0x435L) != 0) {

            // With a null model or icon, both path and drawable are null and the adapter also
            // receives the card_icon_default drawable.
            com.syteza.ugame.ui.BindingAdapters.loadDrawable(this.appIcon, appInfoModelMIconPath, appInfoModelMIconDrawable, getDrawableFromResource(appIcon, R.drawable.card_icon_default));
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.appName.setText(appInfoModelMAppName);
        }
        // Bit 0x400 is set only by invalidateAll, so the listener is attached on the first pass
        // and again only after another full invalidation.
        if ((dirtyFlags & 0x400L) != 0) {

            this.btn.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x404L) != 0) {

            // Gives the button's visibility rule the package name and isLocal, and hides the state
            // icon (GONE) when isLocal is true.
            com.syteza.ugame.ui.BindingAdapters.customVisible(this.btn, appInfoModelMPackageName, appInfoModelMIsLocal);
            this.mboundView4.setVisibility(appInfoModelMIsLocalViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x486L) != 0) {

            // The progress stays 0 when the state info is null or was not read in this pass.
            com.syteza.ugame.ui.BindingAdapters.downloadProgress(this.mboundView4, appStateInfoMDownLoadProgress);
        }
        if ((dirtyFlags & 0x506L) != 0) {

            com.syteza.ugame.ui.BindingAdapters.requestEnable(this.mboundView4, appStateInfoMRequestState);
        }
        if ((dirtyFlags & 0x446L) != 0) {

            // The third argument is fixed at false for every call from this row.
            com.syteza.ugame.ui.BindingAdapters.stateIconVisibility(this.mboundView4, appStateInfoMAppState, false);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // managerViewModel
        com.syteza.ugame.ui.management.ManagementViewModel managerViewModel = mManagerViewModel;
        com.syteza.ugame.data.model.AppInfoModel appInfoModel = mAppInfoModel;
        // appInfoModel != null
        boolean appInfoModelJavaLangObjectNull = false;
        // managerViewModel != null
        boolean managerViewModelJavaLangObjectNull = false;



        appInfoModelJavaLangObjectNull = (appInfoModel) != (null);
        managerViewModelJavaLangObjectNull = (managerViewModel) != (null);
        if (((appInfoModelJavaLangObjectNull) && (managerViewModelJavaLangObjectNull))) {

            managerViewModel.removeItem(callbackArg_0, appInfoModel.getMPackageName());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
