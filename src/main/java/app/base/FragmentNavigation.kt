package app.base

import androidx.fragment.app.Fragment

/** A request to show [fragment], posted through LiveData to the screen that hosts it. */
data class FragmentNavigation(val fragment: Fragment, val addToBackStack: Boolean = true)
