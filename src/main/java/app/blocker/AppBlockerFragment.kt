/*
 * Shows the app blocker layout and binds a click listener that opens the store listing of a fixed
 * package id. It tries a market: link first and falls back to the web listing if starting that
 * activity throws.
 */
package app.blocker

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.mividex.pinbox.mpos.R

import app.databinding.TotalsViewModelBinding

import app.base.ClickListener

class AppBlockerFragment : Fragment() {

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// With a null parent the root's XML layout params are not resolved against the container;
		// the fragment manager attaches the returned root itself.
		val binding = DataBindingUtil.inflate<TotalsViewModelBinding>(inflater, R.layout.fragment_app_blocker, null, false)

		binding.viewModel = object : ClickListener {
			override fun onClick() {
				// context is null once the fragment is detached, and then a click does nothing.
				context?.apply {
					try {
						startActivity(
							Intent(
								Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + "com.example.paymentapp")
							)
						)
					} catch (anfe: Exception) {
						// No store app available, fall back to the web page
						startActivity(
							Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.paymentapp")
							)
						)
					}
				}
			}
		}

		return binding.root
	}

}
