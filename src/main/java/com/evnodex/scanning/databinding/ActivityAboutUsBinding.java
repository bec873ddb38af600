/*
 * Gives typed access to the views of the about-us screen and keeps an included toolbar binding in
 * step with this one. A static table maps each view id to a slot in the array that mapBindings
 * fills from the inflated tree. The constructor copies those slots into fields, registers the
 * toolbar as a contained binding, and marks everything dirty. invalidateAll, hasPendingBindings
 * and executeBindings share mDirtyFlags under the object's lock, and each one also forwards to the
 * toolbar binding, because this layout binds no variables of its own.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnodex.scanning.R;

public class ActivityAboutUsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 18 must match the count passed to mapBindings: slot 0 is the root, slot 1 the
        // included toolbar, and slots 2 to 17 the sixteen views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The toolbar_main layout included in the root (slot 0) is stored at slot 1, which the
        // constructor casts to ToolbarMainBinding.
        sIncludes.setIncludes(0, new String[] {"toolbar_main"}, new int[] {1}, new int[] {R.layout.toolbar_main});
        // Each entry pairs a view id with the array index where mapBindings stores that view, and
        // the constructor's casts depend on these indexes, so the two must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gurulrupaicon, 2);
        sViewsWithIds.put(R.id.lvcall, 3);
        sViewsWithIds.put(R.id.callimg, 4);
        sViewsWithIds.put(R.id.txtcall, 5);
        sViewsWithIds.put(R.id.lvcall99, 6);
        sViewsWithIds.put(R.id.callimg99, 7);
        sViewsWithIds.put(R.id.txtcall99, 8);
        sViewsWithIds.put(R.id.lvemail, 9);
        sViewsWithIds.put(R.id.emailimg, 10);
        sViewsWithIds.put(R.id.txtemail, 11);
        sViewsWithIds.put(R.id.lvweb, 12);
        sViewsWithIds.put(R.id.webimg, 13);
        sViewsWithIds.put(R.id.txtweb, 14);
        sViewsWithIds.put(R.id.lvshare, 15);
        sViewsWithIds.put(R.id.shareimg, 16);
        sViewsWithIds.put(R.id.txtshare, 17);
    }

    @NonNull
    public final ImageView callimg;
    @NonNull
    public final ImageView callimg99;
    @NonNull
    public final ImageView emailimg;
    @NonNull
    public final ImageView gurulrupaicon;
    /**
     * invalidateAll, hasPendingBindings and executeBindings all call this directly, so they rely
     * on slot 1 holding a binding.
     */
    @Nullable
    public final ToolbarMainBinding homeToolbar;
    @NonNull
    public final LinearLayout lvcall;
    @NonNull
    public final LinearLayout lvcall99;
    @NonNull
    public final LinearLayout lvemail;
    @NonNull
    public final LinearLayout lvshare;
    @NonNull
    public final LinearLayout lvweb;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ImageView shareimg;
    @NonNull
    public final TextView txtcall;
    @NonNull
    public final TextView txtcall99;
    @NonNull
    public final TextView txtemail;
    @NonNull
    public final TextView txtshare;
    @NonNull
    public final TextView txtweb;
    @NonNull
    public final ImageView webimg;
    /**
     * Bit 0 (0x1) marks a toolbar change and bit 1 (0x2) a full invalidation. The starting value
     * of -1 sets every bit until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityAboutUsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields: only the toolbar binding, which is local
        // field id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // Walks the inflated tree once and returns the root, the toolbar binding and each listed
        // view at its table index.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.callimg = (ImageView) bindings[4];
        this.callimg99 = (ImageView) bindings[7];
        this.emailimg = (ImageView) bindings[10];
        this.gurulrupaicon = (ImageView) bindings[2];
        this.homeToolbar = (ToolbarMainBinding) bindings[1];
        // Marks the toolbar binding as contained in this one, so its rebinding is driven from this
        // binding.
        this.setContainedBinding(this.homeToolbar);
        this.lvcall = (LinearLayout) bindings[3];
        this.lvcall99 = (LinearLayout) bindings[6];
        this.lvemail = (LinearLayout) bindings[9];
        this.lvshare = (LinearLayout) bindings[15];
        this.lvweb = (LinearLayout) bindings[12];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind() checked; setRootTag below then attaches this binding
        // to the root instead.
        this.mboundView0.setTag(null);
        this.shareimg = (ImageView) bindings[16];
        this.txtcall = (TextView) bindings[5];
        this.txtcall99 = (TextView) bindings[8];
        this.txtemail = (TextView) bindings[11];
        this.txtshare = (TextView) bindings[17];
        this.txtweb = (TextView) bindings[14];
        this.webimg = (ImageView) bindings[13];
        this.setRootTag(root);
        // Marks all flags dirty and schedules the first pass, so the toolbar gets bound even
        // though this layout has no expressions of its own.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending toolbar bit, because a full
                // invalidation covers it.
                mDirtyFlags = 0x2L;
        }
        homeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar makes this binding pending too, even when its own flags are
        // clear.
        if (homeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports every id as handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; any other id returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHomeToolbar((ToolbarMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeToolbar(ToolbarMainBinding HomeToolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the toolbar binding as a whole changed; the method sets bit 0 and
            // returns true so a rebind is requested.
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
            // Reading and clearing under the lock means a change arriving after this point sets
            // the bits again and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The captured flags go unused; the only work is running the toolbar's pending bindings.
        executeBindingsOn(homeToolbar);
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root only when attachToRoot is true,
        // and returns the binding created for it.
        return (ActivityAboutUsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_about_us, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.activity_about_us, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAboutUsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag for variant 0 of this layout. A view from another layout, or
        // one with no tag, throws here and shows its actual tag (or null) in the message.
        if (!"layout/activity_about_us_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAboutUsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): homeToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
