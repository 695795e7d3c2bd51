/*
 * Holds an optional product paired with an optional product group.
 */
package app.pairs

import app.model.Category as ProductGroup
import app.model.Product as ProductRecord

class ParamPair(
    val first: ProductRecord?,
    val second: ProductGroup?
)
