/*
 * Maps a layout of fourteen views onto its base binding: the root in slot 0 and thirteen views
 * with ids in slots 1 to 13. There are no variables or observed fields, so a bind pass only reads
 * and clears the dirty flags. The views keep whatever values callers set on them directly.
 */
package app.databinding;

import android.view.View;

public class ProductDetailBinding2 extends QuantityBinding2 {

    /**
     * Ids map to fixed slots, and the constructor below reads the same slot numbers, so the two
     * must change together.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.etxt_title, 1);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.txt_title, 2);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.layout_subtitle, 3);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.txt_units, 4);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.dot_divider, 5);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.txt_old_price, 6);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.txt_discount, 7);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.click_catcher, 8);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.txt_price, 9);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.btn_unit, 10);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.quantity_selector, 11);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.btn_vat, 12);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.btn_check, 13);
    }

    public ProductDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ProductDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: btn_check from slot 13
        // comes first, then btn_unit from slot 10. Zero fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.mividex.pinbox.mpos.ui.custom_views.QuantitySelector) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(com.mividex.pinbox.mpos.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough as nothing is bound; it only keeps hasPendingBindings() true until executeBindings()
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only between invalidateAll() and the next bind, since nothing else sets a bit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are cleared under the lock, and no view is updated afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to handle, so any id returns false.
        return false;
    }
}
