/*
 * Builds the screen for creating or editing a product category: its name, a colour picked from a
 * grid of swatches, and one check button per site of the current user, with site choices kept in
 * the view model's selected ids. A category id of -1 starts a blank category and shows an add
 * button. Any other id loads the stored category and adds a save menu and a delete button. Adding
 * first rejects a name that clashes with an existing category. If there is no clash, it sets the
 * view model state to LOADING and passes the category to CategoriesManager with a callback, while
 * an action handler observes state changes. The colour grid uses an inner adapter whose swatch
 * listeners write into the view model's category, laid out by a grid manager that derives its
 * column count from the available width.
 */
package com.mividex.pinbox.mpos.ui.product_settings.category_details

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Px
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.category.CategoryDetailsActionHandler
import app.category.CategoryDetailsViewModel
import app.category.DeleteCategoryListener
import app.category.DismissClickListener
import app.category.LoadingDoneCallback
import app.category.ProductSelectionClickListener
import app.model.Category
import app.model.User
import app.remote.CategoriesManager
import app.remote.CurrentUserHolder.currentUser
import app.receipt.printer.DimensionUtils
import app.settings.products.ProductsViewModel
import app.ui.NavigationClickListener
import app.ui2.DialogClickListener
import app.ui2.DialogUtils
import app.databinding.ContentBinding
import app.databinding.ContentToolbarBinding
import app.databinding.BaseButtonBinding
import app.databinding.TextValueBinding
import app.base.BaseFragment
import app.base.ClickListener
import common.DefaultCategory

import com.mividex.pinbox.mpos.R

import kotlin.jvm.internal.Ref
import kotlin.math.max

class CategoryDetailsFragment : BaseFragment() {
    lateinit var binding: ContentToolbarBinding
    lateinit var viewModel: CategoryDetailsViewModel
    /**
     * -1 marks a new category. It is also the fallback when no id argument was passed.
     */
    var categoryId: Int = -1
    /**
     * Scoped to the hosting activity, so it is shared with other fragments of that activity.
     */
    val sharedViewModel: ProductsViewModel by activityViewModels()

    /**
     * Stays null when no context is available while the view is created.
     */
    var loadingDialog: AlertDialog? = null
    lateinit var colors: MutableList<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reads the value newInstance stored. Because it comes from arguments, the id is
            // available again when the fragment is recreated.
            categoryId = it.getInt(ARG_CATEGORY_ID, -1)
        }
        colors = DefaultCategory.defaultColors as MutableList<String>
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = ContentToolbarBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this).get(CategoryDetailsViewModel::class.java)
        binding.setViewModel(viewModel)

        // For an existing id, the category is null if CategoriesManager has no match. The later
        // null checks then leave the add and colour actions without effect.
        viewModel.category = if (categoryId == -1) Category(-1, "", null, DefaultCategory.cat, "", emptyList()) else CategoriesManager.getCategoryById(categoryId)?.let { it.copy() }
        // A null category or null disabled-site list gives an empty mutable list, so the later
        // clear and addAll calls always have a list to work on.
        viewModel.selectedIds = viewModel.category?.disabledSites?.toMutableList() ?: arrayListOf<String>();
        val context = this@CategoryDetailsFragment.context;
        if (context != null) {
            //show loading dialog
            val inflater = LayoutInflater.from(context);
            val message = "";
            // The holder lets DialogClickListener receive a reference before the dialog exists;
            // its element is filled in once the builder creates the dialog.
            var dialogRef =  Ref.ObjectRef<Dialog>();
            val builder = AlertDialog.Builder(context)

            val loadingView =
                DataBindingUtil.inflate<TextValueBinding>(
                    inflater,
                    R.layout.rabo_loading_indicator,
                    null,
                    false
                )
            loadingView.setText(message)
            loadingView.container.textView.visibility =
                View.GONE

            loadingView.container.setModel(DialogClickListener(dialogRef, null))

            builder.setView(loadingView.root)

            // Not cancelable, so back presses and outside taps cannot dismiss it while a save is
            // in progress.
            builder.setCancelable(false)

            dialogRef.element =  builder.create()
            val window = dialogRef.element?.window
            // A transparent window background leaves only the indicator layout visible.
            window?.setBackgroundDrawableResource(android.R.color.transparent)

            loadingDialog = dialogRef.element as AlertDialog
        }

        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this));

        // A column width of 0 makes the manager fall back to 48dp columns. Without a context, no
        // layout manager is set.
        binding.divider.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = context?.let { GridAutofitLayoutManager(it, 0) }
        binding.divider.findViewById<RecyclerView>(R.id.recycler_view).adapter = ColorAdapter(colors)
        // The spacing is in raw pixels: 10 px on the left, right and bottom of every swatch.
        binding.divider.findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(SpacingItemDecoration(10))
        // Only existing categories get the save menu. The same handler class is built with 0 here
        // and with 1 for the state observer below.
        if (categoryId != -1) {
            binding.toolbar.inflateMenu(R.menu.menu_save);
            binding.toolbar.setOnMenuItemClickListener(CategoryDetailsActionHandler(this, 0))
        }
        binding.actionButton.setModel(object : ClickListener {
            override fun onClick() {
                val category: Category? = viewModel.category
                // A category with a non-blank name that is already taken cannot be added
                val exists: Boolean = category != null && !category.name.isBlank() &&
                        CategoriesManager.sortedCategories
                            .find {
                                it.name.equals(
                                    category.name,
                                    true
                                )
                            } != null

                if (exists) {
                    val context = this@CategoryDetailsFragment.context
                    if (context != null) {
                        AlertDialog.Builder(context).apply {
                            setTitle(R.string.error)
                            setMessage(R.string.category_exists_message)
                            setPositiveButton(R.string.action_ok, DismissClickListener.instance)
                        }.create().show()
                    }
                } else {
                    val vm = viewModel
                    val newCategory = vm.category
                    if (newCategory != null) {
                        // Show alert indicating we're loading info
                        vm.state.setValue(CategoryLoadingState.LOADING)
                        // The site selection is written into the category only here, just before
                        // it is handed to CategoriesManager.
                        newCategory.disabledSites = vm.selectedIds
                        CategoriesManager.addCategory(newCategory, LoadingDoneCallback(vm))
                    }
                }
            }
        })
                binding.navButton.setModel(object : ClickListener {
                        override fun onClick() {
                            DialogUtils.showAlertDialog(this@CategoryDetailsFragment.context,
                                getString(R.string.category_delete_popup_title),
                                getString(R.string.category_delete_popup_message),
                                getString(R.string.category_delete_delete),
                                getString(R.string.category_delete_no),
                                callback = DeleteCategoryListener(this@CategoryDetailsFragment)
                            )
                        }
                    })
                binding.menuItem.setItem(object : ClickListener {
                        override fun onClick() {
                            // Each tap flips the highlight. While highlighted, the site buttons
                            // are hidden and every selected id that belongs to the user's sites is
                            // dropped.
                            binding.menuItem.setHighlighted(!binding.menuItem.highlighted)
                            binding.header.visibility =
                                if (binding.menuItem.highlighted) View.GONE else View.VISIBLE
                            if (binding.menuItem.highlighted) {
                                val vm = viewModel;
                                // With no current user, a default User() is used instead.
                                val allSitesName = (currentUser ?: User()).getSiteIdsOrAll()
                                val newSelection = vm.selectedIds.filter { vmSite ->
                                    !allSitesName.contains(vmSite)
                                }

                                // Clearing and refilling keeps the same list instance rather than
                                // replacing it. Example: selected [A, X] with user sites [A, B]
                                // leaves [X].
                                vm.selectedIds.clear()
                                vm.selectedIds.addAll(newSelection)
                            }
                        }
                    })

                // Bound to the view lifecycle, so the observer stops when the view is destroyed
                // while the fragment lives on.
                viewModel.state.observe(viewLifecycleOwner, CategoryDetailsActionHandler(this, 1));

                if (categoryId == -1) {
                    binding.actionButton.button.visibility = View.VISIBLE;
                    binding.navButton.button.visibility = View.GONE
                } else {
                    val category = viewModel.category;
                    // The "ALL_PRODUCTS" category hides its editing controls and buttons and shows
                    // only the title.
                    if (category?.type == "ALL_PRODUCTS") {
                        binding.actionButton.button.visibility = View.GONE
                        binding.searchField.setEnabled(false);
                        binding.divider.visibility = View.GONE
                        binding.titleView.visibility = View.VISIBLE
                        binding.container.visibility = View.GONE
                        binding.navButton.button.visibility = View.GONE
                    } else {
                        // Can delete old categories
                        binding.actionButton.button.visibility = View.GONE;
                        // The delete button is given the danger colour through setCount.
                        binding.navButton.setCount(resources.getColor(R.color.danger))
                        binding.navButton.button.visibility = View.VISIBLE
                    }
                }


                val sites = (currentUser ?: User()).sites
                // Shown only with two or more sites, since isNotEmpty plus size != 1 rules out
                // zero and one. The "ALL_PRODUCTS" category still hides it.
                binding.container.visibility =
                    if (sites.isNotEmpty() && sites.size != 1 && viewModel.category?.type != "ALL_PRODUCTS") View.VISIBLE else View.GONE
                // The header with the site buttons starts visible only when some site id is
                // already selected.
                binding.header.visibility =
                    if (viewModel.selectedIds.isNotEmpty()) View.VISIBLE else View.GONE

                // One check button per site of the current user
                for (st in (currentUser ?: User()).sites) {
                    val itemChip =
                        ContentBinding.inflate(
                            LayoutInflater.from(context),
                            binding.header,
                            false
                        )

                    binding.header.addView(itemChip.root)
                    itemChip.setTitle(st.displayName)
                    // A site whose externalId is in the selected ids starts disabled, so the
                    // selected ids act as the category's disabled sites.
                    itemChip.setEnabled(!viewModel.selectedIds.contains(st.externalId))
                    itemChip.setModel(ProductSelectionClickListener(itemChip, this, st))
                }
        return binding.root
    }

            /**
             * Inner, so binding can read the fragment's view model to mark the active colour.
             */
            inner class ColorAdapter(private val colors: List<String>) :
                RecyclerView.Adapter<ColorAdapter.ColorViewHolder>() {

                inner class ColorViewHolder(val binding: BaseButtonBinding) : RecyclerView.ViewHolder(binding.root)

                override fun getItemCount() = colors.size

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
                    val inflater = LayoutInflater.from(parent.context)
                    val binding = DataBindingUtil.inflate<BaseButtonBinding>(
                        inflater, R.layout.background_color_cell, parent, false // attachToParent = false
                    )

                    return ColorViewHolder(binding)
                }

                override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
                    val color: String = colors[position]
                    val binding = holder.binding
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, so every entry must be a valid colour string.
                    binding.setIndex(Color.parseColor(color))
                    // Only the exact string "#FFFFFF" takes this branch: it is marked selected and
                    // gets no tint. "#ffffff" would be tinted like any other colour.
                    if (color == "#FFFFFF") {
                        binding.setSelected(true)
                        binding.rootView.backgroundTintList = null
                    } else {
                        binding.rootView.backgroundTintList = ColorStateList.valueOf(Color.parseColor(color))
                    }
                    // Active when the category's colour string equals this swatch's string
                    // exactly, including case.
                    binding.setActive(viewModel.category?.color == color)
                    // Each bind attaches a new listener holding this swatch's colour and this
                    // adapter.
                    binding.setState(ColorCategoryClickListener(this@CategoryDetailsFragment, color, this@ColorAdapter))
                }

            }

            companion object {
                private const val ARG_CATEGORY_ID = "category_id";
                const val DEFAULT_FLAG = 0

                @JvmStatic
                fun newInstance(categoryId: Int) =
                    CategoryDetailsFragment().apply {
                        arguments = Bundle().apply {
                            // Stores the id under the key that onCreate reads back.
                            putInt(ARG_CATEGORY_ID, categoryId)
                        }
                    }
            }

            /**
             * The top offset is 0, so the gap between rows comes from the bottom offset alone.
             * Neighbouring swatches are 2 × space apart, e.g. 20 px for a space of 10.
             */
            class SpacingItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Apply the spacing
                    outRect.left = space
                    outRect.right = space
                    outRect.bottom = space
                    outRect.top = 0
                }
            }

    /**
     * Starts with a single span. The real span count is set on the first layout pass once the
     * width is known.
     */
    class GridAutofitLayoutManager(context: Context, columnWidth: Int) :
        GridLayoutManager(context, /* columns = */ 1) {

        private var columnWidth = 0
        private var needsLayout = true

        private var lastWidth = 0
        private var lastHeight = 0

        /**
         * The constructor parameter shadows the field. Since the field starts at 0, any positive
         * width is stored. At a density of 2, the 48dp fallback gives 96 px.
         */
        init {
            // Without a given column width, fall back to 48dp
            @Px val width = if (columnWidth > 0) columnWidth else DimensionUtils.applyDimension(
                context,
                TypedValue.COMPLEX_UNIT_DIP,
                48.toFloat()
            ).toInt()

            if (width > 0 && width != this.columnWidth) {
                this.columnWidth = width
                needsLayout = true
            }
        }

        override fun onLayoutChildren(
            recycler: RecyclerView.Recycler,
            state: RecyclerView.State
        ) {
            val width = width
            val height = height
            // Recomputes only when the size is known and either a recompute is pending or the
            // width or height changed since the last pass.
            if (columnWidth > 0 &&
                width > 0 && height > 0 && (
                        needsLayout || lastWidth != width || lastHeight != height)
            ) {
                // Vertical grids divide the width minus horizontal padding; horizontal grids
                // divide the height minus vertical padding.
                val totalAvailableDim =
                    if (orientation == RecyclerView.VERTICAL) width - paddingRight - paddingLeft else height - paddingTop - paddingBottom

                // Example: 1080 px available with 96 px columns gives 11 spans. A space narrower
                // than one column still gets 1 span.
                val columnCount = max(1, totalAvailableDim / columnWidth)

                spanCount = columnCount
                needsLayout = false
            }
            // The size is stored on every pass, so a later layout at the same size skips the
            // recompute.
            lastWidth = width
            lastHeight = height
            super.onLayoutChildren(recycler, state)
        }
    }
}
