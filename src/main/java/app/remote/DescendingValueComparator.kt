/*
 * Orders pairs by their second value as an Int, largest first; for example, 3 sorts before 1.
 */
package app.remote

class DescendingValueComparator : Comparator<Pair<*, *>> {
    override fun compare(
        lp1: Pair<*, *>,
        lp2: Pair<*, *>
    ): Int {
        // A second value that is not a Number throws ClassCastException, and toInt truncates, so
        // 2.7 and 2.2 compare equal.
        val v1 = (lp1.second as Number).toInt()
        val v2 = (lp2.second as Number).toInt()
        return v2.compareTo(v1)
    }
}
