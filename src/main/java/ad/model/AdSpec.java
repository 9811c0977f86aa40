/*
 * Collects, as public mutable fields, every value needed to construct an AdContent, with starting
 * values for format, lifetime, impression ratio, player type, both redirect types, repeat count
 * and view ratio. Callers fill the fields and then call build. build passes them to the AdContent
 * constructor together with a preload list. collectResources derives that list from the top-level
 * URL fields and from the nested parts of each template in beaconElements. No field is validated
 * here, so a value left null reaches AdContent as null.
 */
package ad.model;

import asset.AssetSpec;
import asset.EventEntry;
import ad.tracking.TrackingEvent;
import extra.ExtraData;
import com.five_corp.ad.AdType;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link AdContent} 생성에 필요한 모든 데이터를 별도의 객체로 저장한다.
 */
public class AdSpec {

    public String id;
    /**
     * Holds MOVIE unless a caller assigns another type before build.
     */
    public AdType format = AdType.MOVIE;
    public String label;

    /**
     * Boxed types: both may stay null, and build passes null through rather than turning it into
     * 0.
     */
    public Long durationMs;
    public Long timestampMs;

    public VersionTriple version;

    /**
     * Starts as INSTRUCTURED_BY_SERVER (code 1); UNTIL_IMPRESSION is the only other LifetimeType
     * value.
     */
    public LifetimeType lifetimeType = LifetimeType.INSTRUCTURED_BY_SERVER;
    /**
     * Has no starting value, unlike the neighbouring settings, so it is null until assigned.
     */
    public ImpressionType impressionType;
    /**
     * A fraction, 0.9 unless replaced; nothing here checks its range before build passes it on.
     */
    public double impressionRatio = 0.9;
    /**
     * Boxed, so it may stay null and is handed to AdContent as null.
     */
    public Integer priority;
    /**
     * FULL_CACHE_PLAYER (code 1) unless replaced.
     */
    public MoviePlayerType playerType = MoviePlayerType.FULL_CACHE_PLAYER;
    public TimeRange timeRange;
    /**
     * Both redirect settings start as REDIRECT_IN_BROWSER, which is code 0 in each of the two
     * enums.
     */
    public SdkRedirectType sdkRedirectType = SdkRedirectType.REDIRECT_IN_BROWSER;
    public OpenUrlRedirectType openUrlRedirectType = OpenUrlRedirectType.REDIRECT_IN_BROWSER;

    /**
     * Elements are AdContent.TimeRange, a type nested in AdContent, not the ad.model TimeRange
     * held in the timeRange field above.
     */
    public List<AdContent.TimeRange> tracks;
    public MovieSize movieSize;
    public String iconUrl;
    public String iconTitle;
    public List<String> skipUrls;

    public List<String> trackingUrls;
    /**
     * Defaults to 1 and is a primitive, so it is never null.
     */
    public int repeatCount = 1;
    /**
     * Untyped payload handed to AdContent unchanged.
     */
    public Object extra;

    // 각 종류의 리소스 URL들. 없는 경우가 있음

    public CacheUrl movieUrl;
    /**
     * collectResources adds each of these URLs only when it is non-null, unlike movieUrl.
     */
    public CacheUrl bannerUrl;
    public CacheUrl fallbackMovieUrl;
    public CacheUrl endCardUrl;
    public CacheUrl pageUrl;

    public String landingUrl;
    public String title;
    public String description;
    public String buttonLabel;
    public String linkText;
    /**
     * These three lists start empty rather than null; collectResources iterates beaconElements
     * directly, so it must not be set to null.
     */
    public List<AdContent.TemplateRef> clickEvents = new ArrayList<>();
    public List<AdContent.AdTemplate> beaconElements = new ArrayList<>();
    public List<EventEntry> linkElements = new ArrayList<>();
    /**
     * Defaults to 0.5, separate from impressionRatio's 0.9.
     */
    public double viewRatio = 0.5;
    public AssetSpec onClick;
    public AssetSpec onView;
    /**
     * No starting value, unlike the three lists above.
     */
    public List<AssetSpec> elements;

    // 계측

    public AdContent.MoatConfig viewability;

    // banner

    public String caption;

    // 광고에 필요한 리소스 URL을 모두 모은다. movieUrl은 null이어도 그대로 들어간다.
    private List<CacheUrl> collectResources() {
        // Order is fixed: movie, fallback movie, end card, banner, page, then each template's
        // resources in beaconElements order. Nothing is deduplicated, so a CacheUrl reachable from
        // two places appears twice.
        List<CacheUrl> preloadResources = new ArrayList<>();
        // Index 0 is always the movie slot, whether or not it holds a value, so consumers must
        // handle a null entry.
        preloadResources.add(movieUrl);
        if (fallbackMovieUrl != null) {
            preloadResources.add(fallbackMovieUrl);
        }
        if (endCardUrl != null) {
            preloadResources.add(endCardUrl);
        }
        if (bannerUrl != null) {
            preloadResources.add(bannerUrl);
        }
        if (pageUrl != null) {
            preloadResources.add(pageUrl);
        }
        // Example: with one template whose video has two tags and nothing else set, the list gains
        // just those two entries after the top-level URLs.
        for (AdContent.AdTemplate adTemplate : beaconElements) {
            // Each nested chain is null-checked link by link; a null anywhere skips only that
            // group.
            if (adTemplate.postMovie != null && adTemplate.postMovie.tracker != null && adTemplate.postMovie.tracker.resources != null) {
                preloadResources.addAll(adTemplate.postMovie.tracker.resources);
            }
            if (adTemplate.button != null && adTemplate.button.text != null && adTemplate.button.text.lines != null) {
                preloadResources.addAll(adTemplate.button.text.lines);
            }
            if (adTemplate.video != null && adTemplate.video.tags != null) {
                preloadResources.addAll(adTemplate.video.tags);
            }
            if (adTemplate.image != null && adTemplate.image.children != null) {
                preloadResources.addAll(adTemplate.image.children);
            }

            // Tracking sources are gathered first and expanded after the background walk, so their
            // event URLs follow all background resources of this template.
            List<ExtraData> trackingProviders = new ArrayList<>();
            if (adTemplate.tracking != null) {
                trackingProviders.add(adTemplate.tracking);
            }
            // Inside this branch mask and gradient are read without a check, so a non-null
            // background must carry both.
            if (adTemplate.background != null) {
                // Only draft and layout are checked; layout.assets is read directly, so a layout
                // needs its assets object, and the same holds for source.labels below.
                if (adTemplate.background.mask.draft != null && adTemplate.background.mask.draft.layout != null
                        && adTemplate.background.mask.draft.layout.assets.url != null) {
                    preloadResources.add(adTemplate.background.mask.draft.layout.assets.url);
                }
                if (adTemplate.background.mask.draft != null && adTemplate.background.mask.draft.source != null
                        && adTemplate.background.mask.draft.source.labels.url != null) {
                    preloadResources.add(adTemplate.background.mask.draft.source.labels.url);
                }
                // layoutInfo has two label slots, labels and altLabels, each checked on its own,
                // so either or both may be added.
                if (adTemplate.background.mask.draft != null && adTemplate.background.mask.draft.layoutInfo != null
                        && adTemplate.background.mask.draft.layoutInfo.labels != null
                        && adTemplate.background.mask.draft.layoutInfo.labels.url != null) {
                    preloadResources.add(adTemplate.background.mask.draft.layoutInfo.labels.url);
                }
                if (adTemplate.background.mask.draft != null && adTemplate.background.mask.draft.layoutInfo != null
                        && adTemplate.background.mask.draft.layoutInfo.altLabels != null
                        && adTemplate.background.mask.draft.layoutInfo.altLabels.url != null) {
                    preloadResources.add(adTemplate.background.mask.draft.layoutInfo.altLabels.url);
                }
                // The footer repeats the draft's four lookups and adds its primary and secondary
                // resources.
                if (adTemplate.background.mask.footer != null) {
                    if (adTemplate.background.mask.footer.layout != null
                            && adTemplate.background.mask.footer.layout.assets.url != null) {
                        preloadResources.add(adTemplate.background.mask.footer.layout.assets.url);
                    }
                    if (adTemplate.background.mask.footer.source != null
                            && adTemplate.background.mask.footer.source.labels.url != null) {
                        preloadResources.add(adTemplate.background.mask.footer.source.labels.url);
                    }
                    if (adTemplate.background.mask.footer.layoutInfo != null
                            && adTemplate.background.mask.footer.layoutInfo.labels != null
                            && adTemplate.background.mask.footer.layoutInfo.labels.url != null) {
                        preloadResources.add(adTemplate.background.mask.footer.layoutInfo.labels.url);
                    }
                    if (adTemplate.background.mask.footer.layoutInfo != null
                            && adTemplate.background.mask.footer.layoutInfo.altLabels != null
                            && adTemplate.background.mask.footer.layoutInfo.altLabels.url != null) {
                        preloadResources.add(adTemplate.background.mask.footer.layoutInfo.altLabels.url);
                    }
                    if (adTemplate.background.mask.footer.primaryResource != null) {
                        preloadResources.add(adTemplate.background.mask.footer.primaryResource);
                    }
                    if (adTemplate.background.mask.footer.secondaryResource != null) {
                        preloadResources.add(adTemplate.background.mask.footer.secondaryResource);
                    }

                    // footer.tracking is added without a check and its events are read in the loop
                    // below, so a footer needs a tracking object; extraTracking is optional.
                    trackingProviders.add(adTemplate.background.mask.footer.tracking);
                    if (adTemplate.background.mask.footer.extraTracking != null) {
                        trackingProviders.add(adTemplate.background.mask.footer.extraTracking);
                    }
                }
                // For elementSpec, each tracking entry's URL is added; extendedSpec instead adds
                // primary and secondary resources and its tracking providers.
                if (adTemplate.background.gradient.elementSpec != null) {
                    if (adTemplate.background.gradient.elementSpec.layoutInfo != null
                            && adTemplate.background.gradient.elementSpec.layoutInfo.assets.url != null) {
                        preloadResources.add(adTemplate.background.gradient.elementSpec.layoutInfo.assets.url);
                    }
                    if (adTemplate.background.gradient.elementSpec.lifetime != null
                            && adTemplate.background.gradient.elementSpec.lifetime.labels.url != null) {
                        preloadResources.add(adTemplate.background.gradient.elementSpec.lifetime.labels.url);
                    }
                    if (adTemplate.background.gradient.elementSpec.source != null) {
                        preloadResources.add(adTemplate.background.gradient.elementSpec.source);
                    }

                    // Every entry contributes its assets.url, null included, and each entry must
                    // have assets.
                    if (adTemplate.background.gradient.elementSpec.trackingEntries != null) {
                        for (TrackingEntry trackingEntry : adTemplate.background.gradient.elementSpec.trackingEntries) {
                            preloadResources.add(trackingEntry.assets.url);
                        }
                    }
                }
                if (adTemplate.background.gradient.extendedSpec != null) {
                    if (adTemplate.background.gradient.extendedSpec.layoutInfo != null
                            && adTemplate.background.gradient.extendedSpec.layoutInfo.assets.url != null) {
                        preloadResources.add(adTemplate.background.gradient.extendedSpec.layoutInfo.assets.url);
                    }
                    if (adTemplate.background.gradient.extendedSpec.lifetime != null
                            && adTemplate.background.gradient.extendedSpec.lifetime.labels.url != null) {
                        preloadResources.add(adTemplate.background.gradient.extendedSpec.lifetime.labels.url);
                    }
                    if (adTemplate.background.gradient.extendedSpec.source != null) {
                        preloadResources.add(adTemplate.background.gradient.extendedSpec.source);
                    }
                    if (adTemplate.background.gradient.extendedSpec.primaryResource != null) {
                        preloadResources.add(adTemplate.background.gradient.extendedSpec.primaryResource);
                    }
                    if (adTemplate.background.gradient.extendedSpec.secondaryResource != null) {
                        preloadResources.add(adTemplate.background.gradient.extendedSpec.secondaryResource);
                    }

                    // As with the footer, tracking must be non-null because its events are
                    // iterated below.
                    trackingProviders.add(adTemplate.background.gradient.extendedSpec.tracking);
                    if (adTemplate.background.gradient.extendedSpec.extraTracking != null) {
                        trackingProviders.add(adTemplate.background.gradient.extendedSpec.extraTracking);
                    }
                }
            }
            // Each provider's events list and each event's content are read without checks; one
            // event may add a URL, a resource list, tracker resources and both halves of a pair.
            for (ExtraData trackingProvider : trackingProviders) {
                for (TrackingEvent trackingEvent : trackingProvider.events) {
                    if (trackingEvent.content.url != null) {
                        preloadResources.add(trackingEvent.content.url);
                    }
                    if (trackingEvent.content.resourceList != null) {
                        // When resourceList is set, its urls list must be non-null for addAll.
                        preloadResources.addAll(trackingEvent.content.resourceList.urls);
                    }
                    if (trackingEvent.content.tracker != null && trackingEvent.content.tracker.resources != null) {
                        preloadResources.addAll(trackingEvent.content.tracker.resources);
                    }
                    if (trackingEvent.content.resourcePair != null && trackingEvent.content.resourcePair.first != null) {
                        preloadResources.add(trackingEvent.content.resourcePair.first);
                    }
                    if (trackingEvent.content.resourcePair != null && trackingEvent.content.resourcePair.second != null) {
                        preloadResources.add(trackingEvent.content.resourcePair.second);
                    }
                }
            }
        }
        // A new ArrayList is built on every call.
        return preloadResources;
    }

    /**
     * Recomputes the preload list on each call. Arguments follow the constructor's parameter
     * order, not the field order here (version comes before impressionType, lifetimeType and
     * timestampMs), so a new field must go at its matching constructor position.
     */
    public final AdContent build() {
        return new AdContent(
                id,
                format,
                label,
                durationMs,
                version,
                impressionType,
                lifetimeType,
                timestampMs,
                tracks,
                impressionRatio,
                movieSize,
                priority,
                playerType,
                timeRange,
                sdkRedirectType,
                openUrlRedirectType,
                iconUrl,
                iconTitle,
                skipUrls,
                trackingUrls,
                repeatCount,
                movieUrl,
                fallbackMovieUrl,
                endCardUrl,
                bannerUrl,
                pageUrl,
                landingUrl,
                extra,
                title,
                description,
                buttonLabel,
                linkText,
                clickEvents,
                beaconElements,
                linkElements,
                viewRatio,
                onClick,
                onView,
                elements,
                viewability,
                caption,
                collectResources());
    }
}
