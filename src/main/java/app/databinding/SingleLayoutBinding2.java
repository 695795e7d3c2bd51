/*
 * Binding for a layout whose root LinearLayout is its only mapped view; it binds no data and keeps
 * one dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;

/**
 * Binding for a layout that consists of a single LinearLayout.
 */
public class SingleLayoutBinding2 extends LinearContainerBinding {

	public long mDirtyFlags = -1L;

	public SingleLayoutBinding2(DataBindingComponent dataBindingComponent, View root) {
		// mapBindings with one slot and no ids returns only the root, so the layout's root must be
		// a LinearLayout or the cast fails.
		super(dataBindingComponent, root, 0,
				(LinearLayout) mapBindings(dataBindingComponent, root, 1, null, null)[0]);
		container.setTag(null);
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
