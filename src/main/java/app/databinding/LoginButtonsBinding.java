/*
 * Binds a button-bar layout that has no bound expressions. The public constructor collects the
 * subtitle and four buttons by ID into slots, and the private one casts those slots and hands them
 * to the superclass. The dirty-flag methods only track whether a rebind is pending, and
 * executeBindings clears the flag without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.RaboButton;

public class LoginButtonsBinding extends ButtonBarBinding2  {

    @NonNull
    public static final SparseIntArray viewsWithIds;
    static {
        // Maps each view ID to its slot in the array that mapBindings fills; slot 0 holds the root
        // LinearLayout, so the IDs use slots 1 to 5 and the array needs 6 entries.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.subTitle, 1);
        viewsWithIds.put(R.id.btn_login, 2);
        viewsWithIds.put(R.id.btn_activate, 3);
        viewsWithIds.put(R.id.btn_demo, 4);
        viewsWithIds.put(R.id.btn_request, 5);
    }

    public LoginButtonsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewsWithIds));
    }

    private LoginButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RaboButton) bindings[3]
            , (RaboButton) bindings[4]
            , (RaboButton) bindings[2]
            , (RaboButton) bindings[5]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.buttonContainer.setTag(null);
        setRootTag(root);
        // Instance initializers have already set mDirtyFlags to all ones by this point;
        // invalidateAll overwrites it with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings runs, because only
            // those three methods write the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
