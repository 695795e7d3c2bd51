/*
 * Holds the proxies a connection to one address may go through and a cursor over them.
 * Construction fills the proxy list at once. hasNext stays true while untried proxies or postponed
 * routes remain, and Selection keeps one batch of routes with its own cursor.
 */
package app.route

import okhttp3.Address
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.HttpUrl
import okhttp3.Route
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList
import java.net.InetSocketAddress
import java.net.Proxy

class RouteSelector(val address: Address,
                    val routeDatabase: RouteDatabase,
                    call: Call,
                    eventListener: EventListener){

    val call: Call
    val eventListener: EventListener

    var proxies: List<Proxy> = emptyList()
    var nextProxyIndex = 0

    var inetSocketAddresses: List<InetSocketAddress> = emptyList()

    init {
        // Runs before postponedRoutes and the call fields are initialized, so it must use only
        // address, which the constructor has already set.
        resetNextProxy(address.url, address.proxy)
        this.call = call
        this.eventListener = eventListener
    }

    val postponedRoutes: MutableList<Route> = mutableListOf()

    operator fun hasNext(): Boolean {
        return hasNextProxy() || postponedRoutes.isNotEmpty()
    }

    fun hasNextProxy(): Boolean{
        return nextProxyIndex < proxies.size
    }

    /**
     * An explicit proxy on the address wins. Otherwise the proxy selector is asked, and a missing
     * host or a null or empty answer gives NO_PROXY, so the list is never empty. For example, an
     * empty selector answer becomes [NO_PROXY], with size 1 and index 0, so hasNextProxy returns
     * true.
     */
    private fun resetNextProxy(url: HttpUrl, proxy: Proxy?){

        if(proxy != null){
            proxies = listOf(proxy)
        }else{
            val proxiesOrNull = url.toUri().run {
                if(host == null){
                     immutableListOf(Proxy.NO_PROXY)
                }else {
                    address.proxySelector.select(this)
                        .run { if(isNullOrEmpty()) immutableListOf(Proxy.NO_PROXY) else this.toImmutableList()}
                }
            }
            proxies = proxiesOrNull
        }
        nextProxyIndex = 0
    }

    class Selection(val routes: List<Route>){

        var nextRouteIndex = 0

        operator fun hasNext(): Boolean {
            // With 3 routes, index 3 ends the batch.
            return nextRouteIndex < routes.size
        }
    }

}
