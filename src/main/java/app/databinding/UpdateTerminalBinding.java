/*
 * Binds the update terminal screen: a toolbar and one included rabo_button, held as actionButton,
 * inside a root LinearLayout. A full rebind sets the button text from update_terminal_done. A
 * change to field 0 of the included binding sets bit 0x1 and schedules a rebind, and each binding
 * pass flushes the button's own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class UpdateTerminalBinding extends ToolbarBinding2  {

    /**
     * Three slots: the root at 0, the included button at 1 and the toolbar at 2.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray viewIdMap;
    static {
        INCLUDES.setIncludes(0
            , new String[] {"rabo_button"}
            , new int[] {1}
            , new int[] {R.layout.rabo_button});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 2);
    }

    public UpdateTerminalBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, viewIdMap));
    }

    private UpdateTerminalBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, is the included button, which onFieldChange routes to
        // onChangeActionButton.
        super(bindingComponent, root, 1
            , (RaboButtonBinding) bindings[1]
            , (Toolbar) bindings[2]
            );
        if (this.actionButton != null) {
            this.actionButton.mContainingBinding = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Invalidating the button too makes the next pass rebind both this binding and the
                // button binding.
                dirtyFlags = 0x8L;
        }
        actionButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (actionButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionButton((RaboButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionButton(RaboButtonBinding ActionButton, int fieldId) {
        // Returns true only for field id 0, after setting bit 0x1; the nonzero flags make
        // hasPendingBindings report pending work until the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With flags of 0x1 alone, the text step is skipped and only the included button is
        // flushed.
        if ((dirtyFlags & 0x8L) != 0) {
                ViewTextBinder.bindStringResource(this.mRoot, R.string.update_terminal_done, this.actionButton);

        }
        executeBindingsOn(actionButton);
    }
    // bit 0x1: included button changed, bit 0x8: full rebind
    public long dirtyFlags = 0xffffffffffffffffL;
}
