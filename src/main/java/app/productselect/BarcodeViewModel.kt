/*
 * Declares an empty ViewModel subclass with no state or logic.
 */
package app.productselect

import androidx.lifecycle.ViewModel

class BarcodeViewModel:ViewModel()
