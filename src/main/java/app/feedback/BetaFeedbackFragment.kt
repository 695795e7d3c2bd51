/*
 * Shows a beta feedback screen where the user picks one of three moods, types a message and sends
 * both. Text and mood live in FeedbackViewModel: the TextWatcher copies each edit into message,
 * and the three icon listeners set mood to "HAPPY", "SAD" or "NEUTRAL" and then call updateIcons.
 * Pressing send swaps the button for a progress bar and posts the mood with device details as a
 * rating. It then sends subject and message through FeedbackSender. The boolean result of that
 * send restores the button, and on success it also clears the state and leaves the screen.
 */
package app.feedback

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import api.service.Api
import api.service.FeedbackApi
import app.databinding.ImageEditBinding
import app.logging.ApplicationLogger
import app.model.DeviceInfo
import app.model.FeedbackRating
import app.payment.ui.ViewTouchListener
import app.remote.FeedbackSender
import app.remote.SendRatingCallback
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import app.base.BaseFragment
import app.base.ClickListener

class BetaFeedbackFragment : BaseFragment() {
    lateinit var binding: ImageEditBinding
    private lateinit var viewModel: FeedbackViewModel

    /**
     * Button and progress bar are always opposite. Passing true hides the button while a send is
     * in flight, so it cannot be pressed again; passing false brings it back.
     */
    private fun setSendingState(sending: Boolean) {
        binding.contentBinding.button.visibility = if (sending) View.GONE else View.VISIBLE
        binding.progressBar.visibility = if (sending) View.VISIBLE else View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_beta_feedback, container, false)
        viewModel = ViewModelProvider(this).get(FeedbackViewModel::class.java)

        binding.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // When hideNavigation is set, the icon is removed and the toolbar shows no back arrow.
        if (hideNavigation) {
            binding.toolbar.navigationIcon = null
        }

        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Send is disabled while the message is empty.
                binding.contentBinding.setDisabled(viewModel.message.isEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // This runs before afterTextChanged for the same edit, so message already holds the
            // new text when the send state is recomputed; swapping the work between the two
            // callbacks would test the previous text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.message = s.toString()
            }
        })
        // Set as the content binding's model; onClick runs the whole send sequence.
        binding.contentBinding.model =
                object : ClickListener {
                    override fun onClick() {
                        setSendingState(true)
                        // The subject follows the chosen mood; an empty or unknown mood, such as
                        // when no icon was picked yet, falls back to the generic beta subject.
                        viewModel.subject = when (viewModel.mood) {
                            "HAPPY" -> getString(R.string.feedback_beta_subject_happy)
                            "SAD" -> getString(R.string.feedback_beta_subject_sad)
                            "NEUTRAL" -> getString(R.string.feedback_beta_subject_neutral)
                            else -> getString(R.string.feedback_beta_subject)
                        }

                        // The rating carries the raw mood string, which is empty if no icon was
                        // picked, plus the OS name, OS version and app version collected from the
                        // application instance.
                        val rating =
                                DeviceInfo.collect(App.instance()).let {
                                    FeedbackRating(
                                            rating = viewModel.mood,
                                            operatingSystem = it.os,
                                            operatingSystemVersion = it.osVersion,
                                            appVersion = it.applicationVersion,
                                    )
                                }

                        ApplicationLogger.log(1, "FEEDBACK", "Sending rating...", "Rating: ${rating.rating}")
                        // The rating call is enqueued on its own with NoopResponseHandler, whose
                        // invoke does nothing, so the rating's outcome gets no reaction on screen.
                        Api.client().create(FeedbackApi::class.java).postRating(rating).enqueue(SendRatingCallback(NoopResponseHandler))
                        // Only this send drives the UI: SubmitResultHandler reduces its outcome to
                        // a boolean for the lambda below.
                        FeedbackSender.sendFeedback(
                                viewModel.subject,
                                viewModel.message,
                                SubmitResultHandler { success ->
                                    if (!isAdded) return@SubmitResultHandler
                                    // The isAdded guard above drops results that arrive after the
                                    // fragment is detached, when getString and
                                    // parentFragmentManager would throw.
                                    if (success) {
                                        setSendingState(false)
                                        Toast.makeText(context, getString(R.string.feedback_send_success), Toast.LENGTH_LONG).show()

                                        viewModel.mood = ""
                                        updateIcons()

                                        viewModel.message = ""
                                        // setText fires the TextWatcher, which writes the empty
                                        // text back into message and disables send again.
                                        binding.inputField.setText(viewModel.message)

                                        parentFragmentManager.popBackStack()
                                    } else {
                                        // On failure, mood and message are kept, so the user can
                                        // press send again with the same content.
                                        setSendingState(false)
                                        Toast.makeText(context, getString(R.string.error_generic), Toast.LENGTH_LONG).show()
                                    }
                                },
                        )
                    }
                }
        // Sets the initial enabled state from the view model, since the TextWatcher only reacts to
        // later edits.
        binding.contentBinding.setDisabled(viewModel.message.isEmpty())
        // Icon-to-mood pairing: iconAction is SAD, iconEnd is NEUTRAL and iconStart is HAPPY, the
        // same pairing updateIcons uses.
        binding.iconAction.setOnClickListener {
            viewModel.mood = "SAD"
            updateIcons()
        }
        binding.iconEnd.setOnClickListener {
            viewModel.mood = "NEUTRAL"
            updateIcons()
        }
        binding.iconStart.setOnClickListener {
            viewModel.mood = "HAPPY"
            updateIcons()
        }

        // Draws the icons for the current mood and shows the button rather than the progress bar
        // before the view is returned.
        updateIcons()
        setSendingState(false)

        // Walks the whole inflated tree, so it must run after all views exist.
        attachKeyboardDismiss(binding.root)

        return binding.root
    }

    /**
     * Resets all three icons to their plain drawable with the iron tint, then switches only the
     * one matching mood to its selected drawable. An empty mood leaves all three plain.
     */
    private fun updateIcons() {
        binding.iconAction.setImageDrawable(ContextCompat.getDrawable(binding.iconAction.context, R.drawable.ic_feedback_sad))
        binding.iconEnd.setImageDrawable(ContextCompat.getDrawable(binding.iconEnd.context, R.drawable.ic_feedback_neutral))
        binding.iconStart.setImageDrawable(ContextCompat.getDrawable(binding.iconStart.context, R.drawable.ic_feedback_happy))

        binding.iconAction.imageTintList = ContextCompat.getColorStateList(binding.iconAction.context, R.color.iron)
        binding.iconEnd.imageTintList = ContextCompat.getColorStateList(binding.iconEnd.context, R.color.iron)
        binding.iconStart.imageTintList = ContextCompat.getColorStateList(binding.iconStart.context, R.color.iron)

        when (viewModel.mood) {
            "HAPPY" -> {
                // The tint is cleared so the selected drawable keeps its own colours instead of
                // being recoloured iron.
                binding.iconStart.imageTintList = null
                binding.iconStart.setImageDrawable(
                        ContextCompat.getDrawable(
                                binding.iconStart.context,
                                R.drawable.ic_feedback_happy_selected,
                        )
                )
            }
            "SAD" -> {
                binding.iconAction.imageTintList = null
                binding.iconAction.setImageDrawable(
                        ContextCompat.getDrawable(
                                binding.iconAction.context,
                                R.drawable.ic_feedback_sad_selected,
                        )
                )
            }
            "NEUTRAL" -> {
                binding.iconEnd.imageTintList = null
                binding.iconEnd.setImageDrawable(
                        ContextCompat.getDrawable(
                                binding.iconEnd.context,
                                R.drawable.ic_feedback_neutral_selected,
                        )
                )
            }
        }
    }

    private fun attachKeyboardDismiss(view: View) {
        // Each view that is not an EditText gets a ViewTouchListener, which replaces any touch
        // listener it had; EditText views keep their own touch handling.
        if (view !is EditText) {
            view.setOnTouchListener(ViewTouchListener(this))
        }

        // Recurses depth first into every child, so nested containers and their children are
        // covered too.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                attachKeyboardDismiss(child)
            }
        }
    }
}
