/*
 * Forwards to Glide.with, which ties each request to the context's lifecycle.
 */
package k4

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

object GlideApp {
    fun with(context: Context): RequestManager = Glide.with(context)
}
