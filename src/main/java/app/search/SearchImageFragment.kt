/*
 * Shows a grid of images found by searching for a typed term, and pages more in as the grid is
 * scrolled to its end. The initial term comes from the fragment arguments and is handed to
 * SearchImageViewModel. Each SEARCHING_DONE from the view model's searchState rebinds the grid to
 * the view model's accumulated image list. The search field's editor action, through
 * EditorActionListener, resets the view model and calls syncSearchTerm, which copies the field
 * text back and fetches again. Tapping an image goes to ViewClickDispatcher along with that image.
 */
package app.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.barcode.ui.ViewClickDispatcher
import app.databinding.GridSearchBinding
import app.model.Image
import com.mividex.pinbox.mpos.R
import com.squareup.picasso.Picasso

class SearchImageFragment : Fragment() {
    lateinit var binding: GridSearchBinding
    lateinit var viewModel: SearchImageViewModel
    var searchTerm: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key leaves the term empty, and with an empty term loadNextPage fetches nothing
        // until the user searches.
        arguments?.let { bundle ->
            searchTerm = bundle.getString("search_term", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_image, container, false)
        // The view model is scoped to this fragment, and the argument term is written into it on
        // every view creation.
        viewModel = ViewModelProvider(this).get(SearchImageViewModel::class.java)
        viewModel.searchTerm = searchTerm
        binding.searchInput.setText(viewModel.searchTerm)
        binding.toolbar.setNavigationOnClickListener(SearchImageClickListener(this, 0))
        binding.avatarView.setOnClickListener(SearchImageClickListener(this, 1))
        binding.logoView.setOnClickListener(SearchImageClickListener(this, 2))
        binding.searchInput.setOnEditorActionListener(EditorActionListener(this))
        viewModel.searchState.observe(viewLifecycleOwner, { state ->
            when (state) {
                SearchState.SEARCHING_DONE -> {
                    // Reuses the adapter already on the grid, and only the first finished search
                    // creates one with an empty list.
                    var adapter = when (binding.gridView.adapter) {
                        is ImageGridAdapter -> binding.gridView.adapter as ImageGridAdapter
                        else -> ImageGridAdapter(requireContext(), listOf())
                    }
                    // This is the view model's own mutable list, so images added later by addAll
                    // appear after the next notify without being assigned again.
                    adapter.images = viewModel.images
                    binding.gridView.adapter = adapter
                    adapter.notifyDataSetChanged()
                }
                else -> Unit
            }
        })
        binding.gridView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(absListView: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // Fires when the last item is in view, for example first 12 plus visible 8 equals
                // total 20. Repeated scroll callbacks are absorbed by the hasMore and SEARCHING
                // checks in loadNextPage.
                if (totalItemCount > 0
                    && (firstVisibleItem + visibleItemCount == totalItemCount)
                ) {
                    viewModel.loadNextPage()
                }
            }

            override fun onScrollStateChanged(absListView: AbsListView, scrollState: Int) { }

        })

        // Load initial page of images
        viewModel.loadNextPage()

        return binding.root
    }

    /**
     * Called by EditorActionListener right after the view model is reset, so the fetch starts at
     * page 1. An empty field fetches nothing.
     */
    fun syncSearchTerm() {
        viewModel.searchTerm = binding.searchInput.text.toString()
        viewModel.loadNextPage()
    }

    /**
     * Item ids are positions, and images is replaced by the search-state observer instead of being
     * passed to a new adapter.
     */
    inner class ImageGridAdapter(var context: Context?, var images: List<Image>) : BaseAdapter() {
        override fun getCount(): Int {
            return images.size
        }

        override fun getItem(position: Int): Any {
            return images[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // Reuses a recycled convertView when there is one. The item layout's root must be an
            // ImageView for the cast below.
            val layout = convertView ?: LayoutInflater.from(context).inflate(R.layout.list_item_product_image, parent, false)
            val image = images[position]

            Picasso.get().load(image.image).into(layout as ImageView, null)
            // A new dispatcher is attached on every bind, so a recycled view always reports the
            // image at its current position.
            layout.setOnClickListener(ViewClickDispatcher(image, this@SearchImageFragment))
            return layout
        }
    }
}
