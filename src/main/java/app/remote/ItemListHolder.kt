/*
 * Holds one shared list of Feature objects, which stays empty until something assigns it.
 */
package app.remote

import app.model.Feature

object ItemListHolder {
    
    var features: List<Feature> = emptyList()
    
}
