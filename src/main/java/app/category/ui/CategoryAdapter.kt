/*
 * Binds a list of Category items to CategoryTabView tabs and marks one tab as selected.
 * onBindViewHolder styles each tab by comparing its position with selectedPosition. A tab's click
 * handler calls selectPosition, which moves the selection and rebinds the old and new rows, and
 * then reports the index through onCategorySelected. selectedPosition is shared by binding and
 * clicks and starts at DEFAULT_POSITION, so the first item looks selected before any tap.
 */
package app.category.ui

import android.graphics.Color
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.model.Category

import com.mividex.pinbox.mpos.R

/**
 * categories supplies both the item count and the bound data; onCategorySelected receives the
 * tapped position after the selection has already moved.
 */
class CategoryAdapter(
    private val categories: List<Category>,
    private val onCategorySelected: (Int) -> Unit,
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    var displayedCategories: MutableList<Category> = categories.toMutableList()

    /**
     * Index of the highlighted tab; it stays 0 until a tab is tapped or selectPosition is called.
     */
    var selectedPosition = DEFAULT_POSITION

    inner class CategoryViewHolder(val tabView: CategoryTabView) : RecyclerView.ViewHolder(tabView)

    /**
     * Notifying both indexes rebinds both rows, so the old tab drops its selected style and the
     * new one gains it; selecting 3 while 1 is selected rebinds rows 1 and 3, and reselecting the
     * same index rebinds that one row twice.
     */
    fun selectPosition(position: Int) {
        val oldPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(oldPosition)
        notifyItemChanged(selectedPosition)
    }

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val tabView = CategoryTabView(parent.context)
        return CategoryViewHolder(tabView)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        // A null color falls back to white; Color.parseColor throws IllegalArgumentException for a
        // string it cannot parse, which fails the bind.
        val color = category.color ?: "#FFFFFF"

        holder.tabView.title = category.name
        // Setting bgColor paints the title background at once; each branch below sets that
        // background again, and only the unselected branch puts bgColor back.
        holder.tabView.bgColor = Color.parseColor(color)

        holder.tabView.apply {
            if (selectedPosition == position) {
                binding.tabLayout.background =
                    ContextCompat.getDrawable(context, R.drawable.background_rounded_4dp_selected)
                binding.title.setTextColor(ContextCompat.getColor(context, R.color.ceramic))
                binding.title.background =
                    ContextCompat.getDrawable(context, R.drawable.background_rounded_2dp_selected)
                binding.title.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
            } else {
                binding.tabLayout.background =
                    ContextCompat.getDrawable(context, R.drawable.background_rounded_4dp_outline)
                binding.title.setTextColor(ContextCompat.getColor(context, R.color.rabo_blue))
                binding.title.background =
                    ContextCompat.getDrawable(context, R.drawable.background_rounded_2dp)
                binding.title.setBackgroundColor(bgColor)
            }

            // The handler captures this bind's position, and the selection is moved before the
            // callback runs, so the callback sees the new selectedPosition.
            onTabClick = {
                selectPosition(position)
                onCategorySelected(position)
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }
}
