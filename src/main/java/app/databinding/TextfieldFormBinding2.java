/*
 * Abstract binding for an export form layout. It keeps a title view, a text field, a container and
 * five included bindings, all supplied by the concrete subclass through the constructor. It also
 * holds the CsvExportViewModel that the subclass's setViewModel stores and binds. The inflate
 * methods let DataBindingUtil pick the concrete class.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.custom_views.RaboTextfield;

import export.CsvExportViewModel;

public abstract class TextfieldFormBinding2 extends ViewDataBinding {
	public static final int NONE = 0;

	public TextfieldFormBinding2(Object _bindingComponent, View _root, int _localFieldCount
			, TextView title, RaboButtonBinding actionButton, RaboTextfield textfield, TitledRecyclerBinding helperView, LinearLayout container, MenuItemBinding leftLabel, MenuItemBinding middleLabel, MenuItemBinding rightLabel) {
		super(_bindingComponent, _root, _localFieldCount);
		// The title parameter is stored under the name titleView.
		this.titleView = title;
		this.actionButton = actionButton;
		this.textfield = textfield;
		this.helperView = helperView;
		this.container = container;
		this.leftLabel = leftLabel;
		this.middleLabel = middleLabel;
		this.rightLabel = rightLabel;
	}
	public final TextView titleView;
	/**
	 * The field is protected so the subclass can assign it in setViewModel; getViewModel returns
	 * null until that happens.
	 */
	protected CsvExportViewModel viewModel;
	public CsvExportViewModel getViewModel() { return viewModel; }
	public final RaboButtonBinding actionButton;
	public final LinearLayout container;
	public final TitledRecyclerBinding helperView;
	public final MenuItemBinding leftLabel;
	public final MenuItemBinding middleLabel;
	public final RaboTextfield textfield;
	public final MenuItemBinding rightLabel;

	public abstract void setViewModel(CsvExportViewModel ViewModel);

  /** Inflates the fragment_sheet_export_revenue layout and builds its binding. */
  public static TextfieldFormBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_sheet_export_revenue, root, attachToRoot);
  }

  /**
   * Inflates with no parent and no attach, so the returned root is detached.
   */
  public static TextfieldFormBinding2 inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
