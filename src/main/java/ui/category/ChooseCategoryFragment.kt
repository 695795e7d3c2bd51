/*
 * Shows a picker where the user chooses one category from a list, or a separate fixed row whose id
 * is -1, and hands the choice back to the target fragment. onCreate reads the starting id from the
 * arguments. onCreateView builds the list and the click handlers, and every click sets
 * selectedCategoryId before calling returnSelectedCategory. That shared field drives the highlight
 * of the fixed row and of each list row as it is bound.
 */
package ui.category

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ClickListener
import app.databinding.ListToolbarBinding2
import app.databinding.RaboButtonSelectBinding
import app.model.Category
import app.news2.UiEventHandler
import app.remote.CategoriesManager
import app.terminal2.ServerConfig
import app.ui.NavigationClickListener
import com.mividex.pinbox.mpos.R

class ChooseCategoryFragment : Fragment() {

    lateinit var binding: ListToolbarBinding2
    /**
     * Holds the current choice: a category id, or -1 for the fixed row. List rows read it only at
     * bind time, so a change shows only after a rebind.
     */
    var selectedCategoryId: Int = 0

    companion object {
        const val DEFAULT_CATEGORY_ID = 0
        /**
         * Requires onCreateView to have run, since it reads the lateinit binding. It first
         * refreshes the fixed row's highlight and rebinds every list row against the new id. Then
         * it sends the id under "category_id" with request code 1008 to the target fragment and
         * goes back. With no target fragment, nothing is delivered but the screen still closes.
         */
        fun returnSelectedCategory(fragment: ChooseCategoryFragment) {
            with(fragment.binding) {
                listBinding.selected = fragment.selectedCategoryId == -1
                (recyclerView.adapter as CategoriesAdapter).notifyDataSetChanged()

                val data = Intent()
                data.putExtra("category_id", fragment.selectedCategoryId)
                fragment.targetFragment?.onActivityResult(1008, Activity.RESULT_OK, data)
                fragment.activity?.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 when "category_id" is absent, so the choice then starts at 0;
        // without arguments it also stays 0.
        arguments?.let { args ->
            selectedCategoryId = args.getInt("category_id")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListToolbarBinding2.inflate(inflater, container, false)

        with(binding) {
            toolbar.setNavigationOnClickListener(NavigationClickListener(this@ChooseCategoryFragment))
            toolbar.inflateMenu(R.menu.menu_add)
            toolbar.setOnMenuItemClickListener(UiEventHandler(this@ChooseCategoryFragment))

            val context = context
            recyclerView.layoutManager = LinearLayoutManager(context)

            // The categories are fetched once per view creation and kept by the adapter; later
            // clicks do not reload them.
            val categories = CategoriesManager.getCategoriesExcludingSite(ServerConfig.terminalSerial)
            recyclerView.adapter = CategoriesAdapter(categories)

            listBinding.selected = selectedCategoryId == -1
            listBinding.model = object : ClickListener {
                override fun onClick() {
                    selectedCategoryId = -1
                    returnSelectedCategory(this@ChooseCategoryFragment)
                }
            }
        }
        return binding.root
    }

    // Adapter for categories list
    internal inner class CategoriesAdapter(private val categories: List<Category>) :
        RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder>() {

        override fun getItemCount(): Int = categories.size

        override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
            val category = categories[position]
            with(holder.itemBinding) {
                subtitle = category.name
                selected = category.id == selectedCategoryId
                model = CategoryClickListener(this@ChooseCategoryFragment, category)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
            val itemBinding = RaboButtonSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CategoryViewHolder(itemBinding)
        }

        internal inner class CategoryViewHolder(val itemBinding: RaboButtonSelectBinding) :
            RecyclerView.ViewHolder(itemBinding.root)
    }
}
