/*
 * Binds a layout with two included button bindings, a toolbar and two text views, where two
 * booleans choose the text and color of one text view. setTopEnabled and setBottomEnabled store
 * their flag, set a dirty bit and request a rebind. executeBindings then clears the bits under the
 * lock and recomputes only the string, the color or the fixed titles whose bits were set. Changes
 * in the included bindings arrive through onFieldChange.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mividex.pinbox.mpos.R;

public class ButtonOutlineBinding extends ToolbarLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Six slots. Slot 0 contains the two button includes at slots 2 and 3; the toolbar and
        // message view come by id at slots 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"rabo_button_outline", "rabo_button"}, new int[]{2, 3}, new int[]{R.layout.rabo_button_outline, R.layout.rabo_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.txt_message, 5);
    }

    /**
     * Bits 0x1 and 0x2 come from the included bindings, 0x4 from the top flag, 0x8 from the bottom
     * flag and 0x10 from a full invalidation.
     */
    public long mDirtyFlags;

    public ButtonOutlineBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, ButtonOutlineBinding.sIncludes, ButtonOutlineBinding.sViewsWithIds));
    }

    // Receives the views mapped once from the root so every part is taken from the same array.
    private ButtonOutlineBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 2, (ButtonBinding) bindings[2], (RaboButtonBinding) bindings[3], (Toolbar) bindings[4], (TextView) bindings[5], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.setContainedBinding(this.tabBarBinding);
        this.setContainedBinding(this.menuBinding);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        root.setTag(R.id.dataBinding, (Object) this);
        this.invalidateAll();
    }

    @Override
    public void setTopEnabled(final boolean mHasTopFlag) {
        this.hasTopFlag = mHasTopFlag;
        synchronized (this) {
            // Bit 0x4 is in mask 0x14, so a top change recomputes only the message text.
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(125);
        this.requestRebind();
    }

    @Override
    public void setBottomEnabled(final boolean mHasBottomFlag) {
        this.hasBottomFlag = mHasBottomFlag;
        synchronized (this) {
            // Bit 0x8 is in mask 0x18, so a bottom change recomputes only the text color.
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(126);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final boolean mHasTopFlag = this.hasTopFlag;
        // These defaults are never written to the view, because each value is applied only under
        // the same mask that computed it.
        int color = 0;
        String string = null;
        final boolean mHasBottomFlag = this.hasBottomFlag;
        final long n = dirtyFlags & 0x14L;
        if (n != 0x0L) {
            // These bits go only into the local copy of the flags; the checks below test 0x10,
            // 0x14 and 0x18.
            if (n != 0x0L) {
                if (mHasTopFlag) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            Resources resources;
            int n5;
            // Example: setTopEnabled(true) gives flags 0x4, so the text becomes update_available;
            // with false it becomes update_terminal.
            if (mHasTopFlag) {
                resources = this.subtitleView.getResources();
                n5 = R.string.update_available;
            }
            else {
                resources = this.subtitleView.getResources();
                n5 = R.string.update_terminal;
            }
            string = resources.getString(n5);
        }
        final long n7 = dirtyFlags & 0x18L;
        if (n7 != 0x0L) {
            if (n7 != 0x0L) {
                if (mHasBottomFlag) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            // With the bottom flag true the color is danger, otherwise rabo_primary_darkest. The
            // color is resolved through the text view's context.
            color = ViewDataBinding.getColorFromResource(this.subtitleView, mHasBottomFlag ? R.color.danger : R.color.rabo_primary_darkest);
        }
        // Button titles come from fixed string resources, so they are set only on a full
        // invalidation.
        if ((dirtyFlags & 0x10L) != 0x0L) {
            this.tabBarBinding.setTitle(this.getRoot().getResources().getString(R.string.remind_me));
            ViewTextBinder.bindStringResource(this.getRoot(), R.string.help_reader_change, this.menuBinding);
        }
        if ((dirtyFlags & 0x18L) != 0x0L) {
            this.subtitleView.setTextColor(color);
        }
        if ((dirtyFlags & 0x14L) != 0x0L) {
            TextViewBindingAdapter.setText(this.subtitleView, string);
        }
        // Included bindings run after their titles are set, so they show those titles in this same
        // pass.
        this.tabBarBinding.executePendingBindings();
        this.menuBinding.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.tabBarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.menuBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 replaces any pending bits. Because 0x10 lies inside both 0x14 and
            // 0x18, the next pass applies the titles, the text and the color.
            this.mDirtyFlags = 16L;
        }
        this.tabBarBinding.invalidateAll();
        this.menuBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                final RaboButtonBinding raboButtonBinding = (RaboButtonBinding) o;
                // Only property id 0 marks this binding dirty. The bits set here are outside every
                // mask in executeBindings, so they only keep hasPendingBindings true.
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                        return true;
                    }
                }
                return false;
            }
            case 1: {
                final ButtonBinding buttonBinding = (ButtonBinding) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                        return true;
                    }
                }
                return false;
            }
        }
    }
}
