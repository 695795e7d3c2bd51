/*
 * Abstract binding base for a ledger row. It keeps two section layouts and a status label, plus a
 * click listener and five text variables that subclasses write through the abstract setters and
 * callers read through the getters. The getters return the stored fields as they are, so a
 * variable that was never set reads as null. The inflate methods build the concrete binding for
 * the ledger item layout through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.base.ClickListener;

public abstract class ReceiptDetailBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final LinearLayout firstSection;

  public final LinearLayout secondSection;

  public final TextView statusLabel;

  /**
   * Typed as a ClickListener; setStatus writes it and getStatus returns it as stored.
   */
  public ClickListener mStatus;

  public String mTitleText;

  public String mSubtitleText;

  public String mAmountText;

  public String mDateText;

  public String mReferenceText;

  static {
    DEFAULT_VALUE = 0;
  }

  public ReceiptDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstSection, LinearLayout secondSection, TextView statusLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.statusLabel = statusLabel;
  }

  public abstract void setStatus(ClickListener status);

  public abstract void setTitleText(String titleText);

  public abstract void setSubtitleText(String subtitleText);

  public abstract void setAmountText(String amountText);

  public abstract void setDateText(String dateText);

  public abstract void setReferenceText(String referenceText);

  /** Inflates the rabo_ledger_item layout and builds its binding. */
  public static ReceiptDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.rabo_ledger_item, root, attachToRoot);
  }

  public static ReceiptDetailBinding inflate(android.view.LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the row comes back detached.
    return inflate(inflater, null, false);
  }

  public ClickListener getStatus() {
    return mStatus;
  }

  public String getAmountText() {
    return mAmountText;
  }

  public String getDateText() {
    return mDateText;
  }

  public String getReferenceText() {
    return mReferenceText;
  }

  public String getSubtitleText() {
    return mSubtitleText;
  }

  public String getTitleText() {
    return mTitleText;
  }
}
