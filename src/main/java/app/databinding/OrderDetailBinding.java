/*
 * Concrete binding for a list screen that shows an empty-state hint and a subtitle driven by a
 * CashRegisterViewModel. setModel and invalidateAll raise bits in mDirtyFlags and request a
 * rebind. executeBindings then snapshots and clears the flags, reads useProducts and ready from
 * the model, picks one of two hint strings for the section title and hides the subtitle once the
 * model is ready. The remaining mapped views are passed to the superclass without further binding
 * here.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.payment.ui.CashRegisterViewModel;
import app.ui2.DialogUtils.DialogCompanion;

import com.mividex.pinbox.mpos.R;

public class OrderDetailBinding extends ListScreenBinding2  {

    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * Starts all ones, so hasPendingBindings is true until the constructor's invalidateAll
     * replaces the value with 0x4.
     */
    public long mDirtyFlags = -1L;

    static {
        // Values are slot indexes in the array mapBindings returns, and they must agree with the
        // casts in the private constructor.
        VIEW_ID_MAP.put(R.id.header_order_group, 3);
        VIEW_ID_MAP.put(R.id.txt_order_name, 4);
        VIEW_ID_MAP.put(R.id.btn_edit, 5);
        VIEW_ID_MAP.put(R.id.btn_delete, 6);
        VIEW_ID_MAP.put(R.id.btn_save_order, 7);
        VIEW_ID_MAP.put(R.id.btn_preview_bill, 8);
        VIEW_ID_MAP.put(R.id.btn_vat, 9);
        VIEW_ID_MAP.put(R.id.recycler_view, 10);
    }

    public OrderDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the eight views listed in VIEW_ID_MAP take indexes 3 to 10, and three more
        // views take 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEW_ID_MAP));
    }

    // Delegating constructor so the mapped views can be passed to the superclass
    private OrderDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor; a slot holding a different view
        // type would throw a ClassCastException at inflation.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (ImageView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
                , (RecyclerView) bindings[10]
                , (TextView) bindings[4]
        );
        this.subtitleView.setTag(null);
        this.topLayout.setTag(null);
        this.sectionTitleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setModel(CashRegisterViewModel model) {
        // The model is stored before the flag is raised, so the pass this triggers reads the new
        // model.
        this.mModel = model;
        synchronized (this) {
            // Bit 0x2 marks the model dirty; 0x4 is the full-refresh bit set in invalidateAll().
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(137);
        requestRebind();
    }

    @Override
    public void setViewModel(DialogCompanion viewModel) {
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a setter racing with this pass raises a
        // fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String emptyHint = null;
        CashRegisterViewModel data = this.mModel;
        // 0x6 combines the model bit and the full-refresh bit, so either one recomputes the hint
        // and the subtitle visibility.
        long modelFlags = dirtyFlags & 0x6L;
        // 0 equals View.VISIBLE, which is kept whenever the model is not ready.
        int subtitleVisibility = 0;
        if (modelFlags != 0L) {
            boolean useProducts;
            boolean ready;
            // A null model reads as neither using products nor ready.
            if (data != null) {
                useProducts = data.getUseProducts();
                ready = data.getReady();
            } else {
                useProducts = false;
                ready = false;
            }
            if (modelFlags != 0L) {
                dirtyFlags |= useProducts ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 0x6L) != 0L) {
                dirtyFlags |= ready ? 0x40L : 0x20L;
            }
            Resources resources;
            int hintId;
            // Example: useProducts false and ready true gives the products-disabled hint and a
            // GONE subtitle. A null model gives the same hint with the subtitle visible.
            if (useProducts) {
                resources = this.sectionTitleView.getResources();
                hintId = R.string.payment_empty_hint;
            } else {
                resources = this.sectionTitleView.getResources();
                hintId = R.string.payment_empty_hint_products_disabled;
            }
            emptyHint = resources.getString(hintId);
            if (ready) {
                subtitleVisibility = View.GONE;
            }
        }
        // The same mask as above, so the views are written exactly when the values were
        // recomputed.
        if ((dirtyFlags & 0x6L) != 0L) {
            this.subtitleView.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.sectionTitleView, emptyHint);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full refresh sets only 0x4, which is enough to trigger every update in executeBindings().
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // The local field count is 0, so no observable is registered and there is never a change
        // to handle.
        return false;
    }
}
