/*
 * Concrete binding for the image-and-title layout. It maps the root RelativeLayout, the title and
 * the image into the fields that ImageTitleBinding declares. There are no bound expressions, so
 * executeBindings only clears the dirty flags that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.karumi.dexter.R;

public class ImageTitleItemBinding extends ImageTitleBinding  {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // The title takes slot 1 and the image slot 2 of the three-slot bindings array; slot 0 is
        // the root.
        VIEW_IDS.put(R.id.title, 1);
        VIEW_IDS.put(R.id.image, 2);
    }
    public long mDirtyFlags = -1L;

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    public ImageTitleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private ImageTitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order of container, image, title, which is why slots 2
        // and 1 appear reversed here.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
                );
        this.container.setTag(null);
        // Registering this binding on the root lets DataBindingUtil.getBinding return it from the
        // view later.
        root.setTag(com.mividex.pinbox.mpos.R.id.dataBinding, this);
        invalidateAll();
    }

}
