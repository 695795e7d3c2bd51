package export

import app.base.ClickListener
// Toggles the option at the given position in the export selection and refreshes the list
class ItemToggleListener(val state: ExportRevenueFragment.OptionAdapter, val position: Int) : ClickListener {
	override fun onClick() {
		// Position indexes the option keys in iteration order, so that order must match the list
		// display.
		val s = state.options.keys.toList()[position] as String
		val d = state.fragment.viewModel
		// Tapping the same option twice adds it and then removes it again.
		if (d.exportLines.contains(s))
			d.exportLines.remove(s)
		else
			d.exportLines.add(s)
		state.notifyDataSetChanged()
	}
}
