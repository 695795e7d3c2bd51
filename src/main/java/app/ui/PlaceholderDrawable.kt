package app.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import com.mividex.pinbox.mpos.R

/**
 * Shown while an image loads: a plain grey area.
 */
class PlaceholderDrawable(context: Context) : ColorDrawable(ContextCompat.getColor(context, R.color.iron))
