/*
 * Binds an order details screen with a map. Eight included bindings (one collapse panel, two
 * detail headers, three button rows and two buttons) are taken from the mapped array and passed to
 * MapScreenBinding. There are no variables: the dirty bits are one per included binding plus the
 * invalidate-all bit 0x100, and only the invalidate-all pass writes fixed strings and one color
 * into the children. invalidateAll, hasPendingBindings, onFieldChange and executeBindings each
 * list all eight children, so a new include has to appear in all four to be invalidated, polled,
 * observed and flushed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.mividex.pinbox.mpos.R;

public class OrderDetailsBinding extends MapScreenBinding {

	public static final IncludedLayouts INCLUDES;
	public static final SparseIntArray VIEW_IDS;

	static {
		// The array has 17 slots: slots 0-3 are the root and three layouts; slot 1 hosts the
		// includes at 4-6, slot 2 hosts 7 and slot 3 hosts 8-11; slots 12-16 are views found by
		// id.
		INCLUDES = new IncludedLayouts(17);
		INCLUDES.setIncludes(1, new String[]{"rabo_header_order", "rabo_header", "rabo_header"}, new int[]{4, 5, 6}, new int[]{R.layout.rabo_header_order, R.layout.rabo_header, R.layout.rabo_header});
		INCLUDES.setIncludes(2, new String[]{"rabo_button_outline"}, new int[]{7}, new int[]{R.layout.rabo_button_outline});
		INCLUDES.setIncludes(3, new String[]{"rabo_button_outline", "rabo_button_outline", "rabo_button", "rabo_button"}, new int[]{8,
				9, 10, 11}, new int[]{R.layout.rabo_button_outline, R.layout.rabo_button_outline, R.layout.rabo_button, R.layout.rabo_button});
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.toolbar, 12);
		VIEW_IDS.put(R.id.container_order, 13);
		VIEW_IDS.put(R.id.content_order, 14);
		VIEW_IDS.put(R.id.item_list, 15);
		VIEW_IDS.put(R.id.map_view, 16);
	}

	public OrderDetailsBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 17, INCLUDES, VIEW_IDS));
	}

	private OrderDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A local field count of 8 matches cases 0-7 in onFieldChange, one for each included
		// binding.
		super(bindingComponent, root, 8, (RaboButtonBinding) bindings[11],
				(ButtonBinding) bindings[9], (RaboButtonBinding) bindings[10],
				(ButtonBinding) bindings[7], (ButtonBinding) bindings[8],
				(RelativeLayout) bindings[13], (ScrollView) bindings[14],
				(DetailsCollapseBinding3) bindings[4], (LinearLayout) bindings[15],
				(DetailBinding) bindings[5], (DetailBinding) bindings[6],
				(MapView) bindings[16], (Toolbar) bindings[12]
		);
		// rebind dependencies
		if (saveButton != null) {
			// Each child linked this way forwards its rebind requests to this binding.
			saveButton.mContainingBinding = this;
		}
		if (loginRow != null) {
			loginRow.mContainingBinding = this;
		}
		if (cancelButton != null) {
			cancelButton.mContainingBinding = this;
		}
		if (firstRow != null) {
			firstRow.mContainingBinding = this;
		}
		if (lastRow != null) {
			lastRow.mContainingBinding = this;
		}
		if (mapPanel != null) {
			mapPanel.mContainingBinding = this;
		}
		if (headerA != null) {
			headerA.mContainingBinding = this;
		}
		if (headerB != null) {
			headerB.mContainingBinding = this;
		}
		((LinearLayout) bindings[0]).setTag(null);
		((LinearLayout) bindings[1]).setTag(null);
		((LinearLayout) bindings[2]).setTag(null);
		((LinearLayout) bindings[3]).setTag(null);
		// Registering under R.id.dataBinding lets DataBindingUtil find this binding again from the
		// root view.
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bits 0x1-0x80 only make hasPendingBindings report work; executeBindings reads just
			// 0x100, so this value decides whether the fixed texts are written.
			mDirtyFlags = 0x100L;
		}
		// Children keep their own flags, so each one is invalidated here as well.
		mapPanel.invalidateAll();
		headerA.invalidateAll();
		headerB.invalidateAll();
		firstRow.invalidateAll();
		lastRow.invalidateAll();
		loginRow.invalidateAll();
		cancelButton.invalidateAll();
		saveButton.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		// Returns true at the first binding with pending work, starting with this one and then the
		// children in a fixed order.
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (mapPanel.hasPendingBindings()) {
			return true;
		}
		if (headerA.hasPendingBindings()) {
			return true;
		}
		if (headerB.hasPendingBindings()) {
			return true;
		}
		if (firstRow.hasPendingBindings()) {
			return true;
		}
		if (lastRow.hasPendingBindings()) {
			return true;
		}
		if (loginRow.hasPendingBindings()) {
			return true;
		}
		if (cancelButton.hasPendingBindings()) {
			return true;
		}
		if (saveButton.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Each localFieldId is the slot the base class gave a child; ids 0-7 line up with flag
		// bits 0x1-0x80 in the flag map.
		switch (localFieldId) {
			case 0:
				return onChangeMapPanel((DetailsCollapseBinding3) object, fieldId);
			case 1:
				return onChangeSaveButton((RaboButtonBinding) object, fieldId);
			case 2:
				return onChangeHeaderA((DetailBinding) object, fieldId);
			case 3:
				return onChangeFirstRow((ButtonBinding) object, fieldId);
			case 4:
				return onChangeHeaderB((DetailBinding) object, fieldId);
			case 5:
				return onChangeLoginRow((ButtonBinding) object, fieldId);
			case 6:
				return onChangeLastRow((ButtonBinding) object, fieldId);
			case 7:
				return onChangeCancelButton((RaboButtonBinding) object, fieldId);
		}
		return false;
	}

	private boolean onChangeMapPanel(DetailsCollapseBinding3 MapPanel, int fieldId) {
		// Only field id 0, a whole-binding change, marks the child's bit and returns true so that
		// ViewDataBinding schedules a rebind; the same pattern repeats for the seven handlers
		// below.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeSaveButton(RaboButtonBinding SaveButton, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeHeaderA(DetailBinding HeaderA, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeFirstRow(ButtonBinding FirstRow, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeHeaderB(DetailBinding HeaderB, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeLoginRow(ButtonBinding LoginRow, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeLastRow(ButtonBinding LastRow, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeCancelButton(RaboButtonBinding CancelButton, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// The fixed texts are written only on the invalidate-all pass; a pass triggered by a child
		// change only flushes the children below.
		if ((dirtyFlags & 0x100L) != 0) {
			ViewTextBinder.bindStringResource(mRoot, R.string.to_register, this.saveButton);
			this.loginRow.setTitle(mRoot.getResources().getString(R.string.mail_receipt));
			ViewTextBinder.bindStringResource(mRoot, R.string.mail_receipt, this.cancelButton);
			this.firstRow.setTitle(mRoot.getResources().getString(R.string.payment_pending_question));
			this.lastRow.setTitle(mRoot.getResources().getString(R.string.refund_purchase));
			// setCount receives a resolved color value from the danger resource, not a count.
			this.lastRow.setCount(ViewDataBinding.getColorFromResource(mRoot, R.color.danger));
			ViewTextBinder2.setTextFromResource(mRoot, R.string.receipt_title_location, this.headerB);
		}
		// Children are flushed after their titles are set, so the values above reach their views
		// within this same call.
		this.mapPanel.executePendingBindings();
		this.headerA.executePendingBindings();
		this.headerB.executePendingBindings();
		this.firstRow.executePendingBindings();
		this.lastRow.executePendingBindings();
		this.loginRow.executePendingBindings();
		this.cancelButton.executePendingBindings();
		this.saveButton.executePendingBindings();
	}

	// dirty flags
	public long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): mapPanel
        flag 1 (0x2L): saveButton
        flag 2 (0x4L): headerA
        flag 3 (0x8L): firstRow
        flag 4 (0x10L): headerB
        flag 5 (0x20L): loginRow
        flag 6 (0x40L): lastRow
        flag 7 (0x80L): cancelButton
        flag 8 (0x100L): invalidate all
    flag mapping end*/
}
