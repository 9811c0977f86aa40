/*
 * Shows one list row per user, taking the name and the picture id from two parallel arrays at the
 * same position.
 */
package app.calendar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.taltebex.android.R
import com.taltebex.android.R.id as ViewIds

class FbUserAdapter(context: Context, name: Array<String>, fbId: Array<String>) :
    ArrayAdapter<String>(context, R.layout.item_fb_user, name) {

    /**
     * The adapter's count comes from name, so fbId must be at least as long.
     */
    private val names: Array<String> = name
    private val fbIds: Array<String> = fbId

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(context)
        // A new row is inflated on every call and is not attached to the parent.
        val rowView = inflater.inflate(R.layout.item_fb_user, null, true)
        val titleText: TextView = rowView.findViewById(R.id.title)
        titleText.text = names[position]

        // Builds a Graph API picture URL from the id, which the image view then loads.
        val url = "https://graph.facebook.com/" + fbIds[position] + "/picture?type=normal"
        val imageView: SimpleDraweeView = rowView.findViewById(ViewIds.userPicture.toInt())
        imageView.setImageURI(url)
        return rowView
    }
}
