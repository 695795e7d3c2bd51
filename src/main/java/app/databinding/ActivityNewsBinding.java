/*
 * Binds activity_news, whose one variable, showContent, decides whether the detail pane is shown.
 * setShowContent and invalidateAll each set a bit in mDirtyFlags under the object lock and request
 * a rebind. executeBindings later takes and clears the bits in one locked step and applies
 * showContent to detailContainer. The constructor maps the views, tags the root and forces the
 * first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

/**
 * Binding of the activity_news layout: the news list, and beside it (showContent, on tablets) the
 * detail pane. Bit 0x1 is showContent, bit 0x2 the initial pass.
 */
public class ActivityNewsBinding extends SimpleRelativeBinding {

    /**
     * Maps the view id of fragment_container to slot 1 of the array that mapBindings fills; slot 0
     * is the root.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.fragment_container, 1);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    public long mDirtyFlags = -1L;
    public final View detailContainer;

    public ActivityNewsBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped: the root and fragment_container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private ActivityNewsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0]);
        // Is null when the inflated layout has no fragment_container, which is why executeBindings
        // checks it.
        this.detailContainer = (View) bindings[1];
        root.setTag(null);
        // After the layout tag is cleared, the binding is stored under R.id.dataBinding so that
        // DataBindingUtil.getBinding can find it from the root.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static ActivityNewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_news, root, attachToRoot);
    }

    public static ActivityNewsBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_news, null, false);
    }

    @Override
    public void setShowContent(boolean showContent) {
        this.showContent = showContent;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The 0x3 mask covers both bits, so the first pass also applies the current showContent.
        // For example, after construction the flags are 0x2 and the pane follows showContent. A
        // later setShowContent(false) sets 0x1 and hides the pane with GONE, which frees its
        // space.
        if ((dirtyFlags & 0x3L) != 0 && this.detailContainer != null) {
            this.detailContainer.setVisibility(this.showContent ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
