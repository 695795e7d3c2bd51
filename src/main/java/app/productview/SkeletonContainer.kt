/*
 * Shows a list of placeholder rows, each inflated from a layout resource ID that is passed to the
 * adapter's setData. Rows are not clickable, and the list draws no dividers.
 */
package app.productview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ListView
import com.mividex.pinbox.mpos.R

class SkeletonContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
): FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    val adapter: SkeletonAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.skeleton_container,this, true)
        adapter = SkeletonAdapter(context)
        // A null divider and zero divider height remove separator lines, so the placeholder rows
        // sit flush against each other.
        findViewById<ListView>(R.id.list_view).divider = null
        findViewById<ListView>(R.id.list_view).dividerHeight = 0
        findViewById<ListView>(R.id.list_view).adapter = adapter
    }

    inner class SkeletonAdapter(context: Context): BaseAdapter() {

        /**
         * The placeholder rows' layouts, set through setData.
         */
        private val items = ArrayList<Int>()
        private val inflater = LayoutInflater.from(context)

        /**
         * Replaces all rows and tells the list to redraw. An empty list shows no rows.
         */
        fun setData(data: List<Int>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }

        override fun getCount(): Int = items.size

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
            // Only new rows are inflated from the layout at their position. Recycled views are
            // returned unchanged.
            if(convertView == null) {
                val view = inflater.inflate(items[position], parent, false)
                view.isClickable = false

                return view
            }
            return convertView
        }

        override fun getItem(position: Int): Any = items[position]

        /**
         * Positions serve as IDs, so an ID refers to a different row after setData changes the
         * list.
         */
        override fun getItemId(position: Int): Long = position.toLong()
    }
}
