/*
 * Binds a selectable list row: a label shows the title, a check icon's drawable follows the
 * enabled flag, and taps on the container reach the model. The constructor wraps this binding in a
 * PositionClickListener with id 1, and the invalidate-all pass attaches that listener to the
 * container. onItemClick reads the current model at tap time, so a model set later receives taps
 * without a rebind.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.listener.PositionClickListener;

import com.mividex.pinbox.mpos.R;

import app.base.ClickListener;

import androidx.appcompat.content.res.AppCompatResources;

public class SelectableItemBinding extends ContentBinding implements PositionClickListener.Callback  {
	public final TextView label;
	public final ImageView checkIcon;
	public final View.OnClickListener clickListener;

	public SelectableItemBinding(DataBindingComponent bindingComponent, View root) {
		// The array has 3 slots: slot 0 is the container, slot 1 the label and slot 2 the check
		// icon.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
	}

	private SelectableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
		this.container.setTag(null);
		this.label = (TextView) bindings[1];
		this.label.setTag(null);
		this.checkIcon = (ImageView) bindings[2];
		this.checkIcon.setTag(null);
		root.setTag(R.id.dataBinding, this);

		// The listener is built after the views are mapped and before invalidateAll, so it exists
		// by the first executeBindings.
		clickListener = new PositionClickListener(this, 1);

		invalidateAll();
	}

	@Override
	public void setModel(ClickListener Model) {
		this.model = Model;
		synchronized (this) {
			// No mask in executeBindings tests bit 0x1, because the model is read directly in
			// onItemClick.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(8);
		super.requestRebind();
	}
	@Override
	public void setEnabled(boolean Enabled) {
		// Bit 0x2 falls inside mask 0xa, which swaps the check icon's drawable.
		this.enabled = Enabled;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(78);
		super.requestRebind();
	}
	@Override
	public void setTitle(String Title) {
		this.title = Title;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(98);
		super.requestRebind();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 0x8 is part of masks 0x8, 0xa and 0xc, so one pass attaches the listener, the
			// text and the icon.
			mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public final void onItemClick(int position, View view) {
		// The position and view arguments are not used; with a null model the tap does nothing.
		ClickListener model = this.model;
		boolean modelJavaLangObjectNull = false;

		modelJavaLangObjectNull = (model) != (null);
		if (modelJavaLangObjectNull) {
			model.onClick();
		}
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Drawable checkIconAndroidDrawableDrawable = null;
		boolean enabled = this.enabled;
		String title = this.title;

		// When enabled is true this loads ic_selected_square, and when it is false it loads
		// ic_select_square; the 0x10 and 0x20 bits only record which branch was taken.
		if ((dirtyFlags & 0xa) != 0) {
			if ((dirtyFlags & 0xa) != 0) {
				if (enabled) {
					dirtyFlags |= 0x20L;
				}
				else {
					dirtyFlags |= 0x10L;
				}
			}

			checkIconAndroidDrawableDrawable = AppCompatResources.getDrawable(checkIcon.getContext(), enabled ?
					R.drawable.ic_selected_square
					:
					R.drawable.ic_select_square);
		}
		if ((dirtyFlags & 0x8) != 0) {
			this.container.setOnClickListener(clickListener);
		}
		// Mask 0xc matches a title change (0x4) or invalidate-all (0x8).
		if ((dirtyFlags & 0xc) != 0) {
			TextViewBindingAdapter.setText(this.label, title);
		}
		if ((dirtyFlags & 0xa) != 0) {
			this.checkIcon.setImageDrawable(checkIconAndroidDrawableDrawable);
		}
	}

	// dirty flags
	public long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): enabled
        flag 2 (0x4L): title
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): !enabled
        flag 5 (0x20L): enabled
    flag mapping end*/
}
