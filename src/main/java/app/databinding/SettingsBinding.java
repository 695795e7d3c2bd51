/*
 * Binds a settings screen with two included menu-item layouts, a toolbar, an about text and a
 * version TextView filled from title. The constructor maps seven slots, including the two included
 * bindings, and links them to this binding. setTitle sets bit 4. executeBindings puts fixed string
 * resources into both items only when bit 8 from invalidateAll is set. It writes versionText when
 * bit 4 or bit 8 is set, and it always flushes both child bindings afterwards. hasPendingBindings
 * and invalidateAll also take the children into account.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class SettingsBinding extends TitleToolbarBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // IncludedLayouts is sized to the seven slots. setIncludes(1, ...) records that both
        // includes sit inside slot 1's view and fill slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"rabo_menu_item", "rabo_menu_item"}, new int[]{3, 4}, new int[]{R.layout.rabo_menu_item, R.layout.rabo_menu_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.about_text, 6);
    }

    public long mDirtyFlags = -1L;
    public final TextView versionText;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    // Receives the views found once by mapBindings
    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // count 2 registers the two included bindings as observed fields, with local ids 0 for
        // leftItem and 1 for rightItem. The casts follow the super parameter order: about text,
        // the two items, then the toolbar.
        super(bindingComponent, root, 2, (TextView) bindings[6], (MenuItemBinding) bindings[3], (MenuItemBinding) bindings[4], (Toolbar) bindings[5]);
        // Marks this binding as the container of the included layouts
        if (leftItem != null) {
            // With mContainingBinding set, a rebind request from a child is forwarded to this
            // binding, so parent and children rebind in one pass.
            leftItem.mContainingBinding = this;
        }
        if (rightItem != null) {
            rightItem.mContainingBinding = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Slot 2 is kept here because the superclass has no field for it.
        versionText = (TextView) bindings[2];
        versionText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            // Bit 4 marks that the title changed. It lies inside the 0xc mask that controls
            // versionText.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(135);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String titleValue = this.mTitle;
        // 0xc is 4 | 8, so versionText updates after setTitle or invalidateAll. For example, flags
        // = 4 after setTitle gives 4 & 0xc = 4, so the text is set, while 4 & 8 = 0, so the
        // resource texts are skipped.
        long flags = 0xcL & dirtyFlags;
        if ((dirtyFlags & 8L) != 0) {
            // The resource ids never change, so the texts are applied only on a full pass marked
            // by bit 8.
            ResourceTextBinder.setTextFromResource(mRoot, R.string.about_row_legal, leftItem);
            ResourceTextBinder.setTextFromResource(mRoot, R.string.settings_button_smartpos_log, rightItem);
        }
        if (flags != 0) {
            TextViewBindingAdapter.setText(versionText, titleValue);
        }
        // The children are flushed on every pass, even when this binding's own flags were 0.
        leftItem.executePendingBindings();
        rightItem.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // The screen counts as pending if either included binding still has work.
        if (leftItem.hasPendingBindings()) return true;
        if (rightItem.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting exactly 8 replaces any child-change bits. Bit 8 alone passes both checks in
            // executeBindings, so nothing is lost.
            mDirtyFlags = 8L;
        }
        // The children are invalidated as well, so their own bindings run again in full.
        leftItem.invalidateAll();
        rightItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local ids 0 and 1 follow the order in which the two included bindings were
            // registered.
            case 0:
                return onChangeLeftItem((MenuItemBinding) object, fieldId);
            case 1:
                return onChangeRightItem((MenuItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLeftItem(MenuItemBinding leftItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 lies outside both masks, so a change in the left item makes
                // executeBindings only flush the children. Returning true makes the base class
                // request a rebind.
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRightItem(MenuItemBinding rightItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 2 works like bit 1 for the right item: it only triggers a rebind in which
                // the children are flushed.
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

}
