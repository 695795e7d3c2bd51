package app.route

import yf.i0_2

class RouteDatabase{

    val failedRoutes: MutableSet<i0_2> = LinkedHashSet()

    /**
     * Removes a route from the failed set once it connects, under this object's lock.
     */
    @Synchronized
    fun connected(route: i0_2){
        failedRoutes.remove(route)
    }
}
