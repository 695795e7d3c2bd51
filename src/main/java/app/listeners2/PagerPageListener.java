/*
 * Page-change listener of the register's pager that only records the selected page; the scroll
 * progress and scroll state callbacks are empty.
 */
package app.listeners2;

import androidx.viewpager.widget.ViewPager;

import com.mividex.pinbox.mpos.ui.cash_register.CashRegisterFragment;

/**
 * Register pager listener: the page the user lands on is kept in the view model, so the register
 * reopens on it (setupPager restores lastPage).
 */
public final class PagerPageListener implements ViewPager.OnPageChangeListener {
    public final CashRegisterFragment fragment;

    public PagerPageListener(CashRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only a selected page is stored, never an in-between scroll position.
        fragment.viewModel.setLastPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
