/*
 * Groups a titled list of featured calendars and carries it between Android components as a
 * Parcelable. The parcel constructor reads id, title, free_text and the typed item list in the
 * same order writeToParcel writes them. Each nested item is rebuilt through CalendarItem's
 * creator. key() builds a string identifier from the id.
 */
package com.taltebex.entity

import android.os.Parcel
import android.os.Parcelable

class FeatureCalendarListType() : Parcelable {
    var id: Int = 0
    var title: String = ""
    var free_text: String? = ""
    var feature_calendars: List<CalendarItem> = listOf<CalendarItem>()

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        title = parcel.readString() ?: ""
        free_text = parcel.readString()
        // The CalendarItem companion serves as the Parcelable.Creator for each element, and a null
        // result becomes an empty list.
        feature_calendars = parcel.createTypedArrayList(CalendarItem) ?: listOf()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(free_text)
        // Pairs with createTypedArrayList on the read side; both must stay last so the earlier
        // fields line up.
        parcel.writeTypedList(feature_calendars)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeatureCalendarListType> {
        override fun createFromParcel(parcel: Parcel): FeatureCalendarListType {
            return FeatureCalendarListType(parcel)
        }

        override fun newArray(size: Int): Array<FeatureCalendarListType?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * For example, an id of 7 gives "feature_calendar:7".
     */
    fun key() = String.format("feature_calendar:%d", id)
}
