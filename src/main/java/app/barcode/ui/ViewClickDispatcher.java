/*
 * Serves click events for seven unrelated views through one listener; the constructor picks the
 * branch by its argument types and stores the two captured values. The actions are: toggling the
 * scanner's flash flag and icon, resetting order filters and closing the filter sheet, returning a
 * chosen image to a target fragment, filling a text field, opening revenue details for a period or
 * a stats entry, and opening a product's detail screen.
 */
package app.barcode.ui;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.barcode_scanner.BarcodeScannerActivity;
import com.mividex.pinbox.mpos.ui.custom_views.RaboTextfieldUnit;
import com.mividex.pinbox.mpos.ui.revenue.RevenueActivity;

import app.databinding.ImageSurfaceBinding;
import app.filter.FilterSheetFragment;
import app.filter.FilterViewModel;
import app.model.Image;
import app.model.Product;
import app.model.StatsRevenue;
import app.model.StatsRevenuePeriod;
import app.remote.ImageUploader;
import app.remote.OrdersManager;
import app.revenue.DismissableFragment;
import app.revenue2.RevenueStatsFragment;
import app.search.SearchImageFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import products.ProductListFragment;

/**
 * View click handler shared by several screens; {@code kind} selects the action
 * and {@code target} / {@code argument} hold the captured values.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * kind runs from 0 to 6 and is set only by the constructors, which are declared in a different
     * order from the switch. kind 6, for ProductListFragment, is served by the default branch.
     */
    public final int kind; public final Object target; public final Object argument; @Override public final void onClick(View view) { switch (kind) { case 0: { Ref.BooleanRef flash = (Ref.BooleanRef) target;
        BarcodeScannerActivity this$0 = (BarcodeScannerActivity) argument;
        int DEFAULT_INDEX = BarcodeScannerActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(flash, "$flashMode");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The BooleanRef is a shared mutable holder, so others holding it see the flipped value;
        // here only the icon is changed to match the new state.
        flash.element = !flash.element;
        ImageSurfaceBinding imageSurfaceBinding = this$0.binding;
        if (imageSurfaceBinding != null) {
            imageSurfaceBinding.imageView.setImageResource(flash.element ? R.drawable.ic_flashlight_on : R.drawable.ic_flashlight_off);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    } break; case 1: { FilterViewModel viewModel = (FilterViewModel) target;
        FilterSheetFragment this$2 = (FilterSheetFragment) argument;
        int DEFAULT_VALUE = FilterSheetFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
        Intrinsics.checkNotNullParameter(this$2, "this$0");
        // Filters are reset on the shared OrdersManager before the sheet is dismissed, so the
        // sheet closes with them already cleared.
        OrdersManager.INSTANCE.resetFilters();
        this$2.dismiss();
    } break; case 2: { Image image = (Image) target;
        SearchImageFragment this$3 = (SearchImageFragment) argument;
        Intrinsics.checkNotNullParameter(image, "$image");
        Intrinsics.checkNotNullParameter(this$3, "this$0");
        // The image is stored on ImageUploader before the result is sent, so it is already set
        // when the target fragment's onActivityResult runs; the new Intent is passed without any
        // extras.
        ImageUploader.INSTANCE.setImage(image);
        Intent intent = new Intent();
        Fragment targetFragment = this$3.getTargetFragment();
        if (targetFragment != null) {
            // Request code 104 with result -1, Activity.RESULT_OK, goes straight to the target
            // fragment; if none is set, only the back press happens.
            targetFragment.onActivityResult(104, -1, intent);
        }
        ComponentActivity activity = this$3.getActivity();
        if (activity != null) {
            // The back press comes after the result is delivered; with no attached activity,
            // nothing is popped.
            activity.onBackPressed();
        }
    } break; case 3: { RaboTextfieldUnit this$4 = (RaboTextfieldUnit) target;
        String str = (String) argument;
        Intrinsics.checkNotNullParameter(this$4, "this$0");
        Intrinsics.checkNotNullParameter(str, "$value");
        // Replaces the field's text with the value captured when this listener was created, not
        // one read at click time.
        this$4.getTextField().setText(str);
    } break; case 4: { DismissableFragment this$5 = (DismissableFragment) target;
        StatsRevenuePeriod period = (StatsRevenuePeriod) argument;
        int DEFAULT_POSITION = DismissableFragment.PeriodAdapter.PeriodViewHolder.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(this$5, "this$0");
        Intrinsics.checkNotNullParameter(period, "$period");
        Intent intent2 = new Intent(this$5.getActivity(), RevenueActivity.class);
        // The period's start date-time is passed under the "date" extra.
        intent2.putExtra("date", period.getStartDateTime());
        this$5.startActivity(intent2);
    } break; case 5: { RevenueStatsFragment this$6 = (RevenueStatsFragment) target;
        StatsRevenue stats = (StatsRevenue) argument;
        int DEFAULT_POSITION = RevenueStatsFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(this$6, "this$0");
        Intrinsics.checkNotNullParameter(stats, "$stats");
        Intent intent3 = new Intent(this$6.getActivity(), RevenueActivity.class);
        // Same launch as the period branch, but here the date comes from the stats entry's start
        // date-time.
        intent3.putExtra("date", stats.getStartDateTime());
        this$6.startActivity(intent3);
    } break; default: { ProductListFragment this$7 = (ProductListFragment) target;
        Product product = (Product) argument;
        Intrinsics.checkNotNullParameter(this$7, "this$0");
        Intrinsics.checkNotNullParameter(product, "$product");
        // Only the product's id is passed to openProductDetail, not the Product object.
        this$7.openProductDetail(product.getId());
    } break; }}

    public ViewClickDispatcher(ProductListFragment target, Product argument) { this.kind = 6; this.target = target; this.argument = argument; }

    public ViewClickDispatcher(RaboTextfieldUnit target, String argument) { this.kind = 3; this.target = target; this.argument = argument; }

    public ViewClickDispatcher(FilterViewModel target, FilterSheetFragment argument) { this.kind = 1; this.target = target; this.argument = argument; }

    public ViewClickDispatcher(DismissableFragment target, StatsRevenuePeriod argument) { this.kind = 4; this.target = target; this.argument = argument; }

    public ViewClickDispatcher(RevenueStatsFragment target, StatsRevenue argument) { this.kind = 5; this.target = target; this.argument = argument; }

    public ViewClickDispatcher(Ref.BooleanRef target, BarcodeScannerActivity argument) { this.kind = 0; this.target = target; this.argument = argument; }

    public ViewClickDispatcher(Image target, SearchImageFragment argument) { this.kind = 2; this.target = target; this.argument = argument; }
}
