/*
 * Binds the contact screen's views to typed fields and ties them to an included toolbar binding. A
 * static id-to-slot table tells mapBindings where to place each view. The constructor then casts
 * the slots into fields, registers the toolbar, and triggers a first rebind. All dirty tracking
 * lives in mDirtyFlags under the object's lock, and every bind pass only forwards to the toolbar,
 * because the layout declares no variables.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnodex.scanning.R;

public class ActivityConatctBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots: 0 for the root, 1 for the toolbar, and 2 to 10 for the nine views in the
        // table; the constructor passes the same count to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The toolbar_main include sits inside the root (slot 0) and is stored at slot 1.
        sIncludes.setIncludes(0, new String[] {"toolbar_main"}, new int[] {1}, new int[] {R.layout.toolbar_main});
        // The indexes here are the ones the constructor reads back, so renumbering one means
        // updating its cast too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtconatct, 2);
        sViewsWithIds.put(R.id.userimei, 3);
        sViewsWithIds.put(R.id.txtmobileno, 4);
        sViewsWithIds.put(R.id.mobileno, 5);
        sViewsWithIds.put(R.id.btncancle, 6);
        sViewsWithIds.put(R.id.btncall, 7);
        sViewsWithIds.put(R.id.btnsms, 8);
        sViewsWithIds.put(R.id.btnshare, 9);
        sViewsWithIds.put(R.id.btncopy, 10);
    }

    @NonNull
    public final Button btncall;
    @NonNull
    public final Button btncancle;
    @NonNull
    public final Button btncopy;
    @NonNull
    public final Button btnshare;
    @NonNull
    public final Button btnsms;
    @Nullable
    public final ToolbarMainBinding homeToolbar;
    @NonNull
    public final TextView mobileno;
    /**
     * The root view from slot 0, exposed publicly under this name rather than kept private.
     */
    @NonNull
    public final RelativeLayout rev;
    @NonNull
    public final TextView txtconatct;
    @NonNull
    public final TextView txtmobileno;
    @NonNull
    public final TextView userimei;
    /**
     * Bit 0 (0x1) is a toolbar change and bit 1 (0x2) a full invalidation; -1 keeps every bit set
     * until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityConatctBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field is observed: the toolbar, id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btncall = (Button) bindings[7];
        this.btncancle = (Button) bindings[6];
        this.btncopy = (Button) bindings[10];
        this.btnshare = (Button) bindings[9];
        this.btnsms = (Button) bindings[8];
        this.homeToolbar = (ToolbarMainBinding) bindings[1];
        // Makes the toolbar a contained binding so its rebinding runs through this one.
        this.setContainedBinding(this.homeToolbar);
        this.mobileno = (TextView) bindings[5];
        this.rev = (RelativeLayout) bindings[0];
        // Drops the layout tag so the root no longer matches the check in bind; setRootTag then
        // attaches this binding to the root.
        this.rev.setTag(null);
        this.txtconatct = (TextView) bindings[2];
        this.txtmobileno = (TextView) bindings[4];
        this.userimei = (TextView) bindings[3];
        this.setRootTag(root);
        // Schedules the initial pass that binds the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment clears the toolbar bit as well, since a full rebind includes
                // it.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so its own values are rebound on the next pass.
        homeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's pending state counts as this binding's, even when mDirtyFlags is 0.
        if (homeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout, yet any id is reported as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar binding; any other local id falls through to false.
                return onChangeHomeToolbar((ToolbarMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeToolbar(ToolbarMainBinding HomeToolbar, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a change to the toolbar binding itself, sets bit 0 and asks for a
            // rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
            // Swapping the flags to 0 under the lock means later changes mark fresh work instead
            // of being erased by this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flags read above are not used; this pass only rebinds the toolbar.
        executeBindingsOn(homeToolbar);
    }

    @NonNull
    public static ActivityConatctBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConatctBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityConatctBinding) DataBindingUtil.inflate(inflater, R.layout.activity_conatct, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityConatctBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConatctBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent leaves the root unattached, and routing through bind enforces
        // the tag check.
        return bind(inflater.inflate(R.layout.activity_conatct, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityConatctBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConatctBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for variant 0 of this layout is accepted; anything else, including an
        // untagged view, throws before any field is cast.
        if (!"layout/activity_conatct_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityConatctBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): homeToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
