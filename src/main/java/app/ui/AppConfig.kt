/*
 * Exposes application settings as static properties, each looked up by string resource through the
 * application context. They cover the API, static and web base URLs, an ad unit id, stream and
 * role names, and an analysis URL with its key.
 */
package app.ui

import com.taltebex.android.R
import com.taltebex.application.TaltebexApplication

/**
 * Holds no instance state; every value lives in the companion.
 */
class AppConfig {
    /**
     * Every access reads the string resource again, so values follow the current resource
     * configuration. TaltebexApplication.context must be set before first use.
     */
    companion object {
        val apiBaseUrl: String
            get() = TaltebexApplication.context.getString(R.string.api_base_url)
        val admobAdUnitId: String
            get() = TaltebexApplication.context.getString(R.string.admob_ad_unit_id)
        val kinesisRole: String
            get() = TaltebexApplication.context.getString(R.string.kinesis_role)
        val kinesisStreamName: String
            get() = TaltebexApplication.context.getString(R.string.kinesis_stream_name)
        val lambdaApiKey: String
            get() = TaltebexApplication.context.getString(R.string.lambda_api_key)
        val lambdaAnalysisUrl: String
            get() = TaltebexApplication.context.getString(R.string.lambda_analysis_url)
        val staticBaseUrl: String
            get() = TaltebexApplication.context.getString(R.string.static_base_url)
        val webBaseUrl: String
            get() = TaltebexApplication.context.getString(R.string.web_base_url)
    }
}
