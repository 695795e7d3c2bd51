package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

/**
 * Binding for a layout with no bound variables, so one dirty bit (1) only marks the initial pass.
 */
public class EmptyStateBinding extends BaseLinearBinding2 {

    public long mDirtyFlags = -1L;

    public EmptyStateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0
                , (LinearLayout) ViewDataBinding.p(bindingComponent, root, 1, null, null)[0]
        );
        this.content.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty once so the first pass runs after the views are tagged.
        m();
    }

    @Override
    public void f() {
        synchronized (this) {
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean k() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void m() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        w();
    }

    /**
     * No observable fields are registered, so no change ever invalidates this binding.
     */
    @Override
    public boolean q(int localFieldId, Object variable, int variableId) {
        return false;
    }
}
