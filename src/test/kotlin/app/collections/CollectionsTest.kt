/*
 * Checks three collection helpers by example. Adding [1, 2, 2] to a linked set that holds 1 gives
 * [1, 2], and adding it to a list gives [1, 1, 2, 2]. The size of a plain Iterable falls back to
 * 10, and sortIfNeeded sorts in place.
 */
package app.collections

import org.junit.Assert.assertEquals
import org.junit.Test

class CollectionsTest {
    @Test
    fun helpersDoWhatTheirCommentsSay() {
        val set = linkedSetOf(1)
        addAllElements(listOf(1, 2, 2), set)
        assertEquals(listOf(1, 2), set.toList())
        val list = mutableListOf(1)
        addAllElements(listOf(1, 2, 2), list)
        assertEquals(listOf(1, 1, 2, 2), list)

        assertEquals(3, sizeOrDefault(listOf(1, 2, 3)))
        assertEquals(10, sizeOrDefault(Iterable { listOf(1).iterator() }))

        val unsorted = arrayListOf(3, 1, 2)
        sortIfNeeded(unsorted)
        assertEquals(listOf(1, 2, 3), unsorted)
    }
}
