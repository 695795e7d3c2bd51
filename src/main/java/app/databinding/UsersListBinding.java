/*
 * Concrete binding for a users screen: a header include at the top, two button includes in a
 * nested LinearLayout, and a recycler view. A full invalidate (bit 0x4) binds three string
 * resources into the includes, while bits 0x1 and 0x2 mark changes reported by the two button
 * bindings. Every pass and every pending check also covers the three included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mividex.pinbox.mpos.R;

public class UsersListBinding extends ListBinding3 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Slot 0 includes the header at slot 2; slot 1, a nested LinearLayout, includes the two
        // buttons at slots 3 and 4; the recycler is slot 5, found by id.
        sIncludes.setIncludes(0, new String[]{"rabo_header"}, new int[]{2}, new int[]{R.layout.rabo_header});
        sIncludes.setIncludes(1, new String[]{"rabo_button", "rabo_button_outline"}, new int[]{3, 4}, new int[]{R.layout.rabo_button, R.layout.rabo_button_outline});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    public long mDirtyFlags = -1L;
    public final DetailBinding headerBinding2;

    public UsersListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UsersListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is actionButton (slot 3) and 1 is headerBinding, which is the slot 4
        // button include; the header include at slot 2 is headerBinding2.
        super(bindingComponent, root, 2
                , (RaboButtonBinding) bindings[3], (ButtonBinding) bindings[4], (RecyclerView) bindings[5]
        );
        // initialize components
        setContainedBinding(actionButton);
        // Contained bindings send their rebind requests through this binding, so the includes
        // update in its passes.
        setContainedBinding(headerBinding);
        this.headerBinding2 = (DetailBinding) bindings[2];
        setContainedBinding(this.headerBinding2);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction the snapshot is 0x4, so all three texts are set. A
        // later change from one button binding gives 0x1 or 0x2, which skips this block and only
        // runs the children.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewTextBinder.bindStringResource(getRoot(), R.string.login_activate_new_user, this.actionButton);
            this.headerBinding.setTitle(getRoot().getResources().getString(R.string.login_login_other_user));
            ViewTextBinder2.setTextFromResource(getRoot(), R.string.users, this.headerBinding2);
        }

        // The children flush their updates within this pass, after the texts above have been
        // handed to them.
        this.headerBinding2.executePendingBindings();
        this.actionButton.executePendingBindings();
        this.headerBinding.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding2.hasPendingBindings()) {
            return true;
        }
        if (actionButton.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced rather than OR'd, and the children are invalidated too, so
            // the whole screen rebinds on the next pass.
            mDirtyFlags = 0x4L;
        }
        headerBinding2.invalidateAll();
        actionButton.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionButton((RaboButtonBinding) object, fieldId);
            case 1 :
                return onChangeHeaderBinding((ButtonBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeActionButton(RaboButtonBinding actionButton, int fieldId) {
        // Only field id 0 counts; other ids return false without marking anything.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderBinding(ButtonBinding headerBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

}
