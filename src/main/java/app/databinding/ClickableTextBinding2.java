/*
 * Binds a clickable TextView to a label, an index that picks the text color, and a ClickListener
 * model. Setters record a dirty bit under the lock and request a rebind; executeBindings takes the
 * bits and updates color, text and click listener only where bits are set. A tap is routed through
 * PositionClickListener to onItemClick, which forwards it to the model.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.PositionClickListener;
import com.mividex.pinbox.mpos.R;
import app.base.ClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ClickableTextBinding2 extends LabelBinding2 implements PositionClickListener.Callback {

    /**
     * Bits: 1 model, 4 index, 8 label, 16 full rebind.
     */
    public long dirty;

    public ClickableTextBinding2(DataBindingComponent component, View view) {
        // The root view is itself the TextView; mapBindings with a count of 1 returns only the
        // root, at slot 0.
        super(component, view, 0,
                (TextView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0]);
        dirty = -1L;
        textView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // listeners
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setModel(ClickListener model) {
        this.model = model;
        synchronized (this) {
            // Bit 1 is in no mask of executeBindings; the model is only read when a click arrives.
            dirty |= 1;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            dirty |= 8;
        }
        notifyPropertyChanged(98);
        requestRebind();
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
        synchronized (this) {
            dirty |= 4;
        }
        notifyPropertyChanged(99);
        requestRebind();
    }

    @Override
    public final void onItemClick(int index, View view) {
        ClickListener model = this.model;
        // A null model makes the click do nothing.
        if (model != null) model.onClick();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = dirty;
            dirty = 0;
        }
        final int index = this.index;
        final String label = this.label;
        int textViewTextColorJ = 0;
        boolean priceEmptyIndex0Boolean = false;
        // Mask 20 is index bit 4 or full-rebind bit 16.
        if ((dirtyFlags & 20) != 0) {
            // Index 0 selects a color resource; any other value is used directly as the color int.
            priceEmptyIndex0Boolean = index != 0;

            if ((dirtyFlags & 20) != 0) {
                dirtyFlags |= priceEmptyIndex0Boolean ? 64 : 32;
            }
            if (!priceEmptyIndex0Boolean) {
                textViewTextColorJ = ViewDataBinding.getColorFromResource(textView, R.color.rabo_primary_dark);
            } else {
                // Example: index 0 loads rabo_primary_dark, while index 0xFF0000FF is applied as
                // opaque blue.
                textViewTextColorJ = index;
            }
        }
        if ((dirtyFlags & 20) != 0) {
            textView.setTextColor(textViewTextColorJ);
        }
        // Mask 24 is label bit 8 or full-rebind bit 16.
        if ((dirtyFlags & 24) != 0) {
            TextViewBindingAdapter.setText(textView, label);
        }
        if ((dirtyFlags & 16) != 0) {
            textView.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirty != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone triggers the color, text and listener updates.
            dirty = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object v, int j) {
        return false;
    }

    public final View.OnClickListener clickListener;
}
