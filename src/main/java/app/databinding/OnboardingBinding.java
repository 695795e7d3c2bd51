/*
 * Binds a screen built from a toolbar, a view pager and other views found by id, plus an included
 * button layout. The constructor maps the view tree once into eight slots, passes them to the
 * superclass, then links the included button binding as a contained child. State is kept in
 * dirtyFlags: bit 0x1 records a change reported by the included binding, bit 0x2 a full
 * invalidation. No variables are bound here, so executeBindings only clears the flags and lets the
 * included binding run its own pending work.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.mividex.pinbox.mpos.R;

public class OnboardingBinding extends PrinterHeaderBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Eight slots: 0 is the root layout, 1 the relative layout that hosts the include, 2 the
        // included button, and 3 to 7 the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
                new String[]{"rabo_button"},
                new int[]{2},
                new int[]{R.layout.rabo_button});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(com.karumi.dexter.R.id.content, 4);
        sViewsWithIds.put(R.id.titleLayout, 5);
        sViewsWithIds.put(R.id.pager, 6);
        sViewsWithIds.put(R.id.dots, 7);
    }

    public long dirtyFlags = -1;

    public OnboardingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and handed to the superclass.
    private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (app.databinding.RaboButtonBinding) bindings[2]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[7]
                , (RelativeLayout) bindings[1]
                , (ViewPager) bindings[6]
                , (RelativeLayout) bindings[5]
                , (Toolbar) bindings[3]
        );
        setContainedBinding(this.includedButtonBinding);
        this.contentLayout.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedButtonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Cascades so the included button rebinds too; hasPendingBindings likewise checks it after
        // this binding's own flags.
        includedButtonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeButton((app.databinding.RaboButtonBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeButton(app.databinding.RaboButtonBinding Button, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Example: after invalidateAll the flags are 0x2; a button change makes them 0x3
                // until executeBindings clears them.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        includedButtonBinding.executePendingBindings();
    }

}
