/*
 * Binds the activity_village layout: it maps the root RelativeLayout, the RecyclerView with id
 * villagelist, and two included layouts (toolbar_main and footer_layout) into fields, and wraps
 * each include in its own binding. Pending work is kept as a bit mask in mDirtyFlags.
 * invalidateAll sets the full-refresh bit and also invalidates both child bindings, and
 * executeBindings clears the mask and runs the children's pending work. Both bind overloads end in
 * the constructor, which first checks the root's layout tag.
 */
package com.evnodex.scanning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evnodex.scanning.R;

public class ActivityVillageBinding extends ViewDataBinding {

    /**
     * Describes the includes under the root (slot 0): toolbar_main goes to slot 1 and
     * footer_layout to slot 2, and IncludedLayouts(4) matches the four slots the constructor maps.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"toolbar_main", "footer_layout"}, new int[] {1, 2}, new int[] {R.layout.toolbar_main,
                        R.layout.footer_layout});
        // Puts the villagelist view in slot 3, after the root and the two includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.villagelist, 3);
    }
    @Nullable
    public final FooterLayoutBinding footerLv;
    @Nullable
    public final ToolbarMainBinding homeToolbar;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RecyclerView villagelist;
    /**
     * Starts at -1 with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll replaces the mask with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityVillageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 gives the two local field ids, 0 for the footer and 1 for the toolbar, that
        // onFieldChange dispatches on.
        super(bindingComponent, root, 2);
        // Returns four slots: 0 root, 1 toolbar binding, 2 footer binding, 3 RecyclerView. Every
        // cast below relies on these indices matching sIncludes and sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.footerLv = (FooterLayoutBinding) bindings[2];
        // Registers the footer binding as contained in this one, so its rebinds are driven from
        // this binding.
        this.setContainedBinding(this.footerLv);
        this.homeToolbar = (ToolbarMainBinding) bindings[1];
        this.setContainedBinding(this.homeToolbar);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the plain tag removes the "layout/activity_village_0" marker, so calling bind()
        // again on this root fails the tag check.
        this.mboundView0.setTag(null);
        this.villagelist = (RecyclerView) bindings[3];
        this.setRootTag(root);
        // Must come after the child fields are set, because invalidateAll calls into homeToolbar
        // and footerLv.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses plain assignment rather than OR, so any partial bits are replaced by the
                // full-refresh bit (flag 2).
                mDirtyFlags = 0x4L;
        }
        // Gives the children a non-zero mask as well, so the executeBindingsOn calls later have
        // work to run.
        homeToolbar.invalidateAll();
        footerLv.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads this binding's own mask under the lock, then asks each child outside it. Any one
        // that is dirty makes the answer true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (homeToolbar.hasPendingBindings()) {
            return true;
        }
        if (footerLv.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as handled and nothing is
        // stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the footer and 1 is the toolbar. Any other id returns false and leaves the
        // mask unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeFooterLv((FooterLayoutBinding) object, fieldId);
            case 1 :
                return onChangeHomeToolbar((ToolbarMainBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFooterLv(FooterLayoutBinding FooterLv, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and reports a change. Any other field id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHomeToolbar(ToolbarMainBinding HomeToolbar, int fieldId) {
        // Same rule as the footer, but using bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and resets the mask in one locked step, so a change that arrives during this
        // pass sets fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Sets nothing on this layout's own views and only runs each included binding's pending
        // work.
        executeBindingsOn(homeToolbar);
        executeBindingsOn(footerLv);
    }

    @NonNull
    public static ActivityVillageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVillageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, the inflation goes through DataBindingUtil, which inflates into root and
        // attaches only when attachToRoot is true.
        return (ActivityVillageBinding) DataBindingUtil.inflate(inflater, R.layout.activity_village, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityVillageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVillageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached (null parent, not attached) and then goes through bind, so the tag
        // check still applies.
        return bind(inflater.inflate(R.layout.activity_village, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityVillageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVillageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, a root that is already bound has a null tag, and this throws "view tag
        // isn't correct on view:null".
        if (!"layout/activity_village_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVillageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): footerLv
        flag 1 (0x2L): homeToolbar
        flag 2 (0x4L): null
    flag mapping end*/
}
