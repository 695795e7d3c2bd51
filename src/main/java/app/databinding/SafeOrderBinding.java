/*
 * Concrete binding for a card with a title and a second text view, both clickable, backed by a
 * SafeOrderActions model. The constructor wraps two PositionClickListener callbacks with ids 1 and
 * 2, and executeBindings attaches them on a full refresh. onItemClick then calls the model's
 * onAddToOrder for id 1 or onConfirm for id 2. The model is read at click time, so setting it
 * needs no view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.ui.listener.PositionClickListener;
import order.safe.SafeOrderActions;

import com.mividex.pinbox.mpos.R;

public class SafeOrderBinding extends InfoCardBinding implements PositionClickListener.Callback {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.safe_order_title, 3);
    }
    /**
     * Bit 0x1 marks a model change and 0x2 a full refresh; only 0x2 causes any work in
     * executeBindings.
     */
    public long mDirtyFlags = -1L;
    /**
     * The text view in slot 2 is located by its binding tag rather than by id, which is why it is
     * not in VIEW_IDS.
     */
    @NonNull
    public final android.widget.TextView mboundView2;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached on a full refresh only. A later setInfoModel sets just 0x1 and
        // leaves them in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.titleText.setOnClickListener(mCallback2);
            this.mboundView2.setOnClickListener(mCallback1);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    public SafeOrderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private SafeOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the title text, slot 0 the click container and slot 3 the safe_order_title
        // view; slot 2 is taken below.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[3]
                );
        this.titleText.setTag(null);
        this.clickContainer.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The title gets id 1 and the second text view gets id 2. This pairing routes a title tap
        // to onAddToOrder and a tap on the other view to onConfirm.
        mCallback1 = new PositionClickListener(this, 2);
        mCallback2 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setInfoModel(@Nullable SafeOrderActions info) {
        this.mInfoModel = info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int callbackId, android.view.View callbackView) {
        switch(callbackId) {
            case 1: {
                // A null model turns the tap into a no-op instead of throwing.
                SafeOrderActions infoModel = this.mInfoModel;
                // infoModel != null
                boolean infoModelJavaLangObjectNull;
                infoModelJavaLangObjectNull = (infoModel) != (null);
                if (infoModelJavaLangObjectNull) {
                    infoModel.onAddToOrder();
                }
                break;
            }
            case 2: {
                SafeOrderActions infoModel = this.mInfoModel;
                // infoModel != null
                boolean infoModelJavaLangObjectNull;
                infoModelJavaLangObjectNull = (infoModel) != (null);
                if (infoModelJavaLangObjectNull) {
                    infoModel.onConfirm();
                }
                break;
            }
        }
    }

}
