/*
 * Joins three callbacks of a RevenueDayFragment in one object: toolbar menu clicks, a lifecycle
 * Observer and pull-to-refresh. The int given at construction decides what onChanged receives.
 * With 1 it gets OrderLoadState values and, on LOADING_DONE, swaps the skeleton for the order list
 * and stops both loading indicators. With any other value it gets a list of search results for the
 * search adapter. The fragment's binding, orderAdapter, searchAdapter and viewModel must already
 * be set, or a Kotlin uninitialized-property exception is thrown.
 */
package app.orders;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.MainScreenBinding2;
import app.filter.FilterSheetFragment;
import app.sales.ui.ViewAnimations;
import com.mividex.pinbox.mpos.R;
import export.ExportRevenueFragment;
import revenue.SearchResultAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RevenueFragmentCallbacks implements Toolbar.OnMenuItemClickListener, Observer, SwipeRefreshLayout.OnRefreshListener {
	/**
	 * 1 routes onChanged to load state handling; every other value routes it to search results, so
	 * the same object must not observe both kinds of data.
	 */
	public final int value;
	public final RevenueDayFragment fragment;

	public RevenueFragmentCallbacks( RevenueDayFragment fragment, int count) {
		this.value = count;
		this.fragment = fragment;

	}

	@Override
	public void onRefresh() {
		RevenueDayFragment revenueDayFragment = this.fragment;
		int position = RevenueDayFragment.DEFAULT_POSITION;
		Intrinsics.checkNotNullParameter(revenueDayFragment, "this$0");
		// Every pull-to-refresh asks the fragment to reload with the flag true.
		revenueDayFragment.loadTransactions(true);
	}

	@Override
	public void onChanged(Object o) {
		int mode = this.value;
		// Stays false, so it never changes the second argument passed to showEmptyState below.
		boolean emptyResults = false;
		switch (mode) {
			case 1:
				{
					RevenueDayFragment revenueDayFragment = this.fragment;
					OrderLoadState state = (OrderLoadState) o;
					int position = RevenueDayFragment.DEFAULT_POSITION;
					Intrinsics.checkNotNullParameter(revenueDayFragment, "this$0");
					// Only the end of loading reveals the loaded order list.
					if (state == OrderLoadState.LOADING_DONE) {
						ViewGroup skeletonView = revenueDayFragment.getSkeletonView();
						MainScreenBinding2 binding = revenueDayFragment.binding;
						// Binding is read from the fragment each time and may be null if the view
						// is gone; Intrinsics.throwUninitializedPropertyAccessException runs and the next line throws instead of using a stale
						// binding.
						if (binding == null) {
							Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
						View listView = binding.listView;
						// The skeleton fades to alpha 0 and its animator goes to
						// ViewAnimations.hideOnEnd; a null view or animator just skips that step.
						if (skeletonView != null) {
							ViewPropertyAnimator animator = skeletonView.animate();
							if (animator != null) {
								ViewPropertyAnimator fadeOut = animator.alpha(0.0F);
								if (fadeOut != null) {
									ViewAnimations.hideOnEnd(skeletonView, fadeOut);
								}
							}
						}
						if (listView != null) {
							ViewPropertyAnimator animator = listView.animate();
							if (animator != null) {
								animator.alpha(1.0F);
							}
						}
						if (listView != null) {
							// Raises the list in its parent's drawing order.
							listView.bringToFront();
						}
						binding = revenueDayFragment.binding;
						if (binding == null) {
							Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
						// Ends the pull-to-refresh spinner, which onRefresh may have started.
						binding.refreshLayout.setRefreshing(false);
						binding = revenueDayFragment.binding;
						if (binding == null) {
							Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
						// 8 is View.GONE, so the footer bar also gives up its layout space; the
						// loading-more flag is cleared with it.
						binding.footerLoadingBar.setVisibility(8);
						revenueDayFragment.setLoadingMore(false);
						RecyclerView.Adapter orderAdapter = revenueDayFragment.orderAdapter;
						if (orderAdapter == null) {
							Intrinsics.throwUninitializedPropertyAccessException("orderAdapter");
							throw null;
						}
						OrdersViewModel viewModel = revenueDayFragment.viewModel;
						if (viewModel == null) {
							Intrinsics.throwUninitializedPropertyAccessException("viewModel");
							throw null;
						}
						// Every row is redrawn, the header and the orders loaded so far.
						orderAdapter.notifyDataSetChanged();
					}
					return;
				}
			default:
				{
					RevenueDayFragment revenueDayFragment = this.fragment;
					List list = (List) o;
					int position = RevenueDayFragment.DEFAULT_POSITION;
					Intrinsics.checkNotNullParameter(revenueDayFragment, "this$0");
					MainScreenBinding2 binding = revenueDayFragment.binding;
					if (binding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					// The search spinner is removed as soon as any result list arrives, empty or
					// not.
					binding.searchProgress.setVisibility(8);
					SearchResultAdapter searchAdapter = revenueDayFragment.searchAdapter;
					if (searchAdapter == null) {
						Intrinsics.throwUninitializedPropertyAccessException("searchAdapter");
						throw null;
					}
					// Throws if the observed list is null, before the adapter is touched.
					Intrinsics.checkNotNullExpressionValue(list, "it");
					searchAdapter.setResults(list, false);
					searchAdapter = revenueDayFragment.searchAdapter;
					if (searchAdapter == null) {
						Intrinsics.throwUninitializedPropertyAccessException("searchAdapter");
						throw null;
					}
					// Counted after setResults, so it reflects the new list.
					boolean empty = searchAdapter.getItemCount() == 0;
					searchAdapter = revenueDayFragment.searchAdapter;
					if (searchAdapter == null) {
						Intrinsics.throwUninitializedPropertyAccessException("searchAdapter");
						throw null;
					}
					// Both arguments end up equal: with 0 results the call is (true, true), with 3
					// it is (false, false).
					revenueDayFragment.showEmptyState(empty, searchAdapter.getItemCount() == 0 ? true : emptyResults);
					return;
				}
		}
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		Bundle bundle;
		ExportRevenueFragment obj;
		String dateString;
		RevenueDayFragment revenueDayFragment = this.fragment;
		int position = RevenueDayFragment.DEFAULT_POSITION;
		Intrinsics.checkNotNullParameter(revenueDayFragment, "this$0");
		// Ids other than export and filter fall through and do nothing.
		switch (menuItem.getItemId()) {
			case R.id.action_export:
				String startDateKey = "start_date";
				// One date fills both start and end, so the export covers the single day from
				// getDateString.
				dateString = revenueDayFragment.getDateString();
				Intrinsics.checkNotNullParameter(dateString, "startDate");
				Intrinsics.checkNotNullParameter(dateString, "endDate");
				bundle = new Bundle();
				bundle.putString(startDateKey, dateString);
				bundle.putString("end_date", dateString);
				// false marks the export as opened from this screen rather than from settings.
				bundle.putBoolean("from_settings", false);
				obj = new ExportRevenueFragment();
				obj.setArguments(bundle);
				obj.show(revenueDayFragment.getChildFragmentManager(), "export_revenue");
				break;
			case R.id.action_filter:

				new FilterSheetFragment().show(revenueDayFragment.getChildFragmentManager(), "filter_revenue");
				break;
			default:
				break;
		}
		// Returns true for every id, unknown ones included, so the click always counts as handled.
		return true;


	}//end of onMenuItemClick()
}
