/*
 * Runs the deleteFbAuth call of WatchListGameService on the AsyncTask's background thread; the
 * application starts it when the Facebook token becomes null.
 */
package com.taltebex.common

import android.os.AsyncTask

import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.service.WatchListGameService

class DeleteFbAuthTask : AsyncTask<String, String, String>() {
    override fun doInBackground(vararg params: String?): String {
        RetrofitFactory.instance().create(WatchListGameService::class.java).deleteFbAuth().on({
            it.result
        },
                {

                })
        return ""
    }
}
