/*
 * A plain holder for the SSID and password, both of which start blank.
 */
package ui.wifi

import androidx.lifecycle.ViewModel

class WifiViewModel : ViewModel() {

    var ssid = ""
    var password = ""

}
