/*
 * Returns a collection's size, or 10 for any other iterable.
 */
package app.collections

fun sizeOrDefault(iterable: Iterable<*>): Int {
    return if (iterable is Collection<*>) iterable.size else 10
}
