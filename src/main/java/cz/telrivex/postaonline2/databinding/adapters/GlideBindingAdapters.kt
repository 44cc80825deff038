/*
 * Loads an image URL into an ImageView through Glide as a bitmap, for layouts that use glideSrc or
 * glidePostOfficeImageSrc. Both adapters build the same request: it is tied to the view's context,
 * cached on disk and scaled with centerInside. Only the second adapter sets an error drawable.
 */
package cz.telrivex.postaonline2.databinding.adapters

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import cz.telrivex.postaonline2.R

object GlideBindingAdapters {

    @BindingAdapter("glideSrc")
    @JvmStatic
    fun setGlideSrc(view: ImageView, url: String?) {
        Glide.with(view.context)
                .asBitmap()
                .transform()
                .load(url)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .centerInside()
                .into(view)
    }

    @BindingAdapter("glidePostOfficeImageSrc")
    @JvmStatic
    fun setGlidePostOfficeImageSrc(view: ImageView, url: String?) {
        // Same request as setGlideSrc, plus ic_photo_placeholder, which is shown when the load
        // fails.
        Glide.with(view.context)
                .asBitmap()
                .transform()
                .load(url)
                .error(R.drawable.ic_photo_placeholder)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .centerInside()
                .into(view)
    }
}
