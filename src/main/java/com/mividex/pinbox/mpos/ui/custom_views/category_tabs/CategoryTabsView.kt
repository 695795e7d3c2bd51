/*
 * Shows category tabs in one of two RecyclerViews and keeps a ViewPager in step with the selected
 * tab. Phones get a single horizontal row; tablets get a grid inside a scroll view. setCategories
 * must run first, because it fixes tabletMode and creates the lateinit layoutManager and the
 * adapter, which attachDragHelper, selectTab and updateCategories rely on. Dragging a tab swaps
 * entries in categories and carries selectedIndex along. On drop, the list is rebound and the new
 * order goes to CategoriesManager; its callback fires the reorder listener and moves the pager to
 * the selection.
 */
package com.mividex.pinbox.mpos.ui.custom_views.category_tabs

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import app.category.ui.CategoryAdapter
import app.databinding.HorizontalListBinding
import app.model.Category
import app.productview.SpacingItemDecoration
import app.remote.CategoriesManager

import com.mividex.pinbox.mpos.R

import java.util.Collections

import kotlin.math.ceil

class CategoryTabsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0, 0) {

    private var binding: HorizontalListBinding
    private lateinit var layoutManager: GridLayoutManager
    private var adapter: CategoryAdapter? = null
    private var categories: List<Category>
    private var reorderListener: (() -> Unit)? = null
    /**
     * After a tap the pager moves to the tapped tab with animation. After a reorder it jumps to
     * the selected tab without animation.
     */
    internal var viewPager: ViewPager? = null

    private var tabletMode: Boolean = false
    /**
     * Index of the selected tab. Taps set it, and onMove shifts it as tabs swap.
     */
    private var selectedIndex: Int = 0

    init {
        val inflater = LayoutInflater.from(context)
        binding = HorizontalListBinding.inflate(inflater, this, true)
        categories = emptyList()
    }

    private fun getDragDropTouchHelper(): ItemTouchHelper {
        // Drag up, down, start and end; no swiping
        return ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(51, 0) {
            // Runs when a dragged tab is dropped, after the onMove swaps for that drag.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)

                // Rebinds the adapter to the swapped order and restores the highlight on whichever
                // position now holds the selection.
                updateCategories(categories)
                adapter?.selectPosition(selectedIndex)

                val reorderDone: () -> Unit = {
                    reorderListener?.invoke()
                    viewPager?.setCurrentItem(selectedIndex, false)
                }

                // Store the new order as a list of category ids
                val categoryIds = ArrayList<Int>()
                // The ids of this view's tabs come first, in their new order, followed by the ids
                // of CategoriesManager.categories.
                for (category in categories + CategoriesManager.categories) {
                    categoryIds.add(category.id)
                }
                CategoriesManager.reorderCategories(categoryIds) { reorderDone() }
            }

            override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
                super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

                // Scroll the tablet container while a dragged tab is near its edges
                if (tabletMode) {
                    // Compares the tab's centre, in visible coordinates, with the container edges.
                    // Example: a tab 100 wide in an 800 wide container, with x minus scrollX of
                    // 720, has its centre at 770, past 750, so the view scrolls right. A centre
                    // under 50 means the tab's start edge is off screen, so it scrolls left.
                    if ((viewHolder.itemView.x - binding.scrollView.scrollX) + (viewHolder.itemView.width / 2) > (binding.container.width - (viewHolder.itemView.width / 2))) {
                        binding.scrollView.smoothScrollBy(SCROLL_SPEED, 0)
                    } else if ((viewHolder.itemView.x - binding.scrollView.scrollX) + (viewHolder.itemView.width / 2) < (viewHolder.itemView.width / 2)) {
                        binding.scrollView.smoothScrollBy(-SCROLL_SPEED, 0)
                    }
                }
            }

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val fromPos = viewHolder.adapterPosition
                val toPos = target.adapterPosition

                // The list passed to setCategories must be mutable at run time, or this swap
                // throws.
                Collections.swap(categories, fromPos, toPos)

                // Track the selection through a swap: the moved tab takes it along, and a tab
                // dropped on the selection sends it to the origin position.
                if (fromPos == selectedIndex) {
                    selectedIndex = toPos
                } else if ((fromPos < selectedIndex) && (toPos == selectedIndex)) {
                    selectedIndex = fromPos
                } else if ((fromPos > selectedIndex) && (toPos == selectedIndex)) {
                    selectedIndex = fromPos
                }

                adapter?.notifyItemMoved(fromPos, toPos)
                return true
            }

            // No swipe directions are enabled, so this is never triggered.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        })
    }

    private fun getRecyclerView(): RecyclerView {
        // Depends on tabletMode from setCategories; before that call it returns the phone list.
        return if (tabletMode) binding.recyclerViewTablet else binding.recyclerView
    }

    fun setViewPager(pager: ViewPager?) {
        viewPager = pager
    }

    /**
     * Told after a drag has reordered the tabs and the new order is stored.
     */
    fun setReorderListener(listener: () -> Unit) {
        reorderListener = listener
    }

    fun attachDragHelper() {
        // Call after setCategories so the helper attaches to the list actually in use.
        getDragDropTouchHelper().attachToRecyclerView(getRecyclerView())
    }

    fun selectTab(index: Int) {
        adapter?.let {
            val oldPos = it.selectedPosition
            it.selectedPosition = index

            // Both the old and new positions are redrawn so the highlight moves.
            it.notifyItemChanged(oldPos)
            it.notifyItemChanged(it.selectedPosition)
        }

        if (tabletMode) {
            // Returns null when the tab has no laid-out view, and then no scroll happens.
            val view = layoutManager.findViewByPosition(index)
            if (view != null) {
                binding.scrollView.smoothScrollTo(view.x.toInt(), 0)
            }
        } else {
            binding.recyclerView.smoothScrollToPosition(index)
        }
    }

    fun setCategories(categories: List<Category>, tabletMode: Boolean) {
        this.categories = categories
        this.tabletMode = tabletMode

        // GridLayoutManager needs a span of at least one, so an empty list uses 1.
        val span = if (categories.isNotEmpty()) {
            this.categories.size
        } else {
            1
        }

        // On tablets more than four tabs are spread over two rows
        val columnSpan = (if (this.tabletMode && (categories.size > 4)) {
            ceil((this.categories.size / 2.0f)).toInt()
        } else {
            span
        })

        layoutManager = if (this.tabletMode) {
            GridLayoutManager(context, columnSpan, VERTICAL, false)
        } else {
            // Phones ignore the span and lay out every tab in one horizontal row.
            GridLayoutManager(context, 1, HORIZONTAL, false)
        }

        // A tap records the selection and moves the pager with animation.
        adapter = CategoryAdapter(this.categories) { index: Int ->
            selectedIndex = index
            viewPager?.let {
                it.setCurrentItem(index, true)
            }
        }

        getRecyclerView().layoutManager = layoutManager
        getRecyclerView().adapter = adapter
        getRecyclerView().itemAnimator = null
        getRecyclerView().setHasFixedSize(false)

        val spacingItemDecoration = SpacingItemDecoration(resources.getDimension(R.dimen.grid_divider_space_tabs).toInt())
        getRecyclerView().addItemDecoration(spacingItemDecoration)
    }

    fun updateCategories(categories: List<Category>) {
        // Clearing and then resetting the manager and adapter makes the list drop its current
        // views and bind fresh ones.
        getRecyclerView().layoutManager = null
        getRecyclerView().adapter = null
        getRecyclerView().layoutManager = layoutManager
        getRecyclerView().adapter = adapter

        adapter?.apply {
            this.displayedCategories.clear()
            this.displayedCategories.addAll(categories)
            this.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Pixels the tablet scroll view moves on each drawn drag frame while a tab is near an
         * edge.
         */
        private const val SCROLL_SPEED = 4
    }
}
