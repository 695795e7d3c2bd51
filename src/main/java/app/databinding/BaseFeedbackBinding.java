package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.mividex.pinbox.mpos.R;

/**
 * Base binding of the fragment_feedback_request layout: its views and variables; FeedbackBinding4 binds them.
 */
public abstract class BaseFeedbackBinding extends ViewDataBinding {
  public final ImageView btnHappy;
  public final ImageView btnNeutral;
  public final ImageView btnSad;
  public final LinearLayout contentFeedback;
  public final Toolbar toolbar;

  public BaseFeedbackBinding(Object bindingComponent, View root, int localFieldCount, ImageView btnHappy, ImageView btnNeutral, ImageView btnSad, LinearLayout contentFeedback, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.btnHappy = btnHappy;
    this.btnNeutral = btnNeutral;
    this.btnSad = btnSad;
    this.contentFeedback = contentFeedback;
    this.toolbar = toolbar;
  }

  public static BaseFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_feedback_request, root, attachToRoot);
  }

  public static BaseFeedbackBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_feedback_request, null, false);
  }
}
