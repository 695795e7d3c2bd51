/*
 * Maps a search bar layout onto its base binding: a RelativeLayout root in slot 0 and six views
 * with ids in slots 1 to 6, among them an EditText and several ImageViews. Nothing is bound from
 * data, so a bind pass only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

public class SearchBarBinding2 extends PinEntryBinding3 {

    public static final android.util.SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.btn_search, 1);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.btn_back, 2);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.etxt_search, 3);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.btn_clear, 4);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.btn_barcode, 5);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.btn_content, 6);
    }

    public SearchBarBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private SearchBarBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: btn_back (slot 2), btn_barcode (5), btn_clear (4),
        // btn_content (6, typed as a plain View), btn_search (1), then etxt_search (3).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[3]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        root.setTag(com.mividex.pinbox.mpos.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding has; setting it just makes hasPendingBindings() true until executeBindings()
                // runs.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so any id returns false.
        return false;
    }
}
