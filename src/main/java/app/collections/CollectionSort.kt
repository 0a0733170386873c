/*
 * Sorts an ArrayList in natural order, skipping lists under two elements.
 */
package app.collections

import java.util.ArrayList
import java.util.Collections

fun <T : Comparable<T>> sortIfNeeded(ts: ArrayList<T>) {
    if (ts.size > 1) {
        Collections.sort(ts)
    }
}
