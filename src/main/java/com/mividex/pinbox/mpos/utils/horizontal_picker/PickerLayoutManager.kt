/*
 * A horizontal LinearLayoutManager that jumps to a stored position on its next layout that has
 * items.
 */
package com.mividex.pinbox.mpos.utils.horizontal_picker

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PickerLayoutManager protected constructor() : LinearLayoutManager(null, HORIZONTAL, false)
{
	var pendingPosition: Int = 0

	override fun onScrollStateChanged(i: Int) {
		// Defers to the default handling when the scroll state changes
		super.onScrollStateChanged(i)
	}

	/**
	 * In a vertical orientation, horizontal scrolling is refused and reports 0 pixels moved.
	 */
	override fun scrollHorizontallyBy(dx: Int, t_: RecyclerView.Recycler?, y_: RecyclerView.State?): Int
	{
		return if (orientation == HORIZONTAL)
			super.scrollHorizontallyBy(dx, t_, y_)
		else 0
	}

	override fun onLayoutChildren(t_: RecyclerView.Recycler?, y_: RecyclerView.State?)
	{
		// pendingPosition starts at 0, so the first layout with items scrolls to item 0 unless it
		// has been changed. It is then reset to NO_POSITION, so later layouts do not jump back.
		if (y_ != null && pendingPosition != RecyclerView.NO_POSITION && y_.itemCount > 0)
		{
			scrollToPosition(pendingPosition)

			// Clear the pendingPosition after scrolling to it
			pendingPosition = RecyclerView.NO_POSITION
		}
		super.onLayoutChildren(t_, y_)
	}
}
