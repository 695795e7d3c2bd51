/*
 * Shows a feedback screen whose image, title and visible rows depend on a rating string passed in
 * the fragment arguments. onCreate reads the arguments, so they are set before onCreateView uses
 * them. The action button fills in a subject for the rating and sends the subject and message
 * through FeedbackSender, using a callback wrapped in CallbackWrapper. On success the callback
 * shows a toast and then finishes the activity or pops the back stack; on failure it shows an
 * error toast. The header row opens the store listing, and showLoading switches between the
 * progress bar and the content.
 */
package feedback2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.ProgressScreenBinding
import app.remote.FeedbackSender
import app.ui.NavigationClickListener
import androidx.core.content.ContextCompat
import com.mividex.pinbox.mpos.R
import app.base.ClickListener

/**
 * Feedback screen Fragment
 */
class SendFeedbackFragment : Fragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: ProgressScreenBinding
    lateinit var viewModel: FeedbackViewModel

    /**
     * When true, a HAPPY rating shows a close icon, and a successful send finishes the whole
     * activity instead of popping this fragment.
     */
    var askRating = false
    /**
     * Values other than SAD, NEUTRAL and HAPPY match no branch below, so the layout keeps its
     * defaults and the subject is sent empty.
     */
    var rating = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, askRating stays false and rating stays empty.
        arguments?.apply {
            askRating = getBoolean("ask", false)
            rating = getString("rating", "")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_send_feedback, container, false)
        // Scoping to this fragment keeps subject and message across configuration changes.
        viewModel = ViewModelProvider(this).get(FeedbackViewModel::class.java)

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        binding.viewModel = viewModel
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this))

        // SAD and NEUTRAL differ only in the image: both hide the header row and show the send
        // button.
        when (rating) {
            "SAD" -> {
                binding.imageView.setImageResource(R.drawable.ic_feedback_sad)
                binding.titleText.text = getString(R.string.feedback_normal_message)
                binding.headerRow.content.visibility = GONE
                binding.actionButton.content.visibility = VISIBLE
            }
            "NEUTRAL" -> {
                binding.imageView.setImageResource(R.drawable.ic_feedback_neutral)
                binding.titleText.text = getString(R.string.feedback_normal_message)
                binding.headerRow.content.visibility = GONE
                binding.actionButton.content.visibility = VISIBLE
            }
            "HAPPY" -> {
                // The icon is set only while a context is available; inside apply, this is that
                // context.
                if (askRating) context?.apply {
                    binding.toolbar.navigationIcon =
                            ContextCompat.getDrawable(this, R.drawable.ic_close)
                }

                binding.imageView.setImageResource(R.drawable.ic_feedback_happy)
                binding.titleText.text = getString(R.string.feedback_good_message)
                // HAPPY hides the overlay and the send button and shows the header row, which
                // leads to the store listing.
                binding.overlayLayout.visibility = GONE
                binding.headerRow.content.visibility = VISIBLE
                binding.actionButton.content.visibility = GONE
            }
        }

        binding.actionButton.setOnClickListener(object : ClickListener {
            override fun onClick() {
                showLoading(true)
                // The subject is recomputed from rating on every click, which overwrites any
                // earlier value.
                viewModel.subject = when (rating) {
                    "SAD" -> getString(R.string.feedback_subject_sad)
                    "NEUTRAL" -> getString(R.string.feedback_subject_neutral)
                    "HAPPY" -> getString(R.string.feedback_subject_happy)
                    else -> ""
                }

                val callback: (Boolean) -> Unit = { success ->
                    if (success) {
                        // Loading is hidden on both branches, so the content comes back whatever
                        // the result.
                        showLoading(false)
                        Toast.makeText(context, getString(R.string.feedback_send_success), Toast.LENGTH_LONG).show()
                        if (askRating) {
                            activity?.finish()
                        } else {
                            parentFragmentManager.popBackStack()
                        }
                    } else {
                        showLoading(false)
                        Toast.makeText(context, getString(R.string.error_generic), Toast.LENGTH_LONG).show()
                    }
                }

                // CallbackWrapper passes only the outcome's success flag to the callback.
                FeedbackSender.sendFeedback(viewModel.subject, viewModel.message, CallbackWrapper(callback))
            }
        })

        binding.headerRow.setOnClickListener(object : ClickListener {
            override fun onClick() {
                context?.apply {
                    // If starting the market-scheme intent throws, the same listing is opened
                    // through the https URL.
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.example.checkout")))
                    } catch (anfe: Exception) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(
                                "https://play.google.com/store/apps/details?id=org.example.checkout")))
                    }
                }
            }
        })

        // The content starts visible and the progress bar starts hidden.
        showLoading(false)
        return binding.root
    }

    /**
     * Shows loading view if loading is needed
     *
     * @param show If loading should be shown
     */
    fun showLoading(show: Boolean) {
        // The progress bar and the container are always given opposite visibilities.
        binding.progressBar.visibility = if (show) VISIBLE else GONE
        binding.containerLayout.visibility = if (show) GONE else VISIBLE
    }
}
