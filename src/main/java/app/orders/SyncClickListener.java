/*
 * Shared, stateless click handler that clears the filters held by OrdersManager.INSTANCE, so one
 * INSTANCE can serve any number of views.
 */
package app.orders;

import android.view.View;

import app.remote.OrdersManager;

public final class SyncClickListener implements View.OnClickListener {
	public static final SyncClickListener INSTANCE = new SyncClickListener();

	@Override
	public final void onClick(View view) {
		int position = RevenueDayFragment.DEFAULT_POSITION;
		OrdersManager.INSTANCE.resetFilters();
	}
}
