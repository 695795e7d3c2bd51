package app.pairs

import app.records.ProductGroup
import app.records.ProductRecord

/**
 * Either value may be null; nothing here requires both to be set.
 */
class ParamPair(
    val first: ProductRecord?,
    val second: ProductGroup?
)
