package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract row binding with a title and a subtitle text view.
 */
public abstract class TextRowBinding3 extends ViewDataBinding {
  public static final int EMPTY_ID = 0;

  public final LinearLayout rootLayout;

  public final TextView subtitleView;

  public final TextView titleView;

  public TextRowBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView subtitleView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }
}
