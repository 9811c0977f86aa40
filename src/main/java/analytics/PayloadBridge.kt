package analytics

import java.util.Collections

/**
 * The second analytics backend of AnalyticsTracker. Which service it fed is not known; it keeps the
 * events of the run in [events] for a run to read.
 */
class PayloadBridge {
    fun trackEvent(event: AnalyticsEvent, params: Map<String, Any?>) {
        events.add(Pair(event, params))
    }

    companion object {
        val events: MutableList<Pair<AnalyticsEvent, Map<String, Any?>>> = Collections.synchronizedList(mutableListOf())
    }
}
