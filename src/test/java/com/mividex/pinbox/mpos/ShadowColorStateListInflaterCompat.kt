package com.mividex.pinbox.mpos

import android.content.res.ColorStateList
import android.content.res.Resources
import androidx.core.content.res.ColorStateListInflaterCompat
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.xmlpull.v1.XmlPullParser

/**
 * The resources here are linked against the framework resources of API 29 (the only ones this
 * machine's aapt has), which lack android:lStar (API 31), so androidx.core's generated R has no
 * ColorStateListItem_android_lStar and its colour-state-list inflater fails. Under tests colour
 * state lists are read by the platform's own inflater (Robolectric's API 35 framework), as
 * androidx.core does on devices of API 23 and up for lists without lStar. Registered in
 * robolectric.properties.
 */
@Implements(ColorStateListInflaterCompat::class)
class ShadowColorStateListInflaterCompat {
    companion object {
        @JvmStatic
        @Implementation
        fun createFromXml(r: Resources, parser: XmlPullParser, theme: Resources.Theme?): ColorStateList =
            ColorStateList.createFromXml(r, parser, theme)

    }
}
