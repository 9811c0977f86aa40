/*
 * Holds one sport's data and maps it to images: a calendar drawable chosen by type_string, a
 * thumbnail URL built from the thumbnail path, and an icon resource name. The companion lookups
 * take a Context, while the instance methods use the application-wide context, and a zero id from
 * findResourceId counts as a missing resource.
 */
package com.taltebex.entity

import android.content.Context
import com.taltebex.android.R
import com.taltebex.application.TaltebexApplication
import app.ui.AppConfig
import util.findResourceId

class Sport {

    var id: Int = 0
    var name: String = ""
    var desc: String = ""
    var sub_description: String = ""
    var thumbnail: String = ""
    var detail_image_path: String = ""
    var comment_count: Int = 0
    var view_count: Int = 0
    var favorite_count: Int = 0
    var display_default_name: Boolean = false
    var type_string: String = ""
    var color: String = ""

    /**
     * Looks up a drawable named calendar_ plus type_string, so "soccer" gives calendar_soccer; a
     * zero id falls back to the kabadi drawable.
     */
    fun defaultThumbnail(): Int {
        val name = "calendar_" + this.type_string
        val resource = findResourceId(TaltebexApplication.context.resources,name)

        if(resource == 0){
            return R.drawable.kabadi
        }
        else{
            return resource
        }

    }

    fun thumbnailUrlString(): String? {
        val thumbnail = this.thumbnail
        when {
            thumbnail.isEmpty() -> return null
            thumbnail.startsWith("http") -> return thumbnail
            thumbnail.startsWith("//") -> return "https:" + thumbnail
            else -> return AppConfig.apiBaseUrl + thumbnail
        }
    }

    fun iconResource(context: Context): Int {
        return iconResource(context, this.type_string)
    }

    /**
     * Returns a resource name rather than a URL: icon_ plus type_string, or sports_default when
     * that icon is missing.
     */
    fun imageUrlString(): String {
        return iconResourceString(TaltebexApplication.context,this.type_string)
    }

    companion object {

        /**
         * Resolves the name chosen by iconResourceString, so an unknown type yields the id of
         * sports_default.
         */
        fun iconResource(context: Context, typeString: String): Int {
            return findResourceId(context.resources, iconResourceString(context, typeString))
        }

        fun iconResourceString(context: Context, typeString: String): String {
            var iconString = String.format("icon_%s", typeString)

            val resource = findResourceId(context.resources, iconString)

            if(resource == 0){
                return "sports_default"
            }
            else{
                return iconString
            }
        }

    }
}
