/*
 * Shows one legal text as a toolbar title plus an HTML string resource with tappable links.
 * newInstance puts the title and resource id in the arguments Bundle, and onCreate reads them
 * back, so they survive re-creation of the fragment.
 */
package app.settings.about

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.ToolbarTitleBinding
import app.ui.NavigationClickListener
import com.mividex.pinbox.mpos.R

class LegalDetailsFragment : Fragment() {

    companion object {
        const val defaultValue = 0
        private const val TITLE = "title"
        private const val STRING_ID = "string_id"

        /**
         * Use this factory rather than setting the fields directly, since fields are lost when the
         * system re-creates the fragment while arguments are restored.
         */
        fun newInstance(title: String, stringId: Int): LegalDetailsFragment {
            return LegalDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putInt(STRING_ID, stringId)
                }
            }
        }
    }

    var title: String = ""
    var stringId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the fields keep "" and 0, and getString(0) in onCreateView would then
        // throw Resources.NotFoundException, so a valid id must always be passed.
        arguments?.let {
            title =  it.getString(TITLE, title)
            stringId = it.getInt(STRING_ID, 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ToolbarTitleBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_legal_details, container, false)
        binding.toolbar.title = title
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this))

        // Same API 24 split as the About screen: the flagged fromHtml overload is only available
        // from N.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.titleText.text = Html.fromHtml(getString(stringId), Html.FROM_HTML_MODE_LEGACY)
        } else {
            binding.titleText.text = Html.fromHtml(getString(stringId))
        }
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
        return binding.root
    }
}
