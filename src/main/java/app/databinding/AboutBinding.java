/*
 * Binds a screen made of a toolbar and six included menu-item rows, each given its label from a
 * string resource. The constructor maps the inflated views, links each row back to this binding
 * and calls invalidateAll, which sets bit 0x80 and schedules a pass. executeBindings reads and
 * clears mDirtyFlags under the object lock, sets the six labels only when 0x80 was set, then
 * flushes every row. onFieldChange records changes reported by the rows as separate low bits, and
 * hasPendingBindings checks this binding's own flags before it asks any row.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class AboutBinding extends ToolbarGridBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Nine mapped slots in total: slot 1, an inner LinearLayout, hosts six copies of the
        // menu-item layout, bound into slots 2 through 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[] {"rabo_menu_item", "rabo_menu_item", "rabo_menu_item", "rabo_menu_item", "rabo_menu_item", "rabo_menu_item"},
                new int[]{2, 3, 4, 5, 6, 7},
                new int[]{R.layout.rabo_menu_item,
                        R.layout.rabo_menu_item,
                        R.layout.rabo_menu_item,
                        R.layout.rabo_menu_item,
                        R.layout.rabo_menu_item,
                        R.layout.rabo_menu_item});
        sViewsWithIds = new SparseIntArray();
        // The toolbar is found by id and lands in slot 8, the last slot of the nine.
        sViewsWithIds.put(R.id.toolbar, 8);
    }


    /**
     * Bit 0x80 asks for a full rebind; bits 0x1 through 0x20 mark field 0 of local fields 0
     * through 5. Reads and writes happen under the object lock.
     */
    public long mDirtyFlags = -1L;


    public AboutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 6 matches the six ids handled in onFieldChange; the rows reach
        // the superclass in slot order 2, 4, 6, 7, 3, 5.
        super(bindingComponent, root, 6,

                (MenuItemBinding) bindings[2],
                (MenuItemBinding) bindings[4],
                (MenuItemBinding) bindings[6],
                (MenuItemBinding) bindings[7],
                (MenuItemBinding) bindings[3],
                (MenuItemBinding) bindings[5],
                (Toolbar) bindings[8]
        );
        if (this.firstItem != null) {
            // Sets mContainingBinding of each included row to this binding, one row at a time.
            this.firstItem.mContainingBinding = this;
        }
        if (this.secondItem != null) {
            this.secondItem.mContainingBinding = this;
        }
        if (this.thirdItem != null) {
            this.thirdItem.mContainingBinding = this;
        }
        if (this.fourthItem != null) {
            this.fourthItem.mContainingBinding = this;
        }
        if (this.fifthItem != null) {
            this.fifthItem.mContainingBinding = this;
        }
        if (this.sixthItem != null) {
            this.sixthItem.mContainingBinding = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Registering the binding on the root tag lets DataBindingUtil.getBinding find it from the
        // view later.
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 with 0x80 and schedules the first pass, so the labels are set
        // without any caller action.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and then zeroing the flags under the lock means a change that arrives during the
        // pass sets fresh bits and starts another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Only a full invalidation sets the labels; a row reporting a field change sets a low bit,
        // which does not pass this test.
        if ((dirtyFlags & 0x80L) != 0L) {

            ResourceTextBinder.setTextFromResource(mRoot, R.string.about_row_about_rabobank, this.firstItem);

            ResourceTextBinder.setTextFromResource(mRoot, R.string.about_row_disclaimer, this.secondItem);

            ResourceTextBinder.setTextFromResource(mRoot, R.string.about_row_general_conditions, this.thirdItem);

            ResourceTextBinder.setTextFromResource(mRoot, R.string.about_row_licenses, this.fourthItem);

            ResourceTextBinder.setTextFromResource(mRoot, R.string.about_row_privacy, this.fifthItem);

            ResourceTextBinder.setTextFromResource(mRoot, R.string.about_row_safety, this.sixthItem);
        }

        // Runs on every pass, whatever the flags say, so each row applies its own pending changes,
        // including the labels just handed to it.
        this.firstItem.executePendingBindings();
        this.fifthItem.executePendingBindings();

        this.secondItem.executePendingBindings();
        this.sixthItem.executePendingBindings();

        this.thirdItem.executePendingBindings();
        this.fourthItem.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }

        // Returns at the first row that still has work, so rows later in this chain are not asked.
        if (this.firstItem.hasPendingBindings()) {
            return true;
        }
        if (this.fifthItem.hasPendingBindings()) {
            return true;
        }

        if (this.secondItem.hasPendingBindings()) {
            return true;
        }
        if (this.sixthItem.hasPendingBindings()) {
            return true;
        }

        if (this.thirdItem.hasPendingBindings()) {
            return true;
        }
        if (this.fourthItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any row bits still pending are cleared here; each row is
            // then invalidated in its own right.
            mDirtyFlags = 0x80L;
        }

        this.firstItem.invalidateAll();
        this.fifthItem.invalidateAll();

        this.secondItem.invalidateAll();
        this.sixthItem.invalidateAll();

        this.thirdItem.invalidateAll();
        this.fourthItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, local field 3 reporting field 0 sets 0x8 and returns true. Any other field
        // id returns false, and no bit is set.
        switch (localFieldId) {
            case 0:
                MenuItemBinding aboutItem = (MenuItemBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                MenuItemBinding helpItem = (MenuItemBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                MenuItemBinding legalItem = (MenuItemBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3:
                MenuItemBinding licenceItem = (MenuItemBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4:
                MenuItemBinding privacyItem = (MenuItemBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            case 5:
                MenuItemBinding safetyItem = (MenuItemBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
        }
        // Local field ids outside 0 to 5 are not tracked and always return false.
        return false;
    }
}
