package app.route

import j5.r2_2
import yf.a_2
import yf.e_2
import yf.i0_2
import yf.r_2
import yf.v_2
import zf.c_2
import java.net.InetSocketAddress
import java.net.Proxy

class RouteSelector(val address: a_2,
                    val routeDatabase: RouteDatabase,
                    call: e_2,
                    eventListener: r_2){

    val call: e_2
    val eventListener: r_2

    var proxies: List<Proxy> = emptyList()
    var nextProxyIndex = 0

    var inetSocketAddresses: List<InetSocketAddress> = emptyList()

    init {
        // The proxy list is built during construction; this call uses only the address, not the
        // call or listener.
        resetNextProxy(address.a, address.j)
        this.call = call
        this.eventListener = eventListener
    }

    val postponedRoutes: MutableList<i0_2> = mutableListOf()

    operator fun hasNext(): Boolean {
        // Postponed routes are still offered after every proxy has been used.
        return hasNextProxy() || postponedRoutes.isNotEmpty()
    }

    fun hasNextProxy(): Boolean{
        return nextProxyIndex < proxies.size
    }

    private fun resetNextProxy(url: v_2, proxy: Proxy?){

        // A proxy set on the address is the only candidate; otherwise the address's selector
        // decides.
        if(proxy != null){
            proxies = r2_2.i(proxy)
        }else{
            val proxiesOrNull = url.h().run {
                // A null host, or an empty or null selector result, falls back to Proxy.NO_PROXY
                // alone.
                if(host == null){
                     c_2.l(Proxy.NO_PROXY)
                }else {
                    address.k.select(this)
                        .run { if(isNullOrEmpty()) c_2.l(Proxy.NO_PROXY) else c_2.w(this)}
                }
            }
            proxies = proxiesOrNull
        }
        // Iteration always restarts at the first proxy.
        nextProxyIndex = 0
    }

    class Selection(val routes: List<i0_2>){

        var nextRouteIndex = 0

        operator fun hasNext(): Boolean {
            return nextRouteIndex < routes.size
        }
    }

}
