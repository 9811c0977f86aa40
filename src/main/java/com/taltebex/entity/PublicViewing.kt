/*
 * Public viewing record holding a store name, price and start time; its only action opens the
 * record's url through UrlOpener.
 */
package com.taltebex.entity

import com.taltebex.application.TaltebexApplication
import org.joda.time.DateTime
import util.UrlOpener

/**
 * パブリックビューイング情報
 */
class PublicViewing {
    var id: Int = 0
    var store_name: String = ""
    var pay_charge: String = ""
    var start_at: DateTime? = null
    var url: String = ""
    lateinit var created_at: DateTime
    lateinit var updated_at: DateTime

    fun openWeb() {
        // A blank url makes the call do nothing, which matches hasLink returning false.
        if (url.isNotBlank()) {
            val u = this.url
            UrlOpener.open(TaltebexApplication.instance, u)
        }
    }

    fun hasLink(): Boolean {
        if (url.isNotBlank()) return true
        return false
    }
}
