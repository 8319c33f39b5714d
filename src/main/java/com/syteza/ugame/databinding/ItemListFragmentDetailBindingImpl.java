/*
 * Binds one DrawableContainer to a RoundImageView, which is the whole layout. Slot 0 observes the
 * container, and a container swap or a change to one of its tracked properties sets a bit inside
 * the 0x3d mask and requests a rebind. executeBindings then uses bigPath when it is non-null and
 * otherwise path, and passes that together with the container's drawable and tag_text_bg to
 * loadDrawable. The DetailViewModel is only stored.
 */
package com.syteza.ugame.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syteza.ugame.R;

public class ItemListFragmentDetailBindingImpl extends ItemListFragmentDetailBinding {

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
    private final com.syteza.ugame.ui.RoundImageView mboundView0;

    public ItemListFragmentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the number of bound views: the root image alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemListFragmentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, for dc.
        super(bindingComponent, root, 1
            );
        this.mDirtyFlags = -1;
        this.mboundView0 = (com.syteza.ugame.ui.RoundImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside 0x3d, so the first pass, or any explicit invalidate, reloads
                // the image.
                mDirtyFlags = 0x20L;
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
        // Only variable ids 4 and 5 are accepted; any other id returns false.
        if (4 == variableId) {
            setDc((com.syteza.ugame.data.model.DrawableContainer) variable);
        }
        else if (5 == variableId) {
            setDetailViewModel((com.syteza.ugame.ui.detail.DetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDc(@Nullable com.syteza.ugame.data.model.DrawableContainer Dc) {
        // Moves the observer to the new container before storing it, so its property changes
        // arrive at onChangeDc. Passing null removes the observer.
        updateRegistration(0, Dc);
        this.mDc = Dc;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setDetailViewModel(@Nullable com.syteza.ugame.ui.detail.DetailViewModel DetailViewModel) {
        // Only stores the value: it sets no dirty bit and requests no rebind, so assigning it
        // leaves the view as it is.
        this.mDetailViewModel = DetailViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDc((com.syteza.ugame.data.model.DrawableContainer) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x1, 2 sets 0x4, 38 sets 0x8 and 6 sets 0x10. Every one of these is inside
     * 0x3d, so any of them reloads the image. Other properties return false.
     */
    private boolean onChangeDc(com.syteza.ugame.data.model.DrawableContainer Dc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the mask and clearing it under the lock means changes made during this pass
        // schedule another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable DcDrawable = null;
        com.syteza.ugame.data.model.DrawableContainer Dc = mDc;
        boolean DcBigPathJavaLangObjectNull = false;
        java.lang.String DcBigPath = null;

        if ((dirtyFlags & 0x3dL) != 0) {

            // A null container leaves the drawable and bigPath null, so the null-bigPath branch is
            // taken.
            if (Dc != null) {
                // read Dc.drawable
                DcDrawable = Dc.getDrawable();
                // read Dc.bigPath
                DcBigPath = Dc.getBigPath();
            }


                // read (Dc.bigPath) == (null)
                DcBigPathJavaLangObjectNull = (DcBigPath) == (null);
            if((dirtyFlags & 0x3dL) != 0) {
                if(DcBigPathJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        java.lang.String DcBigPathDcPath = null;
        java.lang.String DcPathDcBigPath = null;
        // 0x80 is set only in this pass and only when bigPath is null, so path is read only when
        // it will be used.
        if ((dirtyFlags & 0x80L) != 0) {

                if (Dc != null) {
                    // read Dc.path
                    DcPathDcBigPath = Dc.getPath();
                }

                DcBigPathDcPath = DcPathDcBigPath;
        }

        if ((dirtyFlags & 0x3dL) != 0) {

                // Example: bigPath "a" with path "b" loads "a"; bigPath null with path "b" loads
                // "b"; with both null, or a null container, null goes to loadDrawable along with
                // any drawable that was read.
                if (DcBigPathJavaLangObjectNull) {

                        DcBigPathDcPath = DcPathDcBigPath;
                }
                else {
                        DcBigPathDcPath = DcBigPath;
                }

            com.syteza.ugame.ui.BindingAdapters.loadDrawable(this.mboundView0, DcBigPathDcPath, DcDrawable, getDrawableFromResource(mboundView0, R.drawable.tag_text_bg));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dc
        flag 2 (0x4L): dc.bigPath
        flag 3 (0x8L), flag 4 (0x10L): dc.path, dc.drawable
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): dc.bigPath != null
        flag 7 (0x80L): dc.bigPath == null
    flag mapping end*/
}
