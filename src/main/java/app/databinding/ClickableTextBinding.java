/*
 * Binds a title string and a subtitle string onto two text views inside a clickable container,
 * extending TitleBinding. Each setter stores its value, sets one dirty bit (1 for subtitle, 4 for
 * title) and requests a rebind. executeBindings copies and clears the bits under the lock. It then
 * writes only the texts whose own bit, or the full-invalidation bit 16, is set. The container's
 * click listener is a PositionClickListener with this binding as callback and id 1.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.listener.PositionClickListener;

public class ClickableTextBinding extends TitleBinding
        implements PositionClickListener.Callback {
    public long dirtyFlags = -1L;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.view.View.OnClickListener clickListener;

    public ClickableTextBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots are filled with no include table and no id map: the container at 0 and the
        // two text views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ClickableTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
        );
        this.container.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[2];
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Created once here, so every full rebind reattaches the same listener instance.
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setter that runs during this
            // pass sets its bit for the next pass and is not wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String subtitleTextString = subtitle;
        String titleTextString = title;

        // Only invalidateAll sets bit 16, so the listener is attached on full rebinds only.
        if ((dirtyFlags & 16L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
        // 20 is 16 | 4, the bit set by setTitle.
        if ((dirtyFlags & 20L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleTextString);
        }
        // 17 is 16 | 1, the bit set by setSubtitle.
        if ((dirtyFlags & 17L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleTextString);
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
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
    }
}
