/*
 * Binds a collapsible details layout made of nine labels and containers plus one included summary
 * binding, all taken from the array that mapBindings fills. Each setter stores its value in a
 * field inherited from DetailsCollapseBinding4, sets one bit in mDirtyFlags under the object lock
 * and requests a rebind. executeBindings later takes and clears those bits and writes only the
 * views whose mask matches, then flushes the included binding. invalidateAll sets bit 0x200, and
 * every mask that writes a view includes it, so the first pass after construction fills every
 * view.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.DetailsCollapse;

import app.base.ClickListener;

public class DetailsCollapseBinding5 extends DetailsCollapseBinding4  {

	public static final IncludedLayouts INCLUDES;

	static {
		// The array has 12 slots: slots 0-9 hold the root and its bound views, slot 10 holds the
		// view that contains the include, and slot 11 holds the included binding.
		INCLUDES = new IncludedLayouts(12);
		INCLUDES.setIncludes(10, new String[]{"view_details_order_group"}, new int[]{11}, new int[]{R.layout.view_details_order_group});
	}
	public final TextView amountLabel;
	public final TextView noteLabel;
	public final TextView referenceLabel;
	public final LinearLayout detailsContainer;
	public final TextView titleLabel;
	public final TextView subtitleLabel;
	public final LinearLayout expandedContainer;
	public final TextView titleLabelExpanded;
	public final TextView subtitleLabelExpanded;

	public DetailsCollapseBinding5(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, null));
	}

	private DetailsCollapseBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A local field count of 1 means only the included summary binding is observed, as local
		// field 0, which onFieldChange routes to onChangeSummary.
		super(bindingComponent, root, 1, (DetailsCollapse) bindings[10], (AmountInputBinding) bindings[11]);
		// Clearing the tags removes the binding markers that mapBindings used to find these views.
		this.detailsView.setTag(null);
		((LinearLayout) bindings[0]).setTag(null);
		this.detailsContainer = (LinearLayout) bindings[1];
		this.detailsContainer.setTag(null);
		this.titleLabel = (TextView) bindings[2];
		this.titleLabel.setTag(null);
		this.subtitleLabel = (TextView) bindings[3];
		this.subtitleLabel.setTag(null);
		this.expandedContainer = (LinearLayout) bindings[4];
		this.expandedContainer.setTag(null);
		this.titleLabelExpanded = (TextView) bindings[5];
		this.titleLabelExpanded.setTag(null);
		this.subtitleLabelExpanded = (TextView) bindings[6];
		this.subtitleLabelExpanded.setTag(null);
		this.amountLabel = (TextView) bindings[7];
		this.amountLabel.setTag(null);
		this.noteLabel = (TextView) bindings[8];
		this.noteLabel.setTag(null);
		this.referenceLabel = (TextView) bindings[9];
		this.referenceLabel.setTag(null);
		// rebind dependencies
		if (summary != null) {
			// Once this link is set, the included binding forwards its rebind requests to this
			// binding.
			summary.mContainingBinding = this;
		}
		// Registering under R.id.dataBinding lets DataBindingUtil find this binding again from the
		// root view.
		root.setTag(R.id.dataBinding, this);
		// This marks every view stale, so the first executeBindings writes all of them.
		invalidateAll();
	}

	@Override
	public void setModel(ClickListener Model) {
		// Bit 0x40 is read with mask 0x240, which hands the listener to detailsView.
		this.model = Model;
		synchronized (this) {
			mDirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(8);
		super.requestRebind();
	}
	@Override
	public void setExpanded(boolean Expanded) {
		// Bit 0x4 is read with mask 0x204, which forwards the value to detailsView.setExpanded.
		this.expanded = Expanded;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(15);
		super.requestRebind();
	}
	@Override
	public void setReference(String Reference) {
		// Bit 0x20 is read with mask 0x220, which writes the value into both title labels.
		this.reference = Reference;
		synchronized (this) {
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(51);
		super.requestRebind();
	}
	@Override
	public void setDate(String Date) {
		// Bit 0x8 is read with mask 0x208, which writes the value into amountLabel.
		this.date = Date;
		synchronized (this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(53);
		super.requestRebind();
	}
	@Override
	public void setCurrency(String Currency) {
		// The argument lands in the status field under bit 0x2; executeBindings formats it into
		// referenceLabel and uses it to choose that label's visibility.
		this.status = Currency;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(76);
		super.requestRebind();
	}
	@Override
	public void setDescription(String Description) {
		// The argument lands in the currency field under bit 0x10, which fills both subtitle
		// labels.
		this.currency = Description;
		synchronized (this) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(131);
		super.requestRebind();
	}
	@Override
	public void setStatus(String Status) {
		// The argument lands in the description field under bit 0x100, which sets the note text
		// and decides which of the two containers is shown.
		this.description = Status;
		synchronized (this) {
			mDirtyFlags |= 0x100L;
		}
		notifyPropertyChanged(133);
		super.requestRebind();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This assigns rather than ORs: any pending single bits are replaced by 0x200, which
			// still covers them because every view-writing mask contains 0x200.
			mDirtyFlags = 0x200L;
		}
		// The included binding keeps its own flags, so it has to be invalidated separately.
		summary.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		// Returns true when either this binding or the included one has changes not yet applied.
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (summary.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeSummary((AmountInputBinding) object, fieldId);
		}
		return false;
	}

	private boolean onChangeSummary(AmountInputBinding Summary, int fieldId) {
		// Only field id 0, a whole-object change, sets bit 0x1; returning true makes
		// ViewDataBinding schedule a rebind, while other ids return false and schedule nothing.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		// Copying and zeroing the flags under the lock means a setter that runs during this pass
		// sets bits for the next pass instead of being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String status = this.status;
		boolean expanded = this.expanded;
		String date = this.date;
		String currency = this.currency;
		String reference = this.reference;
		ClickListener model = this.model;
		String description = this.description;
		// This starts out true, so a null description leaves the collapsed details visible.
		boolean detailsContainerVisible = true;
		String formattedReference;
		int statusVisibility;
		if ((dirtyFlags & 0x202L) != 0) {
			// With status null or "" the label is set to GONE; with a status such as "A1" the
			// label is VISIBLE and shows payment_reference formatted with it.
			formattedReference = String.format(referenceLabel.getResources().getString(R.string.payment_reference), status);
			boolean statusIsEmpty = TextUtils.isEmpty(status);
			if ((dirtyFlags & 0x202L) != 0) {
				dirtyFlags |= statusIsEmpty ? 0x80000L : 0x40000L;
			}
			statusVisibility = statusIsEmpty ? View.GONE : View.VISIBLE;
		} else {
			statusVisibility = 0;
			formattedReference = null;
		}
		boolean descriptionIsNull;
		boolean descriptionIsNotNull;
		if ((dirtyFlags & 0x300L) != 0) {
			descriptionIsNull = (description) == (null);
			descriptionIsNotNull = (description) != (null);
			if ((dirtyFlags & 0x300L) != 0) {
				dirtyFlags |= descriptionIsNull ? 0x20000L : 0x10000L;
			}
			if ((dirtyFlags & 0x300L) != 0) {
				if (descriptionIsNotNull) {
					dirtyFlags |= 0x2000L;
				}
				else {
					dirtyFlags |= 0x1000L;
				}
			}
		} else {
			descriptionIsNull = false;
			descriptionIsNotNull = false;
		}
		boolean descriptionIsEmpty;
		boolean descriptionIsNotEmpty;
		// The bits set just above make this mask match only when description is non-null (0x2000
		// and 0x10000), so isEmpty is never called on null.
		if ((dirtyFlags & 0x12000L) != 0) {
			descriptionIsEmpty = description != null ? description.isEmpty() : false;
			descriptionIsNotEmpty = (dirtyFlags & 0x2000L) != 0 ? !descriptionIsEmpty : false;
		} else {
			descriptionIsEmpty = false;
			descriptionIsNotEmpty = false;
		}
		int detailsContainerVisibility;
		int expandedContainerVisibility;
		// Traced cases: null gives details VISIBLE and expanded GONE; "" gives details VISIBLE and
		// expanded GONE; "note" gives details GONE and expanded VISIBLE.
		if ((dirtyFlags & 0x300L) != 0) {
			if (!descriptionIsNotNull) {
				descriptionIsNotEmpty = false;
			}
			if (!descriptionIsNull) {
				detailsContainerVisible = descriptionIsEmpty;
			}
			if ((dirtyFlags & 0x300L) != 0) {
				dirtyFlags |= descriptionIsNotEmpty ? 0x8000L : 0x4000L;
			}
			if ((dirtyFlags & 0x300L) != 0) {
				dirtyFlags |= detailsContainerVisible ? 0x800L : 0x400L;
			}
			// collapsed details show without a description, the expanded ones only with one
			detailsContainerVisibility = detailsContainerVisible ? View.VISIBLE : View.GONE;
			expandedContainerVisibility = descriptionIsNotEmpty ? View.VISIBLE : View.GONE;
		} else {
			// 0 is View.VISIBLE, but these values are never applied, because the write below uses
			// the same 0x300 mask.
			detailsContainerVisibility = 0;
			expandedContainerVisibility = 0;
		}
		if ((dirtyFlags & 0x204L) != 0) {
			this.detailsView.setExpanded(expanded);
		}
		if ((dirtyFlags & 0x240L) != 0) {
			this.detailsView.setListener(model);
		}
		if ((dirtyFlags & 0x300L) != 0) {
			this.detailsContainer.setVisibility(detailsContainerVisibility);
			this.expandedContainer.setVisibility(expandedContainerVisibility);
			TextViewBindingAdapter.setText(this.noteLabel, description);
		}
		if ((dirtyFlags & 0x220L) != 0) {
			TextViewBindingAdapter.setText(this.titleLabel, reference);
			TextViewBindingAdapter.setText(this.titleLabelExpanded, reference);
		}
		if ((dirtyFlags & 0x210L) != 0) {
			TextViewBindingAdapter.setText(this.subtitleLabel, currency);
			TextViewBindingAdapter.setText(this.subtitleLabelExpanded, currency);
		}
		if ((dirtyFlags & 0x208L) != 0) {
			TextViewBindingAdapter.setText(this.amountLabel, date);
		}
		if ((dirtyFlags & 0x202L) != 0) {
			TextViewBindingAdapter.setText(this.referenceLabel, formattedReference);
			this.referenceLabel.setVisibility(statusVisibility);
		}
		// The included binding is flushed on every pass; it applies only what its own flags mark
		// as pending.
		this.summary.executePendingBindings();
	}

	// dirty flags
	public long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): summary
        flag 1 (0x2L): status
        flag 2 (0x4L): expanded
        flag 3 (0x8L): date
        flag 4 (0x10L): currency
        flag 5 (0x20L): reference
        flag 6 (0x40L): model
        flag 8 (0x100L): description
        flag 9 (0x200L): invalidate all
    flag mapping end*/
}
