/*
 * Gives typed access to the date-report screen's list and to two included layouts, a toolbar and a
 * footer, whose bindings it drives. mapBindings fills slots from the inflated tree using the
 * include table and the single id entry. The constructor registers both included bindings as
 * contained and requests a full rebind. Each of the two change handlers sets its own bit in
 * mDirtyFlags. invalidateAll, hasPendingBindings and executeBindings handle both children, always
 * the toolbar first and then the footer.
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

public class ActivityDateReportBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: root 0, toolbar 1, footer 2 and the RecyclerView 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Both includes are children of the root (slot 0), and the two arrays line up by position:
        // toolbar_main goes to slot 1 and footer_layout to slot 2.
        sIncludes.setIncludes(0, new String[] {"toolbar_main", "footer_layout"}, new int[] {1, 2}, new int[] {R.layout.toolbar_main,
                        R.layout.footer_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.datelist, 3);
    }

    @NonNull
    public final RecyclerView datelist;
    /**
     * Read without null checks in invalidateAll, hasPendingBindings and executeBindings, so slot 2
     * must hold a binding.
     */
    @Nullable
    public final FooterLayoutBinding footerLv;
    @Nullable
    public final ToolbarMainBinding homeToolbar;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Bit 0 (0x1) is the footer, bit 1 (0x2) the toolbar, and bit 2 (0x4) a full invalidation; -1
     * marks all of them until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityDateReportBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed local fields: the footer at id 0 and the toolbar at id 1, matching
        // onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.datelist = (RecyclerView) bindings[3];
        this.footerLv = (FooterLayoutBinding) bindings[2];
        // Both includes are registered as contained, so their rebinding runs through this binding.
        this.setContainedBinding(this.footerLv);
        this.homeToolbar = (ToolbarMainBinding) bindings[1];
        this.setContainedBinding(this.homeToolbar);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind() matched, leaving setRootTag to attach this binding to
        // the root.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2, which replaces any pending footer or toolbar bit because a full
                // pass covers both.
                mDirtyFlags = 0x4L;
        }
        // Each included binding is invalidated as well, so both rebind fully on the next pass.
        homeToolbar.invalidateAll();
        footerLv.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding is pending if its own flags or either child's flags are set, checked in the
        // order flags, toolbar, footer.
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
        // Returns true for every id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 maps to the footer and 1 to the toolbar, so the order matches the
                // count of 2 passed to the superclass; other ids return false.
                return onChangeFooterLv((FooterLayoutBinding) object, fieldId);
            case 1 :
                return onChangeHomeToolbar((ToolbarMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFooterLv(FooterLayoutBinding FooterLv, int fieldId) {
        switch (fieldId) {
            // A change to the footer binding itself (field id 0) sets 0x1; for example, when the
            // footer fires while the flags are 0, they become 0x1 and a rebind is requested.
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
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // The toolbar's bit is 0x2, so after both children change, the flags read
                        // 0x3.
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
        synchronized(this) {
            // Clearing under the lock lets a change made during this pass mark new work rather
            // than vanish.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The toolbar runs first, then the footer; the flags captured above play no part.
        executeBindingsOn(homeToolbar);
        executeBindingsOn(footerLv);
    }

    @NonNull
    public static ActivityDateReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDateReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityDateReportBinding) DataBindingUtil.inflate(inflater, R.layout.activity_date_report, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDateReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDateReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent so the view is not attached, and uses bind so the tag is verified.
        return bind(inflater.inflate(R.layout.activity_date_report, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDateReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDateReportBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the variant-0 tag for this layout, otherwise this throws with the
        // tag it found.
        if (!"layout/activity_date_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDateReportBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): footerLv
        flag 1 (0x2L): homeToolbar
        flag 2 (0x4L): null
    flag mapping end*/
}
