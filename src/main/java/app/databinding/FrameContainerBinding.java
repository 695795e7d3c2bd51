/*
 * Abstract binding base that holds one FrameLayout, passed in at construction with the usual
 * ViewDataBinding arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {

  public final FrameLayout frameContainer;


  public FrameContainerBinding(Object paramObject, View paramView, int paramInt,
                               FrameLayout paramFrameLayout, int dataBindingValue) {
    super(paramObject, paramView, paramInt);
    this.frameContainer = paramFrameLayout;
  }
}
