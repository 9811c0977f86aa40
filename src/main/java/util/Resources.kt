package util

import android.content.res.Resources

/** The id of the app drawable called [name], 0 if there is none. */
fun findResourceId(resources: Resources, name: String): Int =
    resources.getIdentifier(name, "drawable", "com.taltebex.android")
