/*
 * Concrete binding for a product detail layout on top of QuantityUnitBinding. It locates the
 * header, image, title, subtitle, quantity and unit views by id and passes them to the superclass,
 * but it has no bound expressions. Its dirty flag only tracks whether a first binding pass has
 * happened; executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.QuantitySelector;
import com.mividex.pinbox.mpos.ui.custom_views.RaboHeader;
import com.mividex.pinbox.mpos.ui.custom_views.UnitSelector;

public class ProductDetailBinding extends QuantityUnitBinding  {

    /**
     * Maps each view id to its slot in the 13-slot bindings array; slot 0 is the root
     * LinearLayout.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.header, 1);
        VIEW_IDS.put(com.karumi.dexter.R.id.content, 2);
        VIEW_IDS.put(R.id.img_layout, 3);
        VIEW_IDS.put(R.id.img_icon, 4);
        VIEW_IDS.put(R.id.txt_title, 5);
        VIEW_IDS.put(R.id.container_subtitle_edit, 6);
        VIEW_IDS.put(R.id.txt_sub_title_edit, 7);
        VIEW_IDS.put(R.id.container_subtitle, 8);
        VIEW_IDS.put(R.id.txt_sub_title, 9);
        VIEW_IDS.put(R.id.txt_sub_title_extra, 10);
        VIEW_IDS.put(R.id.quantity_selector, 11);
        VIEW_IDS.put(R.id.unit_selector, 12);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    public ProductDetailBinding(DataBindingComponent bindingComponent, View root) {
        // No included layouts are passed; the views are found through VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, VIEW_IDS));
    }
    private ProductDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order. For example, slot
        // 8 (container_subtitle) comes first and slot 12 (unit_selector) comes last.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[8]
            , (FrameLayout) bindings[6]
            , (LinearLayout) bindings[2]
            , (RaboHeader) bindings[1]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[3]
            , (QuantitySelector) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (UnitSelector) bindings[12]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation sets only 0x1; hasPendingBindings stays true until
                // executeBindings zeroes it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to views; clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
