/*
 * Binds a quantity entry row, on top of QuantityEditBinding, from seven String and boolean
 * properties to an icon, a title, an editable text field and three labels, with two-way binding on
 * the text field. Each setter stores its value, sets one dirty bit (0x1 value, 0x4 hint, 0x8
 * label, 0x10 title, 0x20 unit, 0x40 editable, 0x80 selected) and requests a rebind; 0x100 stands
 * for a full refresh. executeBindings snapshots and clears the flags, then updates only the views
 * whose mask, always the property bit combined with 0x100, is hit. Edits typed into editText flow
 * back through textWatcher into setValue.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.QuantitySelector;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

public class QuantityEntryBinding extends QuantityEditBinding  {

    /**
     * Only quantity_selector is looked up by id, into slot 8 of the 9-slot array.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.quantity_selector, 8);
    }

    // Writes the edited text back into the value
    public InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text of editText and stores it with setValue, which marks bit 0x1
            // and schedules a pass that writes the value back into editText.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
            QuantityEntryBinding binding = QuantityEntryBinding.this;
            String title = binding.title;
            if (binding != null) {
                binding.setValue(callbackArg_0);
            }
        }
    };
    /**
     * Overwritten by invalidateAll in the constructor.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public QuantityEntryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }
    private QuantityEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, passed on as one of the LinearLayout views; the quantity selector is
        // the one view whose tag is left alone.
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[0]
            , (EditText) bindings[1]
            , (LinearLayout) bindings[2]
            , (QuantitySelector) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.buttonRow.setTag(null);
        this.editText.setTag(null);
        this.bottomLayout.setTag(null);
        this.minusLabel.setTag(null);
        this.plusLabel.setTag(null);
        this.valueLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is assigned rather than ORed, so any pending bits are dropped. Every mask
                // in executeBindings includes 0x100, though, so all views are rewritten.
                mDirtyFlags = 0x100L;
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
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            // Bit 0x10 drives both the bottomLayout visibility and the minusLabel text.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setHint(String Hint) {
        this.hint = Hint;
        synchronized(this) {
            // Bit 0x4 refreshes only the hint of editText.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setValue(String Value) {
        // The value drives editText through bit 0x1.
        this.value = Value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setEditable(boolean Editable) {
        this.editable = Editable;
        synchronized(this) {
            // Bit 0x40 refreshes only whether editText is enabled.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setUnit(String Unit) {
        this.unit = Unit;
        synchronized(this) {
            // Bit 0x20 feeds only the plusLabel text.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setLabel(String Label) {
        this.label = Label;
        synchronized(this) {
            // Bit 0x8 feeds only the valueLabel text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            // Bit 0x80 switches the icon drawable.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All properties are read once into locals before any view is touched.
        String value = this.value;
        String hint = this.hint;
        String label = this.label;
        // The title is read into label1 and ends up in minusLabel.
        String label1 = this.title;
        String unit = this.unit;
        boolean editable = this.editable;
        boolean selected = this.selected;
        Drawable titleViewBackground;
        int titleViewColor;
        // No setter here sets 0x2, so the outlined background and rabo_blue text colour are
        // applied on a full refresh.
        if ((dirtyFlags & 0x102L) != 0) {
            // The extra bits mark the branch taken within this pass and are not stored back.
            dirtyFlags = dirtyFlags | 0x200L | 0x2000L;
            titleViewBackground = AppCompatResources.getDrawable(this.titleView.getContext(), R.drawable.background_rounded_4dp_outline);
            titleViewColor = ViewDataBinding.getColorFromResource(this.titleView, R.color.rabo_blue);
        } else {
            titleViewColor = 0;
            titleViewBackground = null;
        }
        int labelVisibility;
        if ((dirtyFlags & 0x110L) != 0) {
            // An empty or null title hides layout; for example "" gives GONE and "kg" gives
            // VISIBLE.
            boolean labelEmpty = TextUtils.isEmpty(label1);
            dirtyFlags |= labelEmpty ? 0x10000L : 0x8000L;
            labelVisibility = labelEmpty ? View.GONE : View.VISIBLE;
        } else {
            labelVisibility = 0;
        }
        // editText is enabled when editable; the false fallback is never applied, because
        // setEnabled runs only under the same bits.
        boolean editTextEnabled = (dirtyFlags & 0x140L) != 0 ? editable : false;
        Drawable iconDrawable;
        if ((dirtyFlags & 0x180L) != 0) {
            // For example, selected true picks ic_selected_circle and false picks
            // ic_select_circle.
            dirtyFlags |= selected ? 0x1000L : 0x800L;
            iconDrawable = AppCompatResources.getDrawable(this.iconView.getContext(),
                    selected ? R.drawable.ic_selected_circle : R.drawable.ic_select_circle);
        } else {
            iconDrawable = null;
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.iconView.setImageDrawable(iconDrawable);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            this.titleView.setBackground(titleViewBackground);
            this.titleView.setTextColor(titleViewColor);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // Runs on a value change, including one that came from textWatcher.
            TextViewBindingAdapter.setText(this.editText, value);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            this.editText.setHint(hint);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.editText.setEnabled(editTextEnabled);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The watcher is attached only on a full refresh, with no before, on or after text
            // callbacks, so its only job is to feed edits back.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, textWatcher);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            // The visibility and the minusLabel text both follow the title and change together.
            this.bottomLayout.setVisibility(labelVisibility);
            TextViewBindingAdapter.setText(this.minusLabel, label1);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            TextViewBindingAdapter.setText(this.plusLabel, unit);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            TextViewBindingAdapter.setText(this.valueLabel, label);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
