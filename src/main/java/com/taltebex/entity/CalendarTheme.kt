/*
 * Holds one calendar theme's identifiers, image paths, display order and colour strings, and
 * carries them between Android components as a Parcelable. The parcel constructor rebuilds an
 * instance by reading fields in the same sequence writeToParcel writes them, and the CREATOR
 * companion gives that constructor to the framework.
 */
package com.taltebex.entity

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

class CalendarTheme() : Parcelable {
    var id: Int = 0
    var parent_id: Int = 0
    var target_type: String = ""
    var target_id: Int = 0
    var title: String? = ""
    var image: String? = ""
    var thumbnail: String? = ""
    var background_image: String? = ""
    var list_order: Int = 0
    var primary_color: String? = ""
    var secondary_color: String? = ""
    var other_color: String? = ""
    lateinit var updated_at: DateTime
    lateinit var created_at: DateTime

    /**
     * Reads must mirror writeToParcel exactly: list_order sits between thumbnail and
     * background_image on both sides, so moving one line on only one side shifts every later
     * value.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        parent_id = parcel.readInt()
        // target_type is non-null, so a null string read from the parcel becomes an empty string.
        target_type = parcel.readString() ?: ""
        target_id = parcel.readInt()
        title = parcel.readString()
        image = parcel.readString()
        thumbnail = parcel.readString()
        list_order = parcel.readInt()
        background_image = parcel.readString()
        primary_color = parcel.readString()
        secondary_color = parcel.readString()
        other_color = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(parent_id)
        parcel.writeString(target_type)
        parcel.writeInt(target_id)
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(thumbnail)
        parcel.writeInt(list_order)
        parcel.writeString(background_image)
        parcel.writeString(primary_color)
        parcel.writeString(secondary_color)
        parcel.writeString(other_color)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CalendarTheme> {
        override fun createFromParcel(parcel: Parcel): CalendarTheme {
            return CalendarTheme(parcel)
        }

        /**
         * Gives an array of nulls of the requested size, for the framework to fill.
         */
        override fun newArray(size: Int): Array<CalendarTheme?> {
            return arrayOfNulls(size)
        }
    }


}
