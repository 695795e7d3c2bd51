/*
 * Abstract data binding that holds typed references to the cash change layout's views, including
 * two included-layout bindings and a change calculator view, all assigned once in the constructor
 * and exposed as final fields. Subclasses implement the two amount setters and fill the protected
 * amount fields that the getters read. The static inflate methods go through DataBindingUtil,
 * which builds the concrete binding registered for the layout and returns it as this type.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.payment.cash.ChangeCalculator;

/**
 * Abstract data binding for the cash payment change view.
 */
public abstract class CashChangeBinding2 extends ViewDataBinding {

	public static final int NO_ID = 0;

	public final LabelBinding2 cashLabels;
	public final RaboButtonBinding changeLabels;
	public final LinearLayout optionRowOne;
	public final LinearLayout btnSelectLedger;
	public final LinearLayout btnSelectSite;
	public final LinearLayout card;

	public final LinearLayout containerLoader;
	public final LinearLayout contentOptions;
	public final FrameLayout frameContainer;
	public final RelativeLayout summaryLayout;
	public final TextView totalText;
	public final TextView subtotalText;
	public final TextView changeText;
	public final ChangeCalculator viewChangeCalculator;
	protected String paymentAmount;
	protected String changeAmount;

	/**
	 * localFieldCount goes to ViewDataBinding and sizes its table of observed fields; every view
	 * argument is stored exactly as passed, so a null argument leaves its field null.
	 */
	public CashChangeBinding2(Object dataBindingComponent, View root, int localFieldCount,
							  LabelBinding2 cashLabels, RaboButtonBinding changeLabels,
							  LinearLayout optionRowOne, LinearLayout btnSelectLedger,
							  LinearLayout btnSelectSite, LinearLayout card,
							  LinearLayout containerLoader, LinearLayout contentOptions,
							  FrameLayout frameContainer, RelativeLayout summaryLayout,
							  TextView totalText, TextView subtotalText, TextView changeText,
							  ChangeCalculator viewChangeCalculator) {
		super(dataBindingComponent, root, localFieldCount);
		this.cashLabels = cashLabels;
		this.changeLabels = changeLabels;
		this.optionRowOne = optionRowOne;
		this.btnSelectLedger = btnSelectLedger;
		this.btnSelectSite = btnSelectSite;
		this.card = card;
		this.containerLoader = containerLoader;
		this.contentOptions = contentOptions;
		this.frameContainer = frameContainer;
		this.summaryLayout = summaryLayout;
		this.totalText = totalText;
		this.subtotalText = subtotalText;
		this.changeText = changeText;
		this.viewChangeCalculator = viewChangeCalculator;
	}

	public abstract void setCashAmount(String amount);

	public abstract void setChangeAmount(String amount);

	/** The values the two setters above store (setCashAmount keeps its value in changeAmount). */
	public String getCashAmount() { return changeAmount; }

	public String getChangeAmount() { return paymentAmount; }

  /** Inflates the fragment_cash_view layout and builds its binding. */
  public static CashChangeBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.inflate infers its return type, so if the layout's generated binding is not
    // a CashChangeBinding2 the assignment fails with a ClassCastException.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_cash_view, root, attachToRoot);
  }

  public static CashChangeBinding2 inflate(android.view.LayoutInflater inflater) {
    // A null root with attachToRoot false returns a detached view whose layout parameters are not
    // taken from any parent.
    return inflate(inflater, null, false);
  }
}
