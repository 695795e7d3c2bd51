/*
 * Handles clicks for a RevenueDayFragment, with the int given at construction choosing the action:
 * 0 sends a back press to the fragment's activity when it has one, and any other value opens the
 * revenue filter sheet in the fragment's child fragment manager.
 */
package app.orders;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import app.filter.FilterSheetFragment;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {
	public final int value;
	public final RevenueDayFragment fragment;




	public NavigationClickListener(RevenueDayFragment fragment, int count) {

		this.value = count;
		this.fragment = fragment;
	}//end of constructor

	@Override
	public final void onClick(View view) {
		// Only exactly 0 means back; values such as 1 or -1 both open the filter.
		if(value ==0) {
			Fragment fragment = this.fragment;
			int position = RevenueDayFragment.DEFAULT_POSITION;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			ComponentActivity activity = fragment.getActivity();
			if(activity!=null) {
				activity.onBackPressed();
			}
		}else {
			Fragment fragment = this.fragment;
			int position = RevenueDayFragment.DEFAULT_POSITION;
			Intrinsics.checkNotNullParameter(fragment, "this$0");
			new FilterSheetFragment().show(fragment.getChildFragmentManager(), "filter_revenue");
		}
	}//end of onclick()
}
