/*
 * Binds the hall screen's views to a single observable HallModel through a bit set of dirty flags.
 * setHallModel, and property changes routed through onFieldChange, set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the instance lock and
 * calls only the model getters that the set bits need. It then pushes the values into the card
 * list, the CPU and GPU energy views, the progress bar and the two button images. A click on the
 * root view goes through mCallback3 to whichever model is set at click time, and bit 7 (0x80)
 * stands for a full refresh.
 */
package com.syteza.ugame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syteza.ugame.R;

public class FragmentHallBindingImpl extends FragmentHallBinding implements com.syteza.ugame.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps keys, some written as R.id constants, to slots 7 to 33 of the bindings array; slots
        // 0 to 6 are left for the views the constructor clears tags on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296715, 7);
        sViewsWithIds.put(2131296951, 8);
        sViewsWithIds.put(2131296952, 9);
        sViewsWithIds.put(2131296953, 10);
        sViewsWithIds.put(R.id.hall_tab_text_1, 11);
        sViewsWithIds.put(2131296616, 12);
        sViewsWithIds.put(2131296617, 13);
        sViewsWithIds.put(2131296618, 14);
        sViewsWithIds.put(2131296619, 15);
        sViewsWithIds.put(2131296693, 16);
        sViewsWithIds.put(2131296524, 17);
        sViewsWithIds.put(2131296426, 18);
        sViewsWithIds.put(2131296601, 19);
        sViewsWithIds.put(R.id.cpu_txt, 20);
        sViewsWithIds.put(R.id.gpu_txt, 21);
        sViewsWithIds.put(2131296603, 22);
        sViewsWithIds.put(2131296602, 23);
        sViewsWithIds.put(2131296604, 24);
        sViewsWithIds.put(2131296625, 25);
        sViewsWithIds.put(2131296626, 26);
        sViewsWithIds.put(2131296620, 27);
        sViewsWithIds.put(2131296621, 28);
        sViewsWithIds.put(2131296623, 29);
        sViewsWithIds.put(2131296622, 30);
        sViewsWithIds.put(2131296599, 31);
        sViewsWithIds.put(2131296598, 32);
        sViewsWithIds.put(2131296600, 33);
    }
    // listeners
    private final View.OnClickListener mCallback3;

    /**
     * Sizes the bindings array at 34 so the highest slot in sViewsWithIds (33) fits; mapBindings
     * fills the array from the inflated root before the private constructor runs.
     */
    public FragmentHallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FragmentHallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the number of observable fields, matching the single registration slot 0
        // that setHallModel uses; the slot index in each cast decides which view lands in which
        // field, so these indices must agree with sViewsWithIds.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[18]
            , (com.syteza.ugame.ui.HallRecyclerView) bindings[1]
            , (com.syteza.ugame.ui.EnergyView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (com.syteza.ugame.ui.EnergyView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (zui.widget.ProgressBar) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (com.syteza.ugame.widget.SlideActionView) bindings[30]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (com.syteza.ugame.widget.OverScrollLayout) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Clears the tag on each view that executeBindings writes to, slots 0 to 6, once
        // mapBindings has read them.
        this.cardList.setTag(null);
        this.cpuEnergy.setTag(null);
        this.gpuEnergy.setTag(null);
        this.hallFragmentRoot.setTag(null);
        this.hallProgressbar.setTag(null);
        this.hallSettingBtn.setTag(null);
        this.hallVipBtn.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback3 = new com.syteza.ugame.generated.callback.OnClickListener(this, 1);
        // Must run after mCallback3 is created, because the first pass it triggers, driven by bit
        // 0x80, installs that listener on the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing them: every mask tested in executeBindings
                // includes 0x80, so this one bit alone forces a full refresh.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters write under, so a bit set on another thread is
        // seen here.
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
        // 9: hallModel
        if (9 == variableId) {
            setHallModel((com.syteza.ugame.data.model.HallModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHallModel(@Nullable com.syteza.ugame.data.model.HallModel HallModel) {
        // Registers the new model in observable slot 0 before storing it, so its property changes
        // reach onFieldChange; a null model is accepted, and every getter read later then falls
        // back to false or 0f.
        updateRegistration(0, HallModel);
        this.mHallModel = HallModel;
        synchronized(this) {
            // Bit 0 is part of every read mask in executeBindings, so a new model makes all six
            // properties be read again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only registration slot 0 exists, the one setHallModel fills; any other slot returns
        // false, meaning no bit was marked.
        switch (localFieldId) {
            case 0 :
                return onChangeHallModel((com.syteza.ugame.data.model.HallModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHallModel(com.syteza.ugame.data.model.HallModel HallModel, int fieldId) {
        // Field id 0 signals that all properties may have changed, so it marks the same bit as a
        // new model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // hallModel.mLaunchAnim
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // hallModel.mIsAppListInitializing
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // hallModel.mCpuRate
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // hallModel.mGpuRate
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // hallModel.mSettingBtnNotice
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // hallModel.mVipBtnNotice
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Property ids this layout does not use are ignored and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float mHallModelMGpuRate = 0f;
        float mHallModelMCpuRate = 0f;
        int hallProgressbarAndroidVisibilityViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable hallSettingBtnAndroidDrawableSettingIcon = null;
        android.graphics.drawable.Drawable hallVipBtnMHallModelMVipBtnNoticeBooleanVipNoticIconVipIcon = null;
        boolean mHallModelMIsAppListInitializing = false;
        boolean mHallModelMSettingBtnNotice = false;
        boolean mHallModelMLaunchAnim = false;
        boolean mHallModelMVipBtnNotice = false;
        // Reads the model once into a local so every getter below works on the same instance even
        // if setHallModel runs meanwhile.
        com.syteza.ugame.data.model.HallModel hallModel = mHallModel;

        // 0xff covers bits 0 to 7; if none is set, no getter is called and the defaults above stay
        // in place.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0x85 is bits 0, 2 and 7: a new model, a change of mIsAppListInitializing, or a full
            // refresh.
            if ((dirtyFlags & 0x85L) != 0) {
                    // read HallModel.mIsAppListInitializing
                    mHallModelMIsAppListInitializing = ((hallModel) != null) ? hallModel.getMIsAppListInitializing() : false;
                // The branch bits 0x800 and 0x400 record which side of the condition was taken;
                // they are set only in the local copy, never in mDirtyFlags.
                if((dirtyFlags & 0x85L) != 0) {
                    if(mHallModelMIsAppListInitializing) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // Example: while the app list is initializing the progress bar is VISIBLE; when it
                // is false, or the model is null, it is GONE.
                hallProgressbarAndroidVisibilityViewGONEViewVISIBLE = ((mHallModelMIsAppListInitializing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xa1 is bits 0, 5 and 7.
            if ((dirtyFlags & 0xa1L) != 0) {
                    // read HallModel.mSettingBtnNotice
                    mHallModelMSettingBtnNotice = ((hallModel) != null) ? hallModel.getMSettingBtnNotice() : false;
                if((dirtyFlags & 0xa1L) != 0) {
                    if(mHallModelMSettingBtnNotice) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // Whichever branch bit was set above, the same setting_icon drawable is
                    // loaded, so mSettingBtnNotice only picks a branch bit.
                    hallSettingBtnAndroidDrawableSettingIcon = getDrawableFromResource(this.hallSettingBtn, R.drawable.setting_icon);
            }
            // 0x93 adds the launch bit 0x2 to the GPU rate's own bit 0x10, because the GPU
            // animation call also takes mLaunchAnim and is re-run, with a freshly read rate, when
            // that flag changes.
            if ((dirtyFlags & 0x93L) != 0) {
                    // read HallModel.mGpuRate
                    mHallModelMGpuRate = ((hallModel) != null) ? hallModel.getMGpuRate() : 0f;
            }
            // 0xc1 is bits 0, 6 and 7.
            if ((dirtyFlags & 0xc1L) != 0) {
                    // read HallModel.mVipBtnNotice
                    mHallModelMVipBtnNotice = ((hallModel) != null) ? hallModel.getMVipBtnNotice() : false;
                if((dirtyFlags & 0xc1L) != 0) {
                    if(mHallModelMVipBtnNotice) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // Example: mVipBtnNotice true loads vip_notic_icon; false, or a null model,
                    // loads vip_icon.
                    hallVipBtnMHallModelMVipBtnNoticeBooleanVipNoticIconVipIcon = getDrawableFromResource(this.hallVipBtn, ((mHallModelMVipBtnNotice) ? (R.drawable.vip_notic_icon) : (R.drawable.vip_icon)));
            }
            // 0x8b is bits 0, 1, 3 and 7, the CPU counterpart of the GPU mask.
            if ((dirtyFlags & 0x8bL) != 0) {
                    // read HallModel.mCpuRate
                    mHallModelMCpuRate = ((hallModel) != null) ? hallModel.getMCpuRate() : 0f;
            }
            // 0x9b includes both rate bits as well as the launch bit, because both energy
            // animations need the current mLaunchAnim. Example: only the CPU rate changed (0x8),
            // so this read runs, the CPU call under 0x8b runs, and the GPU call under 0x93 is
            // skipped.
            if ((dirtyFlags & 0x9bL) != 0) {
                    // read HallModel.mLaunchAnim
                    mHallModelMLaunchAnim = ((hallModel) != null) ? hallModel.getMLaunchAnim() : false;
            }
        }
        // The card list animation depends only on mLaunchAnim, so it runs on bits 0, 1 or 7.
        if ((dirtyFlags & 0x83L) != 0) {

            com.syteza.ugame.ui.hall.HallAnimationBAdapter.animateLaunchList(this.cardList, mHallModelMLaunchAnim);
        }
        // Both energy views go through animateEnergyCpu; the GPU call below differs only in the
        // view and the rate it passes.
        if ((dirtyFlags & 0x8bL) != 0) {

            com.syteza.ugame.ui.hall.HallAnimationBAdapter.animateEnergyCpu(this.cpuEnergy, mHallModelMLaunchAnim, mHallModelMCpuRate);
        }
        if ((dirtyFlags & 0x93L) != 0) {

            com.syteza.ugame.ui.hall.HallAnimationBAdapter.animateEnergyCpu(this.gpuEnergy, mHallModelMLaunchAnim, mHallModelMGpuRate);
        }
        // Only a full refresh sets the listener, since mCallback3 looks up mHallModel at click
        // time and so needs no rebinding when the model changes.
        if ((dirtyFlags & 0x80L) != 0) {

            this.hallFragmentRoot.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            this.hallProgressbar.setVisibility(hallProgressbarAndroidVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.hallSettingBtn, hallSettingBtnAndroidDrawableSettingIcon);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Applies the drawable chosen from mVipBtnNotice above.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.hallVipBtn, hallVipBtnMHallModelMVipBtnNoticeBooleanVipNoticIconVipIcon);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackView) {
        com.syteza.ugame.data.model.HallModel hallModel = mHallModel;
        // A click that arrives while no model is set is dropped.
        if (hallModel != null) {
            hallModel.onCleanEditModeClicked(callbackView);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hallModel
        flag 1 (0x2L): hallModel.mLaunchAnim
        flag 2 (0x4L): hallModel.mIsAppListInitializing
        flag 3 (0x8L): hallModel.mCpuRate
        flag 4 (0x10L): hallModel.mGpuRate
        flag 5 (0x20L): hallModel.mSettingBtnNotice
        flag 6 (0x40L): hallModel.mVipBtnNotice
        flag 7 (0x80L): null
        flag 8 (0x100L): !hallModel.mVipBtnNotice
        flag 9 (0x200L): hallModel.mVipBtnNotice
        flag 10 (0x400L): !hallModel.mIsAppListInitializing
        flag 11 (0x800L): hallModel.mIsAppListInitializing
        flag 12 (0x1000L): !hallModel.mSettingBtnNotice
        flag 13 (0x2000L): hallModel.mSettingBtnNotice
    flag mapping end*/
}
