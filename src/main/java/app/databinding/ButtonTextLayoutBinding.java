/*
 * Binds a text layout that includes one button-text layout: a String set through setText is shown
 * in text2, which is hidden when the text is empty, and on a full rebind the included binding
 * receives the cancel string as its label. Dirty bits record what changed: 1 for a change reported
 * by the included binding, 2 for setText and 4 for invalidateAll. executeBindings consumes the
 * bits and then flushes the included binding.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mividex.pinbox.mpos.R;

public class ButtonTextLayoutBinding extends TextValueBinding  {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);
    public long dirtyFlags = -1L;
    public final TextView text2;

    static {
        // The include sits inside the view at slot 2, and mapBindings stores the included layout's
        // binding in slot 3.
        INCLUDES.setIncludes(2, new String[]{"rabo_button_text"}, new int[]{3}, new int[]{R.layout.rabo_button_text});
    }

    public ButtonTextLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, (SparseIntArray)null));
    }

    private ButtonTextLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 1, is the number of observed local fields, matching the single case
        // handled by onFieldChange.
        super(bindingComponent, root, 1, (LabelBinding2)bindings[3]);
        setContainedBinding(this.container);
        ((LinearLayout)bindings[0]).setTag((Object)null);
        this.text2 = (TextView)bindings[1];
        this.text2.setTag((Object)null);
        ((LinearLayout)bindings[2]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void setText(String text) {
        this.mText = text;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        super.notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String text = this.mText;
        int textVisibility = 0;
        // Mask 6 selects bits 2 and 4, so the text is reapplied after setText or a full rebind;
        // for example setText("") sets bit 2, isEmpty is true, and text2 gets 8 (View.GONE).
        long dirtyFlags5 = dirtyFlags & 6L;
        if (dirtyFlags5 != 0L) {
            boolean textEmpty = TextUtils.isEmpty(text);
            if (dirtyFlags5 != 0L) {
                // These branch bits only go into the local copy and are part of no mask checked
                // below.
                dirtyFlags |= textEmpty ? 16L : 8L;
            }

            if (textEmpty) {
                textVisibility = 8;
            }
        }

        if ((dirtyFlags & 4L) != 0L) {
            this.container.setLabel(getRoot().getResources().getString(R.string.cancel));
        }

        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.text2, text);
            this.text2.setVisibility(textVisibility);
        }

        // Runs on every pass, so pending changes in the included binding are applied in the same
        // pass as this one's.
        container.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        if (this.container.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                LabelBinding2 changedBinding = (LabelBinding2)object;
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 1L;
                    }

                    return true;
                }

                return false;
            default:
                return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 4, which covers both the label and the text masks, and also
            // invalidates the included binding so it rebinds too.
            dirtyFlags = 4L;
        }

        container.invalidateAll();
        super.requestRebind();
    }


}
