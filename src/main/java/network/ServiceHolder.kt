/*
 * Creates the service for the given number at construction; any number other than 14 throws
 * IllegalArgumentException.
 */
package network

import api.service.Api
import api.service.ProductSearchApi

/**
 * Builds the REST service its caller names by number; 14 is the product search service
 * (GET search/product).
 */
class ServiceHolder(kind: Int) {

    @JvmField
    val service: Any = when (kind) {
        14 -> Api.createClient().create(ProductSearchApi::class.java)
        else -> throw IllegalArgumentException("No service numbered $kind")
    }
}
