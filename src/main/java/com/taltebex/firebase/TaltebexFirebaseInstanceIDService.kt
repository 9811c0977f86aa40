/*
 * On each new messaging token, registers it with Repro and sends it to the backend through
 * DeviceService. Both callbacks are empty, so the result and any error are dropped.
 */
package com.taltebex.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.with
import com.taltebex.net.service.DeviceService

import io.repro.android.Repro

open class TaltebexFirebaseInstanceIDService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Repro.setPushRegistrationID(token)

        RetrofitFactory.instance().create(DeviceService::class.java).updateToken(token).with()
            .on({

            }, {

            })
    }
}
