/*
 * Dialog callback that chains two news requests and a redraw.
 */
package app.news2

import api.service.Outcome
import app.remote.NewsActions
import app.viewmodel2.BooleanCallback

/**
 * Answer of the "mark all as read" dialog of the news list: on confirmation all news is marked
 * read, then fetched again and the list redrawn, so the read state the server now holds is shown.
 */
class NewsLoadListener(private val fragment: NewsListFragment) : BooleanCallback {
    override fun onResult(value: Boolean) {
        if (!value) return
        // Both outcomes are ignored: the fetch runs even if marking fails, and showNews skips the
        // redraw once the view is gone.
        NewsActions.markAllNewsRead { _: Outcome -> NewsActions.fetchNews { _: Outcome -> fragment.showNews() } }
    }
}
