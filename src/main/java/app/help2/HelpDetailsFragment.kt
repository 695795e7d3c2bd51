/*
 * Shows one help topic on a screen with a toolbar. newInstance puts a title and a string resource
 * id into the arguments bundle, and onCreate reads them into fields. onCreateView then renders
 * that string as HTML with tappable links.
 */
package app.help2

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.mividex.pinbox.mpos.R
import app.databinding.TextToolbarBinding

class HelpDetailsFragment : Fragment() {

    var title: String = ""
    var messageStringId: Int = DEFAULT_MESSAGE_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an arguments bundle, the title stays empty and the id keeps DEFAULT_MESSAGE_ID;
        // any single missing key falls back to the same default.
        arguments?.let { args ->
            title = args.getString(ARG_TITLE, "")
            messageStringId = args.getInt(ARG_MESSAGE_STRING_ID, DEFAULT_MESSAGE_ID)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                     savedInstanceState: Bundle?): View? {
        val binding: TextToolbarBinding =  TextToolbarBinding.inflate(inflater, container, false)

        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        binding.toolbar.title = title

        // Newlines become <br/> before parsing because HTML rendering collapses plain line breaks;
        // API 24 and later take the flags overload, and older levels only have the deprecated one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.titleText.text =
                Html.fromHtml(getString(messageStringId).replace("\n", "<br/>"), Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            binding.titleText.text = Html.fromHtml(getString(messageStringId).replace("\n", "<br/>"))
        }

        // Without this movement method, links parsed from the HTML are displayed but do not
        // respond to taps.
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
        return binding.root
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE_STRING_ID = "messageStringId"
        private const val DEFAULT_MESSAGE_ID = 0

        @JvmStatic
        fun newInstance(title: String, messageStringId: Int): HelpDetailsFragment {
            val bundle = Bundle().apply {
                putString(ARG_TITLE, title)
                putInt(ARG_MESSAGE_STRING_ID, messageStringId)
            }
            return HelpDetailsFragment().apply { arguments = bundle }
        }
    }
}
