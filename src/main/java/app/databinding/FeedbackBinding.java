/*
 * Binds a feedback form: an edit text whose contents sync both ways with FeedbackViewModel's
 * message, plus two included button bindings that get fixed strings and a color. setViewModel sets
 * bit 0x4 and requests a rebind, and executeBindings then copies getMessage into the edit text. On
 * the invalidate-all pass, executeBindings attaches feedbackTextListener, which writes user edits
 * back through setMessage. The two included bindings are invalidated, polled and flushed together
 * with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mividex.pinbox.mpos.R;

import feedback2.FeedbackViewModel;

public class FeedbackBinding extends ProgressScreenBinding {

	public static final IncludedLayouts INCLUDES;
	public static final SparseIntArray VIEW_IDS;

	static {
		// The array has 10 slots: slot 0 is the root, slot 1 the edit text, and slot 2 the layout
		// that holds the includes at 3 and 4; slots 5-9 are views located by the ids in VIEW_IDS.
		INCLUDES = new IncludedLayouts(10);
		INCLUDES.setIncludes(2, new String[]{"rabo_button_outline", "rabo_button"}, new int[]{3, 4}, new int[]{R.layout.rabo_button_outline, R.layout.rabo_button});
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.toolbar, 5);
		VIEW_IDS.put(R.id.img_feedback, 6);
		VIEW_IDS.put(R.id.txt_message, 7);
		VIEW_IDS.put(R.id.etxt_feedback, 8);
		VIEW_IDS.put(R.id.loading_indicator, 9);
	}
	// writes the edited text back into viewModel.feedbackText
	public InverseBindingListener feedbackTextListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			// This runs on every text change; when no view model is set, the edit is not stored
			// anywhere.
			String callbackArg_0 = TextViewBindingAdapter.getTextString(etxtFeedback);
			FeedbackViewModel viewModel = FeedbackBinding.this.mViewModel;
			boolean viewModelJavaLangObjectNull = false;

			viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {
				viewModel.setMessage(callbackArg_0);
			}
		}
	};
	public final EditText etxtFeedback;

	public FeedbackBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
	}

	private FeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A local field count of 2 matches onFieldChange: headerRow is local field 0 and
		// actionButton is local field 1.
		super(bindingComponent, root, 2, (ButtonBinding) bindings[3], (RaboButtonBinding) bindings[4], (FrameLayout) bindings[8], (ImageView) bindings[6], (LinearLayout) bindings[2], (ProgressBar) bindings[9], (Toolbar) bindings[5], (TextView) bindings[7]);
		// rebind dependencies
		if (headerRow != null) {
			// Both included bindings forward their rebind requests here once they are linked.
			headerRow.mContainingBinding = this;
		}
		if (actionButton != null) {
			actionButton.mContainingBinding = this;
		}
		containerLayout.setTag(null);
		((LinearLayout) bindings[0]).setTag(null);
		this.etxtFeedback = (EditText) bindings[1];
		this.etxtFeedback.setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void setViewModel(FeedbackViewModel ViewModel) {
		// Bit 0x4 falls inside mask 0xc, so a new view model refreshes the edit text on the next
		// pass.
		this.mViewModel = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(137);
		super.requestRebind();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 0x8 is part of both 0x8 and 0xc, so this covers the static setup as well as the
			// text.
			mDirtyFlags = 0x8L;
		}
		headerRow.invalidateAll();
		actionButton.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// The included bindings are checked after this binding's own flags, and the first pending
		// one ends the search.
		if (headerRow.hasPendingBindings()) {
			return true;
		}
		if (actionButton.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeHeaderRow((ButtonBinding) object, fieldId);
			case 1:
				return onChangeActionButton((RaboButtonBinding) object, fieldId);
		}
		return false;
	}

	private boolean onChangeHeaderRow(ButtonBinding HeaderRow, int fieldId) {
		// Only field id 0 marks bit 0x1; the same pattern with bit 0x2 applies to actionButton
		// below.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeActionButton(RaboButtonBinding ActionButton, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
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
		FeedbackViewModel viewModel = this.mViewModel;
		boolean viewModelJavaLangObjectNull = false;
		String viewModelFeedbackText = null;

		// Mask 0xc matches a new view model or invalidate-all; with a null view model the text
		// stays null and null is written into the field.
		if ((dirtyFlags & 0xcL) != 0) {

			viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {

				viewModelFeedbackText = viewModel.getMessage();
			}
		}
		// The fixed strings, the color and the watcher are set only on the invalidate-all pass, so
		// the listener is attached once and not on each view model change.
		if ((dirtyFlags & 0x8L) != 0) {
			this.headerRow.setTitle(mRoot.getResources().getString(R.string.feedback_appstore_button));
			this.headerRow.setCount(ViewDataBinding.getColorFromResource(mRoot, R.color.rabo_primary_darkest));
			ViewTextBinder.bindStringResource(mRoot, R.string.feedback_send_button, this.actionButton);
			// The before, on and after callbacks are null, so only the inverse listener reacts to
			// edits.
			TextViewBindingAdapter.setTextWatcher(this.etxtFeedback, null, null, null, feedbackTextListener);
		}
		if ((dirtyFlags & 0xcL) != 0) {
			// TextViewBindingAdapter.setText returns without writing when the text is unchanged,
			// which stops a value just sent back by the listener from being written again.
			TextViewBindingAdapter.setText(this.etxtFeedback, viewModelFeedbackText);
		}
		// Both included bindings are flushed on every pass, after their values have been set
		// above.
		this.headerRow.executePendingBindings();
		this.actionButton.executePendingBindings();
	}

	// dirty flags
	public long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): headerRow
        flag 1 (0x2L): actionButton
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
