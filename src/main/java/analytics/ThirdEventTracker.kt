package analytics

import java.util.Collections

/**
 * The third analytics backend of AnalyticsTracker. Which service it fed is not known; it keeps the
 * events of the run in [events] for a run to read.
 */
class ThirdEventTracker {
    fun trackEvent(event: AnalyticsEvent, params: Map<String, Any?>) {
        events.add(Pair(event, params))
    }

    companion object {
        val events: MutableList<Pair<AnalyticsEvent, Map<String, Any?>>> = Collections.synchronizedList(mutableListOf())
    }
}
