/*
 * Displays HelpItem rows as header or item views, choosing the layout from each row's type
 * ordinal. Header rows show only the title. Item rows get the title and a HelpItemClickListener,
 * which reads activity and onItemClick back from this adapter. items is read live, so its owner
 * must notify the adapter after changing the list.
 */
package app.help

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailBinding
import app.databinding.MenuItemBinding

class HelpAdapter(
    val activity: Activity,
    val items: List<HelpItem>,
    val onItemClick: (String, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class HeaderViewHolder(val binding: DetailBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ItemViewHolder(val binding: MenuItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    /**
     * Because the choice rests on enum position, reordering HelpRowType changes which rows are
     * inflated as headers.
     */
    override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other class is left unbound.
        when (holder) {
            is HeaderViewHolder -> {
                val item = items[position]
                holder.binding.siteName = item.title
            }
            is ItemViewHolder -> {
                val item = items[position]
                holder.binding.description = item.title
                // The listener keeps a reference to this item, so later edits to its mutable
                // fields affect what a tap does.
                holder.binding.item = HelpItemClickListener(item, this)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // view type 0 is the header row
        return if (viewType == 0) {
            val binding: DetailBinding = DetailBinding.inflate(
                inflater,
                parent,
                false
            )
            HeaderViewHolder(binding)
        } else {
            val binding: MenuItemBinding =
                MenuItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            ItemViewHolder(binding)
        }
    }
}
