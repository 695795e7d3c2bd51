/*
 * Search modes for SearchActivity. NONE loads no fragment but scans as PRODUCTS.
 */
package com.mividex.pinbox.mpos.ui.search

enum class SearchType {
    NONE, PRODUCTS, PRODUCTS_REGISTER, STOCK, HELP
}
