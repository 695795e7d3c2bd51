/*
 * Nests a statement type: SQL text fixed at construction, plus an argument list that starts empty.
 */
package a1

/**
 * The auto-closing database helper's prepared statements.
 */
class j_2 {
    /**
     * A statement waiting to run: its SQL text [a] and the arguments [b] bound to it in order
     * (ActionDispatcher compiles it on the open database and binds them).
     */
    class b_2(val a: String) {
        val b = ArrayList<Any?>()
    }
}
