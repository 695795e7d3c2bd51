/*
 * Product predicate that is true only when categoryId equals groupId; a null categoryId never
 * matches.
 */
package app.remote

import app.model.Product

class GroupIdMatcher(val groupId: Int) : Function1<Product, Boolean> {
    override fun invoke(product: Product): Boolean {
        return product.categoryId != null && product.categoryId == groupId
    }
}
