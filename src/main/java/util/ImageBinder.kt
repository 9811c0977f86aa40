package util

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Shows an image URL, or a bare drawable name (the entities' fallback "image URLs" such as
 * "team_default"): Fresco for SimpleDraweeView, Glide for other ImageViews.
 */
object ImageBinder {
    fun bind(view: ImageView, url: String) {
        val id = if (url.contains("/")) 0 else findResourceId(view.resources, url)
        if (view is SimpleDraweeView) {
            view.setImageURI(if (id != 0) Uri.parse("res:///$id") else Uri.parse(url))
        } else if (id != 0) {
            view.setImageResource(id)
        } else {
            Glide.with(view).load(url).into(view)
        }
    }
}

fun ImageView.bind(url: String) = ImageBinder.bind(this, url)
