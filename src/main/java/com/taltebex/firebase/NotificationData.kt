/*
 * Carries one app push payload between components as a Parcelable: the messaging service decodes
 * it from JSON and puts it on an activity Intent. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them, because a Parcel is read back by position.
 */
package com.taltebex.firebase

import android.os.Parcel
import android.os.Parcelable

class NotificationData() : Parcelable {
    var game_id: Int? = 0
    var title: String = ""
    var body: String = ""
    var deeplink: String = ""
    var badge: Int? = 0
    var push_type: Int? = 0

    constructor(parcel: Parcel) : this() {
        // writeValue/readValue keep null for the nullable Int fields, and a value that is not an
        // Int reads back as null through the safe cast; a null string becomes empty.
        game_id = parcel.readValue(Int::class.java.classLoader) as? Int
        title = parcel.readString() ?: ""
        body = parcel.readString() ?: ""
        deeplink = parcel.readString() ?: ""
        badge = parcel.readValue(Int::class.java.classLoader) as? Int
        push_type = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(game_id)
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(deeplink)
        parcel.writeValue(badge)
        parcel.writeValue(push_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationData> {
        override fun createFromParcel(parcel: Parcel): NotificationData {
            return NotificationData(parcel)
        }

        override fun newArray(size: Int): Array<NotificationData?> {
            return arrayOfNulls(size)
        }
    }
}
