/*
 * Shows a "what's new" screen built from intent extras: a title, a message and an icon loaded from
 * a URL or from a resource id.
 */
package com.mividex.pinbox.mpos.ui.whats_new

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import com.squareup.picasso.Picasso
import app.databinding.ToolbarBinding5
import app.navigation.BackNavigationListener

class WhatsNewActivity : BaseActivity()
{
	companion object
	{
		const val NONE: Int = 0
	}

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)

		requiresAuth = false

		val binding = DataBindingUtil.setContentView<ToolbarBinding5>(this, R.layout.activity_whats_new)

		// These defaults stand whenever the intent has no extras at all.
		var imageUrl = ""
		var image = -1
		var title = ""
		var message = ""

		val bundle = intent.extras
		if (bundle != null)
		{
			imageUrl = bundle.getString("image_url", "")
			image = bundle.getInt("image_id", -1)
			title = bundle.getString("title", "")
			message = bundle.getString("message", "")
		}

		// The title extra goes into the subtitle view and the message into the title view.
		binding.subtitle.text = title
		binding.title.text = message

		// A URL wins over a resource id; with neither, the icon keeps whatever the layout sets.
		if (imageUrl.isNotEmpty())
			Picasso.get().load(imageUrl).into(binding.icon, null)
		else if (image != -1)
			binding.icon.setImageResource(image)

		binding.toolbar.setNavigationOnClickListener(BackNavigationListener(this))
	}
}
