/*
 * Shows a tour fragment whose type and finish button come from the intent. When it was opened as a
 * feature intro, closing it may launch one more intro for the first scanner/printer type, but only
 * if the sandbox flag was set; that flag is cleared on the way.
 */
package com.mividex.pinbox.mpos.ui.tour

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import app.terminal2.ServerConfig
import app.tour.TourFragment
import app.tour.TourSettings

class TourActivity : BaseActivity()
{
	@JvmField
	var featureIntro: Boolean = false

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)

		DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_tour)

		requiresAuth = false

		var tourType = intent.getStringExtra("type")
		val hasFinishButton = intent.getBooleanExtra("has_finish_button", false)
		featureIntro = intent.getBooleanExtra("is_feature_intro", false)

		// A missing or empty type falls back to "type_help".
		if (tourType == null || tourType.isEmpty())
			tourType = "type_help"

		val fragment = TourFragment()
		val bundle = Bundle()
		bundle.putString("type", tourType)
		bundle.putBoolean("has_finish_button", hasFinishButton)
		fragment.arguments = bundle
		showFragment(fragment, addToBackStack = false, animate = false)
	}

	override fun onDestroy()
	{
		super.onDestroy()
		// Only a screen launched as a feature intro chains to another intro when destroyed.
		if (featureIntro)
		{
			for (tourType in TourSettings.scannerPrinterTypes)
			{
				var sandbox = false
				// Reading the flag also clears it, and a set flag is remembered for this type
				// only.
				if (ServerConfig.sandbox)
				{
					ServerConfig.sandbox = false
					sandbox = true
				}

				// The flag is consumed by the first type, so at most one intro is opened
				if (sandbox)
				{
					// The type is marked seen before the new tour starts.
					TourSettings.markSeen(tourType)

					val intent = Intent(this, TourActivity::class.java)
					intent.putExtra("type", tourType)
					intent.putExtra("is_feature_intro", true)
					intent.putExtra("has_finish_button", true)
					startActivity(intent)
					break
				}
			}
		}
	}
}
