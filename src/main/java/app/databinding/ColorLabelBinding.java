/*
 * Binding that colours two TextViews from an int count. executeBindings picks text colours and
 * background tints from two colour resources, swapping them by whether the count is zero (first
 * label) or one (second label). setCount sets bit 0x01 and invalidateAll sets 0x02; any pass with
 * either bit recomputes all four colours.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;

/**
 * Binding for two labels whose colours depend on the selected count.
 */

public class ColorLabelBinding extends TwoTextBinding {

	public long mDirtyFlags = -1L;

	public ColorLabelBinding(DataBindingComponent dataBindingComponent, View root) {
		// map the views once and hand them to the constructor below
		this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 3, null, null));
	}

	private ColorLabelBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {

		super(dataBindingComponent, root, 0,
				(TextView) bindings[1],
				(TextView) bindings[2]);

		primaryText.setTag(null);
		this.secondaryText.setTag(null);
		((FrameLayout) bindings[0]).setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void setCount(int count) {
		// Bit 0x01 falls in the 0x03 mask that every colour step tests.
		this.mCount = count;
		synchronized (this) {
			mDirtyFlags |= 1;
		}
		notifyPropertyChanged(79);
		requestRebind();
	}

	@Override
	public void executeBindings() {

		long dirtyFlags = 0;
		int textColor = 0, backgroundTint = 0, labelColor = 0, selectedTextColor = 0, labelBackground = 0;
		boolean countEqualToOne, countEqualToZero;

		synchronized (this) {
			// Copying and clearing under the lock keeps a concurrent setCount from being lost; it
			// lands in the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		int currentCount = mCount;

		// Example: count 0 gives the first label a blue tint with ceramic text and the second a
		// ceramic tint with blue text; count 1 reverses both; any other count leaves both labels
		// with a ceramic tint and blue text.
		if ((dirtyFlags & 0x03L) != 0) {
			// decide which color to use, based on state
			countEqualToOne = currentCount == 1;
			countEqualToZero = currentCount == 0;
		} else {
			countEqualToOne = false;
			countEqualToZero = false;
		}

		if ((dirtyFlags & 0x03L) != 0) {

			if (countEqualToOne) {
				dirtyFlags |= 0x08L;
				dirtyFlags |= 0x200L;
			} else {
				dirtyFlags |= 0x04L;
				dirtyFlags |= 0x100L;
			}
		}

		if ((dirtyFlags & 0x03L) != 0) {

			if (countEqualToZero) {
				dirtyFlags |= 0x20L;
				dirtyFlags |= 0x80L;
			} else {
				dirtyFlags |= 0x10L;
				dirtyFlags |= 0x40L;
			}
		}

		// The custom binding kicks in right here, and decides color that the label is shown in
		if ((dirtyFlags & 0x03L) != 0) {

			// second label
			textColor = countEqualToOne ? getColorFromResource(secondaryText, R.color.rabo_blue) : getColorFromResource(secondaryText, R.color.ceramic);
			// selectedTextColor becomes the second label's text colour, while textColor above
			// becomes its background tint.
			selectedTextColor = countEqualToOne ? getColorFromResource(secondaryText, R.color.ceramic) : getColorFromResource(secondaryText, R.color.rabo_blue);
			// first label
			labelBackground = countEqualToZero ? getColorFromResource(primaryText, R.color.rabo_blue) : getColorFromResource(primaryText, R.color.ceramic);
			labelColor = countEqualToZero ? getColorFromResource(primaryText, R.color.ceramic) : getColorFromResource(primaryText, R.color.rabo_blue);
		}

		if ((dirtyFlags & 0x03L) != 0) {

			// fire binder events: First label
			this.primaryText.setTextColor(labelColor);
			this.secondaryText.setTextColor(selectedTextColor);

			// Background tint lists need API 21, so on older devices only the text colours change.
			if (SDK_INT >= 21) {

				this.primaryText.setBackgroundTintList(ColorStateList.valueOf(labelBackground));
				this.secondaryText.setBackgroundTintList(ColorStateList.valueOf(textColor));
			}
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
			// 0x02 falls inside the 0x03 mask, so the first pass after construction colours both
			// labels.
			mDirtyFlags = 0x02L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
