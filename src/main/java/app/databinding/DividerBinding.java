/*
 * Abstract binding that keeps one reference, the RelativeLayout rootLayout. Its constructor
 * receives the layout's rows, dividers, labels, DrawLine charts and footer views, but stores only
 * rootLayout, so callers get no other field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.custom_views.DrawLine;

public abstract class DividerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  public DividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, LinearLayout topRow, LinearLayout middleRow, View topDivider,
      View middleDivider, View bottomDivider, TextView labelOne, TextView labelTwo, TextView labelThree,
      DrawLine chartLineOne, DrawLine chartLineTwo, DrawLine chartLineThree, LinearLayout chartRow,
      TextView valueView, LinearLayout footerRow, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
