/*
 * Holds the type and url decoded from a Repro picture JSON, and only url is read by the messaging
 * service. The Parcel constructor reads the two strings in the order writeToParcel writes them,
 * and a missing string becomes empty.
 */
package com.taltebex.firebase

import android.os.Parcel
import android.os.Parcelable

class ReproNotificationPhotoData() : Parcelable {
    var type: String = ""
    var url: String = ""

    constructor(parcel: Parcel) : this() {
        type = parcel.readString() ?: ""
        url = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReproNotificationPhotoData> {
        override fun createFromParcel(parcel: Parcel): ReproNotificationPhotoData {
            return ReproNotificationPhotoData(parcel)
        }

        override fun newArray(size: Int): Array<ReproNotificationPhotoData?> {
            return arrayOfNulls(size)
        }
    }
}
