/*
 * Inflates an empty linear container and nothing else; ProductsSettingsFragment shows it in place
 * of the products screen when ServerConfig.logging is set.
 */
package app.settings.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.LinearContainerBinding
import app.base.BaseFragment

class ProductsLimitedFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = LinearContainerBinding.inflate(inflater, container, false)
        return binding.root
    }
}
