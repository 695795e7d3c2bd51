/*
 * A CoordinatorLayout behavior that adds nothing to the default handling; its two-argument
 * constructor lets layout XML declare it.
 */
package com.mividex.pinbox.mpos.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

class FooterBarBehaviour : CoordinatorLayout.Behavior<View>
{
	constructor()
	{

	}

	constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
	{

	}


}
