/*
 * Shows the feedback screen. onCreateView inflates the layout, wires the buttons and a store link,
 * observes the view model's state and fetches the last rating asynchronously, keeping a progress
 * bar up meanwhile. The fetched rating reaches FeedbackViewModel through FeedbackLoadedCallback,
 * which posts FEEDBACK_LOADED to the observer. sendRating records a new rating, posts it without
 * waiting for the reply, restyles the three rating buttons through showRatingIcons and opens
 * SendFeedbackFragment. binding and viewModel are set in onCreateView and must exist before either
 * other method runs.
 */
package feedback

import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import api.service.Api
import api.service.FeedbackApi
import app.base.BaseFragment
import app.base.ClickListener
import app.databinding.ToolbarProgressBinding
import app.logging.ApplicationLogger
import app.model.DeviceInfo
import app.model.FeedbackRating
import app.news2.UiEventHandler
import app.remote.LastFeedbackCallback
import app.remote.SendRatingCallback
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import feedback2.SendFeedbackFragment

class FeedbackFragment : BaseFragment() {
  
  companion object {
    /**
     * Base for the indices handed to FeedbackClickListener: 0 for toolbar navigation, then 1, 2
     * and 3 for the action, menu and back buttons.
     */
    const val DEFAULT_INDEX = 0
  }
  
  lateinit var binding: ToolbarProgressBinding
  lateinit var viewModel: FeedbackViewModel
  
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feedback, container, false)
    viewModel = ViewModelProvider(this)[FeedbackViewModel::class.java]
    binding.lifecycleOwner = this
    val clickListener = FeedbackClickListener(this, DEFAULT_INDEX)
    binding.toolbar.setNavigationOnClickListener(clickListener)
    // Only the icon is removed; the navigation click listener set above stays attached.
    if (hideNavigation) {
      binding.toolbar.navigationIcon = null
    }
    val clickListener1 = object : ClickListener {
      override fun onClick() {
        val ctx = context
        if (ctx != null) {
          val url = "https://play.google.com/store/apps/details?id=" + "com.example.app"
          // Falls back to the web store page when no store app handles the market link
          try {
            val uri = Uri.parse("market://details?id=" + "com.example.app")
            ctx.startActivity(Intent("android.intent.action.VIEW", uri))
          } catch (e: Exception) {
            val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
            ctx.startActivity(intent)
          }
        }
      }
    }
    binding.includedBinding.setClickListener(clickListener1)
    binding.actionButton.setOnClickListener(FeedbackClickListener(this, DEFAULT_INDEX + 1))
    binding.menuButton.setOnClickListener(FeedbackClickListener(this, DEFAULT_INDEX + 2))
    binding.backButton.setOnClickListener(FeedbackClickListener(this, DEFAULT_INDEX + 3))
    val uiEventHandler = UiEventHandler(this)
    viewModel.feedbackState.observe(viewLifecycleOwner, uiEventHandler)
    // Loading layout: the container stays hidden until showRatingIcons swaps these visibilities
    // back.
    binding.progressBar.visibility = View.VISIBLE
    binding.container.visibility = View.GONE
    // Despite its name, this callback writes the fetched rating and posts FEEDBACK_LOADED, which
    // reaches uiEventHandler through the observer registered above.
    val emptyCallback = FeedbackLoadedCallback(viewModel)
    ApplicationLogger.onLogMessage(
      priority = 1,
      title = "FEEDBACK",
      message = "Getting last feedback...",
      data = ""
    )
    val serviceClass = FeedbackApi::class.java
    val client = Api.createClient()
    val feedbackApi = client.create(serviceClass)
    val feedbackCallback = LastFeedbackCallback(emptyCallback)
    // enqueue returns at once, so the view is returned while the request is still pending.
    feedbackApi.getLastFeedback().enqueue(feedbackCallback)
    return binding.root
  }
  
  fun sendRating(rating: String) {
    // Stored first, so the request and showRatingIcons below both see the new rating.
    viewModel.rating = rating
    val deviceInfo = DeviceInfo.collect(App.getContext())
    val lastFeedback = FeedbackRating(
      rating = viewModel.rating,
      operatingSystem = deviceInfo.os,
      operatingSystemVersion = deviceInfo.osVersion,
      appVersion = deviceInfo.applicationVersion,
    )
    ApplicationLogger.onLogMessage(
      priority = 1,
      title = "FEEDBACK",
      message = "Sending rating...",
      data = "Rating: ${lastFeedback.rating}"
    )
    val serviceClass = FeedbackApi::class.java
    val client = Api.createClient()
    val feedbackApi = client.create(serviceClass)
    val emptyCallback = EmptyFeedbackCallback
    val feedbackCallback = SendRatingCallback(emptyCallback)
    // The reply is ignored through EmptyFeedbackCallback, so the screen moves on to
    // SendFeedbackFragment whether or not the post succeeds.
    feedbackApi.postRating(lastFeedback).enqueue(feedbackCallback)
    showRatingIcons()
    // Requires a BaseActivity host; any other host, or a null activity, makes this cast throw.
    val baseFragment = activity as BaseActivity
    val rating = viewModel.rating
    val args = Bundle().apply {
      putBoolean("ask", false)
      putString("rating", rating)
    }
    val fragment = SendFeedbackFragment()
    fragment.arguments = args
    baseFragment.showFragment(fragment, false, true, true, true)
  }
  
  /**
   * Each rating maps to one button: HAPPY to backButton, NEUTRAL to menuButton and SAD to
   * actionButton. The matching button gets its selected drawable, and the others get the ore tint,
   * but only when some rating is set. Example: SAD swaps actionButton's image and tints the other
   * two, while an empty rating leaves all three unchanged.
   */
  fun showRatingIcons() {
    binding.progressBar.visibility = View.GONE
    binding.container.visibility = View.VISIBLE
    // Without a context, only the visibilities change and the buttons keep their current look.
    var ctx = getContext()
    if (ctx != null) {
      if (viewModel.rating == "HAPPY") {
        val drawable =
          ContextCompat.getDrawable(ctx, R.drawable.ic_feedback_happy_selected)
        binding.backButton.setImageDrawable(drawable)
      } else {
        if (viewModel.rating.isNotEmpty()) {
          val color = ContextCompat.getColor(ctx, R.color.ore)
          binding.backButton.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
      }
      if (viewModel.rating == "NEUTRAL") {
        val drawable = ContextCompat.getDrawable(
          ctx, R.drawable.ic_feedback_neutral_selected
        )
        binding.menuButton.setImageDrawable(drawable)
      } else {
        if (viewModel.rating.isNotEmpty()) {
          val color = ContextCompat.getColor(ctx, R.color.ore)
          binding.menuButton.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
      }
      if (viewModel.rating == "SAD") {
        val drawable = ContextCompat.getDrawable(ctx, R.drawable.ic_feedback_sad_selected)
        binding.actionButton.setImageDrawable(drawable)
      } else {
        if (viewModel.rating.isNotEmpty()) {
          val color = ContextCompat.getColor(ctx, R.color.ore)
          binding.actionButton.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
      }
    }
  }
}
