/*
 * Appends every element of one collection to a mutable collection.
 */
package app.collections

fun <T> addAllElements(elements: Collection<T>, collection: MutableCollection<T>) {
    collection.addAll(elements)
}
