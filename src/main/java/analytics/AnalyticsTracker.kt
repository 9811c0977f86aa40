package analytics

/**
 * Passes each tracked event on to all trackers.
 */
class AnalyticsTracker() {

    private var firstTracker: ReproEventTracker = ReproEventTracker()

    private var secondTracker: PayloadBridge = PayloadBridge()

    private var thirdTracker: ThirdEventTracker = ThirdEventTracker()

    /**
     * Kinesis event tracking
     */
    private var kinesisTracker: KinesisTracker = KinesisTracker()

    /**
     * Tracks an event.
     *
     * @param event    The event being tracked
     * @param params   Optional event parameters.
     */
    fun track(event: AnalyticsEvent, params: Map<String, Any?> = emptyMap()) {
        // Trackers run in turn on the calling thread, and an exception from one skips the trackers
        // after it.
        firstTracker.trackEvent(event, params)
        secondTracker.trackEvent(event, params)
        thirdTracker.trackEvent(event, params)
        kinesisTracker.trackEvent(event, params)
    }
}
