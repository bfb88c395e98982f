/*
 * Swaps the operands to give descending order; reversed() returns NaturalOrder, so reversing twice
 * restores ascending order.
 */
package app.order

object ReverseOrder : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any?>> {
        return NaturalOrder
    }


}
