/*
 * Shows a list of help items in a vertical recycler view and passes taps on an item's title out
 * through onTitleSelected. The adapter receives items and a lambda that calls the callback, so
 * both should be set before the view is created.
 */
package ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.databinding.RecyclerContainerBinding
import app.help.HelpAdapter
import app.help.HelpItem
import app.news2.UiEventHandler
import viewmodel.SearchViewModel

class SearchHelpFragment : BaseFragment() {
    lateinit var binding: RecyclerContainerBinding
    private val viewModel: SearchViewModel by activityViewModels()

    var items = mutableListOf<HelpItem>()
    var query = ""
    /**
     * Taps are ignored while this is null, because it is called with a safe call.
     */
    var onTitleSelected: ((value: String, index: Int) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = RecyclerContainerBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        binding.recyclerView.adapter = HelpAdapter(requireActivity(), items) {
                title: String, i: Int -> onTitleSelected?.invoke(title, i)
        }
        // Query events from the activity-scoped SearchViewModel are handled by UiEventHandler for
        // this fragment, and only while its view exists.
        viewModel.query.observe(viewLifecycleOwner, UiEventHandler(this))
        return binding.root
    }
}
