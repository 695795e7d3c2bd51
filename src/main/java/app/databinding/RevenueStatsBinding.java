/*
 * Holds the view references of a stats comparison card: an included header, a container, a row and
 * four RevenueStatsBar views. Static helpers inflate stats_card_comparison through
 * DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.custom_views.RevenueStatsBar;

public abstract class RevenueStatsBinding extends ViewDataBinding {
  @NonNull
  public final MenuItemBinding header;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout statsRow;

  @NonNull
  public final RevenueStatsBar firstMonth;

  @NonNull
  public final RevenueStatsBar secondMonth;

  @NonNull
  public final RevenueStatsBar thirdMonth;

  @NonNull
  public final RevenueStatsBar currentLastYear;

  public RevenueStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MenuItemBinding header, RelativeLayout container, LinearLayout statsRow,
      RevenueStatsBar firstStat, RevenueStatsBar secondStat, RevenueStatsBar thirdStat,
      RevenueStatsBar fourthStat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.container = container;
    this.statsRow = statsRow;
    // The four bars are stored by position. The first, second and third arguments go to
    // firstMonth, secondMonth and thirdMonth, and the fourth goes to currentLastYear.
    this.firstMonth = firstStat;
    this.secondMonth = secondStat;
    this.thirdMonth = thirdStat;
    this.currentLastYear = fourthStat;
  }

  /** Inflates the stats_card_comparison layout and builds its binding. */
  public static RevenueStatsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.stats_card_comparison, root, attachToRoot);
  }

  public static RevenueStatsBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view.
    return inflate(inflater, null, false);
  }
}
