/*
 * Holds one constant, TAG, whose value is the object's name.
 */
package web

object WebCleaner {
    const val TAG = "WebCleaner"
}
