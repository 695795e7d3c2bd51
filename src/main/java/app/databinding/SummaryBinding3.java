package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui2.DialogUtils.DialogCompanion;
import java.math.BigDecimal;

/**
 * Base for a summary layout with an included text fields binding and counts, texts and money
 * amounts as variables.
 */
public abstract class SummaryBinding3 extends ViewDataBinding {

  public SummaryBinding3(Object component, View view, int i,
      TextFieldsBinding itemBinding) {
    super(component, view, i);
    this.itemBinding = itemBinding;
  }

  public final TextFieldsBinding itemBinding;

  /**
   * Each setter is implemented by subclasses, which store the value and schedule a rebind.
   */
  public abstract void setItemCount(int itemCount);

  public abstract void setTitleText(String titleText);

  public abstract void setPageIndex(int pageIndex);

  public abstract void setSubtitleText(String subtitleText);

  public abstract void setMaxCount(int maxCount);

  public abstract void setCodeText(String codeText);

  public abstract void setMinCount(int minCount);

  public abstract void setHintText(String hintText);

  /**
   * Money values are BigDecimal so amounts keep their exact decimal scale.
   */
  public abstract void setPrice(BigDecimal price);

  public abstract void setDiscount(BigDecimal discount);

  public abstract void setTax(BigDecimal tax);

  public abstract void setTotal(BigDecimal total);

  public abstract void setSubtotal(BigDecimal subtotal);

  public abstract void setFee(BigDecimal fee);

  public abstract void setBalance(BigDecimal balance);

  public abstract void setDeposit(BigDecimal deposit);

  public abstract void setPriceInfo(DialogCompanion dialogCompanion);

  /**
   * Fields hold the last set values read at rebind time; ints default to 0, references to null.
   */
  public int maxCount;

  public int minCount;

  public int itemCount;

  public int pageIndex;

  public String titleText;

  public String subtitleText;

  public String codeText;

  public String hintText;

  public BigDecimal balance;

  public BigDecimal deposit;

  public BigDecimal discount;

  public DialogCompanion priceInfo;

  public BigDecimal price;

  public BigDecimal subtotal;

  public BigDecimal tax;

  public BigDecimal fee;

  public BigDecimal total;
}
