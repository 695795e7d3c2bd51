/*
 * Keeps a set of failed routes; a successful connection removes its route.
 */
package app.route

import okhttp3.Route

class RouteDatabase{

    val failedRoutes: MutableSet<Route> = LinkedHashSet()

    @Synchronized
    fun connected(route: Route){
        failedRoutes.remove(route)
    }
}
