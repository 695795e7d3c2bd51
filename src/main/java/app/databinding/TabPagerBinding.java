package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mividex.pinbox.mpos.R;

/**
 * Binding with no variables; one dirty bit only forces the first pass.
 */
public class TabPagerBinding extends TabViewPagerBinding  {

    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        VIEW_ID_MAP.put(R.id.tab_layout, 1);
        VIEW_ID_MAP.put(R.id.view_pager, 2);
    }

    public TabPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the tab layout and pager.
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 3, null, VIEW_ID_MAP));
    }

    // Delegating constructor so the mapped views can be passed to the superclass
    private TabPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TabLayout) bindings[1]
                , (ViewPager) bindings[2]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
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

    @Override
    public boolean q(int localFieldId, Object variable, int variableId) {
        return false;
    }
}
