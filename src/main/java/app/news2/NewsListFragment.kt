/*
 * The fragment builds its toolbar and list in onCreateView and refills the adapter from
 * NewsActions in showNews(), which onResume and the mark-all-read callback both call. Each row
 * binds its own click listener to openNewsItem, which hands a detail fragment with the item's id
 * to the hosting NewsActivity.
 */
package app.news2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.FragmentNavigation
import app.model.NewsItem
import app.remote.NewsActions
import app.ui.NavigationClickListener
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.news.NewsActivity
import newsdetail.NewsDetailFragment

/**
 * List of the cached news items (loaded at login), newest first as the server sends them; unread
 * items show a marker. Tapping an item opens its detail page on top of the list; the toolbar menu
 * marks all items as read.
 */
class NewsListFragment : Fragment() {

    /**
     * Created with the fragment rather than its view, so it outlives a recreated view; showNews()
     * replaces its items.
     */
    private val adapter = NewsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_news_list, container, false)
        val toolbar = view.findViewById<View>(R.id.toolbar) as Toolbar
        toolbar.title = getString(R.string.news)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener(NavigationClickListener(this))
        toolbar.inflateMenu(R.menu.menu_news)
        toolbar.setOnMenuItemClickListener(UiEventHandler(this))
        val recyclerView = view.findViewById<View>(R.id.recycler_view) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        return view
    }

    override fun onResume() {
        super.onResume()
        // Items read on the detail page come back marked as read.
        showNews()
    }

    /**
     * Redraws the list from the news cache; does nothing once the view is gone.
     */
    fun showNews() {
        // Guards against calls that arrive after the view is destroyed, such as the
        // NewsLoadListener callback.
        if (view == null) return
        // toList() takes a copy, so later changes to the cache show only on the next showNews().
        adapter.items = NewsActions.newsItems.toList()
        adapter.notifyDataSetChanged()
    }

    /**
     * When the host is not a NewsActivity, the safe cast gives null and nothing opens.
     */
    fun openNewsItem(id: Long) {
        val detail = NewsDetailFragment().apply {
            // The detail page receives the id only through its arguments, under ARG_NEWS_ID.
            arguments = Bundle().apply { putLong(NewsDetailFragment.ARG_NEWS_ID, id) }
        }
        (activity as? NewsActivity)?.showFragment(FragmentNavigation(detail, true))
    }

    inner class NewsAdapter : RecyclerView.Adapter<NewsAdapter.Holder>() {
        var items: List<NewsItem> = emptyList()

        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val icon: ImageView = view.findViewById<View>(R.id.img_icon) as ImageView
            val title: TextView = view.findViewById<View>(R.id.txt_title) as TextView
            val message: TextView = view.findViewById<View>(R.id.txt_message) as TextView
            val date: TextView = view.findViewById<View>(R.id.txt_date) as TextView
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.view_news_item_list, parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // For example, a body "Sale\nDetails" shows "Sale", and an empty body shows "".
            val item = items[position]
            holder.title.text = item.title
            // The first line of the body serves as the summary.
            holder.message.text = item.body.lineSequence().firstOrNull() ?: ""
            holder.date.text = item.dateTime
            // INVISIBLE keeps the marker's space, so read and unread rows stay aligned.
            holder.icon.visibility = if (item.read) View.INVISIBLE else View.VISIBLE
            // Set on every bind and capturing this item, so a recycled row opens the item it now
            // shows.
            holder.itemView.setOnClickListener { openNewsItem(item.id) }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
