package androidx.core.content.res

import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.AttributeSet
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.xmlpull.v1.XmlPullParser

/**
 * The build links resources against a framework without android:lStar and drops that attribute, so
 * the linked R lacks the ColorStateListItem_android_lStar that androidx.core's colour-selector
 * inflater reads (NoSuchFieldError on any selector colour: toolbars, buttons). Under tests the
 * selector is inflated by the framework's own ColorStateList, as Android does. Registered for every
 * test in robolectric.properties.
 */
@Implements(ColorStateListInflaterCompat::class)
class ShadowColorStateListInflaterCompat {
    companion object {
        @JvmStatic
        @Implementation
        fun createFromXmlInner(r: Resources, parser: XmlPullParser, attrs: AttributeSet, theme: Resources.Theme?): ColorStateList {
            val inner = ColorStateList::class.java.getDeclaredMethod("createFromXmlInner",
                Resources::class.java, XmlPullParser::class.java, AttributeSet::class.java, Resources.Theme::class.java)
            inner.isAccessible = true
            return inner.invoke(null, r, parser, attrs, theme) as ColorStateList
        }
    }
}
