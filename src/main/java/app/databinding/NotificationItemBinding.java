/*
 * Binds a notification row whose icon, title, message and date views are found by id and handed to
 * the superclass. No values are bound, so executeBindings only clears dirtyFlags, and the single
 * bit set by invalidateAll keeps hasPendingBindings true until then.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class NotificationItemBinding extends InfoRowBinding {

    /**
     * Maps the four view ids to slots 1 to 4 of a five-slot array; slot 0 is the root
     * LinearLayout.
     */
    public static final SparseIntArray ID_MAP;
    static {
        ID_MAP = new SparseIntArray();
        ID_MAP.put(R.id.img_icon, 1);
        ID_MAP.put(R.id.txt_title, 2);
        ID_MAP.put(R.id.txt_message, 3);
        ID_MAP.put(R.id.txt_date, 4);
    }

    public long dirtyFlags = -1L;

    public NotificationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, ID_MAP));
    }

    private NotificationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go to the superclass in slot order 0, 1, 4, 3, 2, that is root, icon, date,
        // message, title.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0],
            (ImageView) bindings[1], (TextView) bindings[4],
            (TextView) bindings[3], (TextView) bindings[2]);
        // Clearing the root layout's tag and storing this binding on root lets the binding be
        // found from the view.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
