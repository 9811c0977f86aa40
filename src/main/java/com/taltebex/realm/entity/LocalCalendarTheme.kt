/*
 * Holds a calendar theme as a Realm object for local storage, filled from a CalendarTheme by
 * createInstance. createInstance turns the optional text fields into empty strings and converts
 * both timestamps with toDate, so the stored strings are never null. equals and hashCode use all
 * fourteen fields, so two themes are equal only when every value matches.
 */
package com.taltebex.realm.entity

import com.taltebex.entity.CalendarTheme
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * Realm persists this class by subclassing it, which is why the class and its properties are open.
 * The default values let it be built with no arguments.
 */
open class LocalCalendarTheme: RealmObject() {
    /**
     * Realm keys stored themes by id, so each stored theme needs a distinct value.
     */
    @PrimaryKey
    open var id: Int = 0
    open var parentId: Int = 0
    open var targeType: String = ""
    open var targetId: Int = 0
    open var listOrder: Int = 0
    open var title: String = ""
    open var image: String =  ""
    open var thumbnail: String =  ""
    open var backgroundImage: String =  ""
    open var primaryColor: String = ""
    open var secondaryColor: String = ""
    open var otherColor: String = ""
    open var createdAt: Date = Date()
    open var updatedAt: Date = Date()
    companion object {
        // Builds an unmanaged object; nothing is written to Realm until a caller stores it.
        fun createInstance(theme: CalendarTheme): LocalCalendarTheme {
            val localTheme = LocalCalendarTheme()
            with(localTheme) {
                id = theme.id
                parentId = theme.parent_id
                targeType = theme.target_type
                targetId = theme.target_id
                listOrder = theme.list_order
                // Missing text becomes an empty string because these properties are non-null.
                title = theme.title ?: ""
                image =  theme.image ?: ""
                thumbnail =  theme.thumbnail ?: ""
                backgroundImage =  theme.background_image ?: ""
                primaryColor = theme.primary_color ?: ""
                secondaryColor = theme.secondary_color ?: ""
                otherColor = theme.other_color ?: ""
                createdAt = theme.created_at.toDate()
                updatedAt = theme.updated_at.toDate()
            }
            return  localTheme
        }
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Objects of different runtime classes are never equal.
        if (javaClass != other?.javaClass) return false

        other as LocalCalendarTheme

        // Every field must match, timestamps included, so a theme whose updatedAt differs counts
        // as different.
        if (id != other.id) return false
        if (parentId != other.parentId) return false
        if (targeType != other.targeType) return false
        if (targetId != other.targetId) return false
        if (title != other.title) return false
        if (image != other.image) return false
        if (thumbnail != other.thumbnail) return false
        if (listOrder != other.listOrder) return false
        if (backgroundImage != other.backgroundImage) return false
        if (primaryColor != other.primaryColor) return false
        if (secondaryColor != other.secondaryColor) return false
        if (otherColor != other.otherColor) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses a 31-multiplier hash over the same fields that equals compares, so equal themes
        // hash equally. For example, id 1 and parentId 2 give 31*1+2 = 33 before the next field is
        // added. Overflow wraps silently.
        var result = id
        result = 31 * result + parentId
        result = 31 * result + targeType.hashCode()
        result = 31 * result + targetId
        result = 31 * result + title.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + thumbnail.hashCode()
        result = 31 * result + listOrder
        result = 31 * result + backgroundImage.hashCode()
        result = 31 * result + primaryColor.hashCode()
        result = 31 * result + secondaryColor.hashCode()
        result = 31 * result + otherColor.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        return result
    }
}
