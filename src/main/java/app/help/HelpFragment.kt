/*
 * Shows a searchable help list. Each edit stores the text as query, rebuilds helpItems from
 * HelpSearch and refreshes the adapter. The same helpItems instance is given to HelpAdapter, so
 * reloadItems must change it in place rather than replace it. Tapping an item opens
 * HelpDetailsFragment through the hosting BaseActivity.
 */
package app.help

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.databinding.BaseListToolbarBinding
import app.help2.HelpDetailsFragment
import app.search.EditorActionListener
import com.mividex.pinbox.mpos.ui.BaseActivity

class HelpFragment : BaseFragment() {
    lateinit var binding: BaseListToolbarBinding
    private val helpItems = ArrayList<HelpItem>()
    private var query = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BaseListToolbarBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener(HelpClickListener(
            this,
            DEFAULT_SECTION
        ))
        // On tablets the toolbar shows no navigation icon, so the back listener has nothing to
        // tap.
        if (isTablet) {
            binding.toolbar.navigationIcon = null
        }
        // Any code other than DEFAULT_SECTION makes HelpClickListener clear the search instead of
        // going back.
        binding.icon.setOnClickListener(HelpClickListener(
            this,
            1
        ))
        binding.etxtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                reloadItems()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // onTextChanged runs before afterTextChanged for each edit, so query already holds the
            // new text when reloadItems runs.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                query = s.toString()
            }
        })
        binding.etxtSearch.setOnEditorActionListener(EditorActionListener(this))
        binding.list.layoutManager = LinearLayoutManager(context)
        // The cast to BaseActivity throws ClassCastException if the fragment is hosted by another
        // activity type.
        binding.list.adapter = HelpAdapter(requireActivity(), helpItems) {
                title,
                messageResId ->
            (activity as BaseActivity).showFragment(
                HelpDetailsFragment.newInstance(
                    title,
                    messageResId
                ),
                addToBackStack = true,
                animate = true,
                hideKeyboard = true
            )
        }
        // binding and the adapter must already be set, since reloadItems reads binding.list. The
        // first load uses the empty query.
        reloadItems()
        return binding.root
    }

    private fun reloadItems() {
        helpItems.clear()
        helpItems.addAll(HelpSearch.searchHelpItems(context, query))
        binding.list.adapter?.notifyDataSetChanged()
    }

    companion object {
        const val DEFAULT_SECTION = 0
    }
}
