/*
 * Names Glide's AUTOMATIC disk cache strategy as the default.
 */
package p0

import com.bumptech.glide.load.engine.DiskCacheStrategy

object CacheStrategy {
    val DEFAULT: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC
}
