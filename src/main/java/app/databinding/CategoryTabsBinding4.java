/*
 * Binding for the category tabs layout that declares no variables. It maps five views, passes the
 * tabs view, pager, list and empty-results layout to its superclass, and keeps only a one-bit
 * dirty flag. executeBindings has nothing to write and just clears that flag, so
 * hasPendingBindings turns false after one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.category_tabs.CategoryTabsView;

/**
 * Binding implementation for the category tabs layout.
 */

public class CategoryTabsBinding4 extends CategoryTabsBinding3 {

	public static final SparseIntArray VIEW_IDS = new SparseIntArray();

	static {
		// Slot 0 is the root, found by tag; slots 1 to 4 are found by these ids.
		VIEW_IDS.put(R.id.tabs, 1);
		VIEW_IDS.put(R.id.view_pager, 2);
		VIEW_IDS.put(R.id.recycler_view, 3);
		VIEW_IDS.put(R.id.layout_no_results, 4);
	}

	public long mDirtyFlags = -1L;

	public CategoryTabsBinding4(DataBindingComponent dataBindingComponent, View root) {
		// map the views once and hand them to the constructor below
		this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 5, null, VIEW_IDS));
	}

	private CategoryTabsBinding4(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {

		// Zero observed fields, so onFieldChange is never given work and always returns false.
		super(dataBindingComponent, root, 0,
				(LinearLayout) bindings[4],
				(RecyclerView) bindings[3],
				(CategoryTabsView) bindings[1],
				(ViewPager) bindings[2]);

		((RelativeLayout) bindings[0]).setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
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
		synchronized (this) {
			// Any nonzero value counts as pending until executeBindings runs.
			mDirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
