/*
 * Binding for a layout with a toolbar above a FrameLayout container. It maps three views, passes
 * the container and toolbar to its superclass and binds no data, keeping only a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;

/**
 * Binding for a layout with a toolbar and a container.
 */
public class ToolbarContainerBinding extends FrameToolbarBinding2 {

	public static final SparseIntArray VIEW_IDS;
	static {
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.toolbar, 1);
		// The container id is taken from another package's R class; mapBindings finds the view
		// only if the layout uses that same id.
		VIEW_IDS.put(com.karumi.dexter.R.id.container, 2);
	}

	public long mDirtyFlags = -1L;

	public ToolbarContainerBinding(DataBindingComponent dataBindingComponent, View root) {
		// map the views once and hand them to the constructor below
		this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 3, null, VIEW_IDS));
	}

	private ToolbarContainerBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
		// Superclass order is container first, then toolbar, the reverse of their slot numbers.
		super(dataBindingComponent, root, 0,
				(FrameLayout) bindings[2],
				(Toolbar) bindings[1]);
		((LinearLayout) bindings[0]).setTag(null);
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
			mDirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

}
