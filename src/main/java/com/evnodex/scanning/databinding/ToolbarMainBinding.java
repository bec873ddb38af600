/*
 * Binds the toolbar_main layout: it maps its root LinearLayout and four id-bearing views (back
 * Button, title TextView, refresh ImageView, share Button) into fields, with no includes and no
 * observed fields. A one-bit mask, 0x1, tracks pending work. invalidateAll sets it and
 * executeBindings clears it without touching any view. Screens reach these views through an
 * including binding, such as ActivityVillageBinding.homeToolbar, and set the title text and the
 * refresh button's visibility themselves.
 */
package com.evnodex.scanning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnodex.scanning.R;

public class ToolbarMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nothing is nested inside the toolbar, so mapBindings receives null.
        sIncludes = null;
        // Slots 1 to 4 go in layout order, with slot 0 kept for the root. R.id.backbtn is also
        // used by footer_layout, but each binding maps only its own layout, so the two back
        // buttons land in separate fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backbtn, 1);
        sViewsWithIds.put(R.id.toolbartext, 2);
        sViewsWithIds.put(R.id.refereshbtn, 3);
        sViewsWithIds.put(R.id.sharebtn, 4);
    }
    @NonNull
    public final Button backbtn;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView refereshbtn;
    @NonNull
    public final Button sharebtn;
    @NonNull
    public final TextView toolbartext;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the mask with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ToolbarMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields means nothing is observed, so onFieldChange always answers false.
        super(bindingComponent, root, 0);
        // Asks for five slots, the root and four ids, and the casts below index into them.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.backbtn = (Button) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the "layout/toolbar_main_0" marker, so the same root cannot pass bind() a second
        // time.
        this.mboundView0.setTag(null);
        this.refereshbtn = (ImageView) bindings[3];
        this.sharebtn = (Button) bindings[4];
        this.toolbartext = (TextView) bindings[2];
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag, set by assignment so any earlier value is replaced.
                mDirtyFlags = 0x1L;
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
        // No variables are declared, so every id is reported as handled and nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and resets under the lock. No view is updated here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates into root and attaches only when attachToRoot is
        // true.
        return (ToolbarMainBinding) DataBindingUtil.inflate(inflater, R.layout.toolbar_main, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and passes through bind, so the tag check still runs.
        return bind(inflater.inflate(R.layout.toolbar_main, null, false), bindingComponent);
    }

    @NonNull
    public static ToolbarMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without the "layout/toolbar_main_0" tag throws, and its message includes the tag
        // that was actually found.
        if (!"layout/toolbar_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
