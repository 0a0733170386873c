/*
 * Loads images with Glide, either straight into an ImageView or, through DrawableTarget, into a
 * callback that decides where the drawable goes, such as a view background.
 */
package n4

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import k4.GlideApp

object ImageLoader {
    /**
     * Hands the loaded drawable to the callback; with showPlaceholders the placeholder and error
     * drawables too.
     */
    class DrawableTarget(
        private val showPlaceholders: Boolean,
        private val callback: (Drawable?) -> Unit
    ) : CustomTarget<Drawable>() {
        /**
         * Placeholder and error drawables reach the callback only when showPlaceholders is set;
         * otherwise the view keeps what it was showing.
         */
        override fun onLoadStarted(placeholder: Drawable?) {
            if (showPlaceholders) callback(placeholder)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            if (showPlaceholders) callback(errorDrawable)
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = callback(resource)

        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    /**
     * The listener is attached before into. circleCrop adds the circle transform only when asked,
     * and url may be null.
     */
    fun load(url: String?, imageView: ImageView, circleCrop: Boolean, listener: RequestListener<Drawable>?) {
        val request = GlideApp.with(imageView.context).load(url).listener(listener)
        (if (circleCrop) request.circleCrop() else request).into(imageView)
    }
}
