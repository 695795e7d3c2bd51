/*
 * Abstract binding base for a tabbed screen that holds containers, three included bindings, a
 * radio button and group, a tab layout, a toolbar and a view pager. Several constructor parameters
 * fill fields of a different name: fragmentContainerRight becomes contentFrame, header becomes
 * tabLayout, contentFrame becomes radioGroup and footer becomes toolbar. Code that reads the
 * fields gets the argument passed at that position, not the one its name suggests.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabbedBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final LinearLayout root;

  public final FrameLayout fragmentContainer;

  public final FrameLayout contentFrame;

  public final LinearLayout headerLayout;

  /**
   * The included layouts are exposed as their bindings, not as views.
   */
  public final CashRegisterBinding3 summaryBinding;

  public final TextPairBinding detailBinding;

  public final CashRegisterBinding footerBinding;

  public final RadioButton firstRadio;

  public final TabLayout tabLayout;

  public final RadioGroup radioGroup;

  public final Toolbar toolbar;

  public final ViewPager viewPager;

  static {
    DEFAULT_VALUE = 0;
  }

  public TabbedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, FrameLayout fragmentContainer, FrameLayout fragmentContainerRight,
      CardView contentScroll, LinearLayout headerLayout, CashRegisterBinding3 summaryBinding,
      TextPairBinding detailBinding, CashRegisterBinding footerBinding, RadioButton firstRadio,
      RadioButton secondRadio, TabLayout header, RadioGroup contentFrame, Toolbar footer,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.fragmentContainer = fragmentContainer;
    this.contentFrame = fragmentContainerRight;
    this.headerLayout = headerLayout;
    this.summaryBinding = summaryBinding;
    this.detailBinding = detailBinding;
    this.footerBinding = footerBinding;
    this.firstRadio = firstRadio;
    this.tabLayout = header;
    this.radioGroup = contentFrame;
    this.toolbar = footer;
    this.viewPager = viewPager;
  }
}
