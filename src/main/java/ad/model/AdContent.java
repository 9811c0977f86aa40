/*
 * Describes one delivered ad: identity, timing, media and tracking URLs, creative assets, and a
 * set of display templates. Instances are immutable after construction. The lookup methods search
 * the stored lists linearly. findTemplate resolves a template name to an id through templateRefs,
 * then finds the template with that id in templates. collectAssets, findAsset and getEventsFor
 * read assets and events by AssetKey. hasTracker matches a cache entry against the tracker URLs.
 * The nested enums convert integer codes with fromCode, which throws AdException on an unknown
 * code. The nested classes are mutable field holders for template elements.
 */
package ad.model;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.storage.CacheKeys;
import asset.AssetKey;
import asset.AssetSpec;
import asset.EventEntry;
import com.five_corp.ad.AdType;
import com.five_corp.ad.internal.exception.AdException;
import ad.error.AudioErrorCode;
import extra.ExtraData;
import imageloader.CacheEntry;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import tracker.TrackerSpec;

/**
 * アドコンテンツ
 */
@AnyThread
public final class AdContent {

    @NonNull
    public final String id;

    /**
        アドのタイプ
     */
    public final AdType type;

    @NonNull
    public final String token;

    @Nullable
    public final Long startTimeMs;

    @NonNull
    public final VersionTriple loadOptions;

    @NonNull
    public final ImpressionType playbackOptions;

    @NonNull
    public final LifetimeType displayOptions;

    public final Long expireTime;
    /**
     * Inside this class the simple name TimeRange resolves to the nested AdContent.TimeRange
     * declared below, not to the package-level type written out in full for moviePlayer.
     */
    public final List<TimeRange> timeRanges;
    public final double volume;
    public final MovieSize movieMode;
    public final Integer priority;

    /**
     * Read by isPartialCacheMovie, which needs it to equal PARTIAL_CACHE_PLAYER.
     */
    @NonNull
    public final MoviePlayerType cachePolicy;
    /**
     * isPartialCacheMovie also requires this to be non-null, besides the type and policy checks.
     */
    @Nullable
    public final ad.model.TimeRange moviePlayer;

    @Nullable
    public final SdkRedirectType layout;

    @Nullable
    public final OpenUrlRedirectType cacheState;

    @Nullable
    public final String clickUrl;

    @Nullable
    public final String impressionUrl;

    @NonNull
    public final List<String> trackingUrls;

    @NonNull
    public final List<String> errorUrls;

    /**
     リトライする回数
     */
    public final int retryCount;

    /**
     サムネイル
     */
    @NonNull
    public final CacheUrl thumbnail;

    @Nullable
    public final CacheUrl cover;

    @Nullable
    public final CacheUrl icon;

    @Nullable
    public final CacheUrl logo;

    @Nullable
    public final CacheUrl image;

    /*
     広告のタイトル
     */
    @Nullable
    public final String title;

    @Nullable
    public final Object extras;

    /**
     広告の説明
     */
    @Nullable
    public final String description;

    @Nullable
    public final String ctaText;

    @Nullable
    public final String ctaUrl;

    @Nullable
    public final String extra;

    /**
     * Maps template names to numeric ids; findTemplate reads it first and returns null when it is
     * null.
     */
    @Nullable
    public final List<TemplateRef> templateRefs;

    /**
     * Searched by id after a name has been resolved through templateRefs; findTemplate returns
     * null when it is null.
     */
    @Nullable
    public final List<AdTemplate> templates;

    /**
     * Each entry's key ties it to an asset; collectAssets and getEventsFor select entries by that
     * key.
     */
    @Nullable
    public final List<EventEntry> events;

    public final double duration;

    @Nullable
    public final AssetSpec primaryAsset;

    @Nullable
    public final AssetSpec secondaryAsset;

    /**
     * Searched by findAsset and merged into collectAssets; entries whose key is null are skipped
     * there.
     */
    @Nullable
    public final List<AssetSpec> assets;

    @Nullable
    public final MoatConfig moat;

    @NonNull
    public final String version;

    /**
     * hasTracker turns each element into a cache key with CacheKeys.keyFor and compares it with a
     * cache entry's key.
     */
    @Nullable
    public final List<CacheUrl> trackers;

    /**
     * Stores every argument exactly as given, with no validation, so the NonNull annotations are
     * not enforced here. The list arguments are kept by reference, so later changes to them by the
     * caller show through this object.
     */
    public AdContent(String id, AdType type, String token, Long startTimeMs, VersionTriple loadOptions,
            ImpressionType playbackOptions, LifetimeType displayOptions, Long expireTime, List<TimeRange> timeRanges,
            double volume, MovieSize movieMode, Integer priority, MoviePlayerType cachePolicy,
            ad.model.TimeRange moviePlayer, SdkRedirectType layout, OpenUrlRedirectType cacheState, String clickUrl,
            String impressionUrl, List<String> trackingUrls, List<String> errorUrls, int retryCount,
            CacheUrl thumbnail, CacheUrl cover, CacheUrl icon, CacheUrl logo, CacheUrl image, String title,
            Object extras, String description, String ctaText, String ctaUrl, String extra,
            List<TemplateRef> templateRefs, List<AdTemplate> templates, List<EventEntry> events, double duration,
            AssetSpec primaryAsset, AssetSpec secondaryAsset, List<AssetSpec> assets, MoatConfig moat,
            String version, List<CacheUrl> trackers) {
        this.id = id;
        this.type = type;
        this.token = token;
        this.startTimeMs = startTimeMs;
        this.loadOptions = loadOptions;
        this.playbackOptions = playbackOptions;
        this.displayOptions = displayOptions;
        this.expireTime = expireTime;
        this.timeRanges = timeRanges;
        this.volume = volume;
        this.movieMode = movieMode;
        this.priority = priority;
        this.cachePolicy = cachePolicy;
        this.moviePlayer = moviePlayer;
        this.layout = layout;
        this.cacheState = cacheState;
        this.clickUrl = clickUrl;
        this.impressionUrl = impressionUrl;
        this.trackingUrls = trackingUrls;
        this.errorUrls = errorUrls;
        this.retryCount = retryCount;
        this.thumbnail = thumbnail;
        this.cover = cover;
        this.icon = icon;
        this.logo = logo;
        this.image = image;
        this.title = title;
        this.extras = extras;
        this.description = description;
        this.ctaText = ctaText;
        this.ctaUrl = ctaUrl;
        this.extra = extra;
        this.templateRefs = templateRefs;
        this.templates = templates;
        this.events = events;
        this.duration = duration;
        this.primaryAsset = primaryAsset;
        this.secondaryAsset = secondaryAsset;
        this.assets = assets;
        this.moat = moat;
        this.version = version;
        this.trackers = trackers;
    }

    /**
     * 名前に対応するテンプレートを探す (同名が複数あれば最後のものを使う)
     */
    @Nullable
    public static AdTemplate findTemplate(@Nullable final AdContent adContent, @Nullable final String name) {
        // If either lookup list is absent, no name can be resolved, so the method returns null
        // rather than failing.
        if (adContent == null || adContent.templateRefs == null || adContent.templates == null) {
            return null;
        }
        if (name == null) {
            return null;
        }
        // Stays null until a reference with a matching name is found; a null here after the loop
        // means the name is unknown.
        Integer foundId = null;
        // The loop never breaks, so a later match overwrites an earlier one. For refs ("main",1)
        // and ("main",3), foundId ends as 3.
        for (final TemplateRef templateRef : adContent.templateRefs) {
            if (name.equals(templateRef.name)) {
                // The primitive int id is boxed here, so the equals call below compares Integer
                // values rather than references.
                foundId = templateRef.id;
            }
        }
        if (foundId == null) {
            return null;
        }
        // Unlike the name pass, this returns the first template with the id. Templates whose id is
        // null cannot match, because foundId is non-null.
        for (final AdTemplate template : adContent.templates) {
            if (foundId.equals(template.id)) {
                return template;
            }
        }
        return null;
    }

    /**
     * アセットとイベントが参照するアセットキーの一覧
     */
    @NonNull
    public final Set<AssetKey> collectAssets() {
        // A HashSet, so a key used by both an asset and an event, or by several events, appears
        // only once in the result.
        final Set<AssetKey> result = new HashSet<>();

        if (assets != null) {
            for (final AssetSpec spec : assets) {
                // Assets and events without a key contribute nothing.
                if (spec.key != null) {
                    result.add(spec.key);
                }
            }
        }

        if (events != null) {
            for (final EventEntry entry : events) {
                if (entry.key != null) {
                    result.add(entry.key);
                }
            }
        }
        // The result is a new set on every call, so the caller may change it without affecting
        // this object.
        return result;
    }

    /**
     * キーに一致するアセットを取得する
     * @param assetKey アセットのキー
     */
    @Nullable
    public final AssetSpec findAsset(@NonNull final AssetKey assetKey) {
        // With no asset list, every key lookup misses.
        if (assets == null) {
            return null;
        }
        // Returns the first asset whose key matches; later duplicates are never reached.
        for (final AssetSpec asset : assets) {
            if (assetKey.equals(asset.key)) {
                return asset;
            }
        }
        return null;
    }

    /**
     * トラッカーが存在するか確認する
     * @param cacheEntry トラッカー
     */
    public final boolean hasTracker(@NonNull final CacheEntry cacheEntry) {
        // With no tracker list, nothing matches.
        if (trackers == null) {
            return false;
        }
        for (CacheUrl cacheUrl : trackers) {
            // The key is recomputed for every tracker on every call, so cost grows linearly with
            // the tracker count.
            String cacheAddress = CacheKeys.keyFor(cacheUrl);
            if (cacheEntry.cacheKey.equals(cacheAddress)) {
                return true;
            }
        }
        return false;
    }

    /**
     * コンテンツのイベント一覧を取得する
     *
     * @param key - key for asset
     * @return - list of event handlers
     */
    @NonNull
    public final List<EventEntry> getEventsFor(@NonNull final AssetKey key) {
        // Returns the shared immutable empty list here, while the path below returns a fresh
        // mutable ArrayList, so callers should not add to the result.
        if (events == null) {
            return Collections.emptyList();
        }
        List<EventEntry> result = new ArrayList<>();
        // Keeps the original order of events and includes every match, so one key can return
        // several handlers.
        for (EventEntry e: events) {
            if (key.equals(e.key)) {
                result.add(e);
            }
        }
        return result;
    }

    /**
     * 部分キャッシュ動画かどうか
     */
    public final boolean isPartialCacheMovie() {
        // All three conditions must hold. A MOVIE ad with PARTIAL_CACHE_PLAYER but a null
        // moviePlayer is not treated as partial-cache.
        return type == AdType.MOVIE &&
                cachePolicy == MoviePlayerType.PARTIAL_CACHE_PLAYER &&
                moviePlayer != null;
    }

    /**
     Moatの設定をいつ呼び出すか
     */
    public enum MoatStartTiming {
        /**
         * Wire codes are 0 and 1; fromCode maps them back.
         */
        OnLoad(0),
        Impression(1),
        ;

        final int code;

        MoatStartTiming(final int code) {
            this.code = code;
        }

        @NonNull
        public static MoatStartTiming fromCode(final int code) throws AdException {
            // Linear scan over the constants. Any code other than 0 or 1 falls through to the
            // exception, which carries the rejected code.
            for (final MoatStartTiming cand : MoatStartTiming.values()) {
                if (cand.code == code) {
                    return cand;
                }
            }
            throw new AdException(AudioErrorCode.ENUM_UNKNOWN_MOAT_TRACKING_START_TIMING, code);
        }
    }

    /**
     * One labelled URL inside MoatTracking.urls; both parts may be null.
     */
    public static final class UrlPair {
        @Nullable
        public String label;
        @Nullable
        public String url;
    }

    /**
     * Timing comes from MoatStartTiming.fromCode; the URLs are kept as label and url pairs.
     */
    public static final class MoatTracking {
        @Nullable
        public MoatStartTiming timing;
        @Nullable
        public String name;
        @Nullable
        public List<UrlPair> urls;
    }

    /**
     * Wrapper stored in the moat field; tracking may be null when no tracking is configured.
     */
    public static final class MoatConfig {
        @Nullable
        public MoatTracking tracking;
    }

    @AnyThread
    public static final class AdBackground {
        /** 背景色 */
        @NonNull
        public String color = "FF000000";
        @Nullable
        public Gradient gradient;
        @Nullable
        public AdContainer mask;
        @Nullable
        public ExitSoundSpec transition;
        /**
         * All parts except color are optional and start as null.
         */
        @Nullable
        public FullScreenSetting sourceType;
    }

    /**
     * A template whose id is matched by findTemplate against TemplateRef.id. Each element slot is
     * optional, and unused slots stay null.
     */
    public static final class AdTemplate {
        /**
         * Boxed and possibly null; a template with a null id can never be returned by
         * findTemplate.
         */
        public Integer id;
        @Nullable
        public PositionPair position;
        @Nullable
        public BeginElement begin;
        @Nullable
        public ImageElement image;
        @Nullable
        public VideoElement video;
        @Nullable
        public ButtonElement button;
        @Nullable
        public ShapeElement shape;
        @Nullable
        public PostMovie postMovie;
        @Nullable
        public FinishElement finish;
        @Nullable
        public ExtraData tracking;

        @Nullable
        public AdBackground background;

        /**
         * Visual effect applied by a Trigger; the codes are 0 to 2.
         */
        public enum EffectType {
            NONE(0),
            FADE_IN(1),
            SCALE(2),
            ;

            final int code;

            EffectType(final int code) {
                this.code = code;
            }

            @NonNull
            public static EffectType fromCode(final int code) throws AdException {
                for (final EffectType cand : EffectType.values()) {
                    if (cand.code == code) {
                        return cand;
                    }
                }
                throw new AdException(AudioErrorCode.ENUM_UNKNOWN_EFFECT_TYPE, code);
            }
        }

        /**
         * Both ends default to NONE, so an unset position never holds null.
         */
        public static final class PositionPair {
            @NonNull
            public ElementPosition start = ElementPosition.NONE;
            @NonNull
            public ElementPosition end = ElementPosition.NONE;
        }

        /**
         テンプレートの描画クリックアクション
         */
        public enum ClickType {
            NONE(0),
            PAUSE_RESUME(1),
            REDIRECT(2),
            PLAY_IN_FULLSCREEN(3),
            TOGGLE_SOUND(4),
            ;

            final int code;

            ClickType(final int code) {
                this.code = code;
            }

            @NonNull
            public static ClickType fromCode(final int code) throws AdException {
                for (final ClickType cand : ClickType.values()) {
                    if (cand.code == code) {
                        return cand;
                    }
                }
                throw new AdException(AudioErrorCode.ENUM_UNKNOWN_CLICK_TYPE, code);
            }
        }

        /**
         テンプレートの位置
         */
        public enum ElementPosition {
            NONE(0),
            TOP_LEFT(1),
            TOP_RIGHT(2),
            BOTTOM_LEFT(3),
            BOTTOM_RIGHT(4),
            ;

            public final int code;

            ElementPosition(final int code) {
                this.code = code;
            }

            @NonNull
            public static ElementPosition fromCode(final int code) throws AdException {
                for (final ElementPosition cand : ElementPosition.values()) {
                    if (cand.code == code) {
                        return cand;
                    }
                }
                throw new AdException(AudioErrorCode.ENUM_UNKNOWN_POSITION, code);
            }
        }

        public enum PostMovieLayout {
            NONE(0),
            OS_PROMPT(1),
            HTML_PROMPT(2),
            LAST_FRAME(3),
            ;

            public final int code;

            PostMovieLayout(final int code) {
                this.code = code;
            }

            @NonNull
            public static PostMovieLayout fromCode(final int code) throws AdException {
                for (final PostMovieLayout cand : PostMovieLayout.values()) {
                    if (cand.code == code) {
                        return cand;
                    }
                }
                throw new AdException(AudioErrorCode.ENUM_UNKNOWN_POST_MOVIE_LAYOUT_TYPE, code);
            }
        }

        public enum PostMovieEvent {
            NONE(0),
            REPLAY_WITH_BEACON(1),
            REPLAY_WITHOUT_BEACON(2),
            ;

            public final int code;

            private PostMovieEvent(final int code) {
                this.code = code;
            }

            /**
             * This fromCode carries no NonNull annotation, but it still either returns a constant
             * or throws; it never returns null.
             */
            public static PostMovieEvent fromCode(final int code) throws AdException {
                for (final PostMovieEvent cand : PostMovieEvent.values()) {
                    if (cand.code == code) {
                        return cand;
                    }
                }
                throw new AdException(AudioErrorCode.ENUM_UNKNOWN_POST_MOVIE_EVENT_TYPE, code);
            }
        }

        /**
         * delayMs and name may be null; effect defaults to NONE.
         */
        public static final class Trigger {
            @Nullable
            public Long delayMs;
            @Nullable
            public String name;

            @NonNull
            public EffectType effect = EffectType.NONE;
        }

        /**
         ボタンの挙動を設定する
         */
        public static final class ClickAction {
            /**
             * Defaults to NONE so an action with no configured type does nothing rather than
             * holding null.
             */
            @NonNull
            public ad.model.AdContent.AdTemplate.ClickType type = ClickType.NONE;

            /**
             * Starts at 0 but is Nullable, so it can still be set to null later.
             */
            @Nullable
            public Integer repeat = 0;
        }

        public static final class ButtonLabels {
            @Nullable
            public String imageUrl;

            @Nullable
            public String altText;

            @Nullable
            public String label;

            @Nullable
            public String text;
        }

        /**
         * Shared by the three visibility settings in VisibilityConfig; codes 0 to 3.
         */
        public enum ShowButtonType {
            NONE(0),
            ALL_TIME(1),
            AFTER_VIEW_THROUGH(2),
            BEFORE_VIEW_THROUGH(3),
            ;

            final int code;

            ShowButtonType(final int code) {
                this.code = code;
            }

            @NonNull
            public static ShowButtonType fromCode(final int code) throws AdException {
                for (final ShowButtonType cand : ShowButtonType.values()) {
                    if (cand.code == code) {
                        return cand;
                    }
                }
                throw new AdException(AudioErrorCode.ENUM_UNKNOWN_SHOW_BUTTON_TYPE, code);
            }
        }

        /**
         * event and layout carry no default and stay null until assigned.
         */
        public static final class PostMovie {
            public PostMovieEvent event;
            public PostMovieLayout layout;
            @Nullable
            public ButtonLabels label;
            @Nullable
            public TrackerSpec tracker;
            @Nullable
            public Geometry geometry;
        }

        public static final class FinishElement {
            @Nullable
            public VisibilityConfig visibility;
            @Nullable
            public ClickAction action;
        }

        /**
         * Holds an optional bounds and offset rectangle plus optional x and y coordinates.
         */
        public static final class Geometry {
            @Nullable
            public Rect2 bounds;
            @Nullable
            public Rect2 offset;
            /**
             * Both coordinates are declared together and are both Nullable.
             */
            @Nullable
            public Integer x, y;
        }

        public static final class BeginElement {
            @Nullable
            public VisibilityConfig visibility;
            @Nullable
            public ClickAction action;
        }

        public static final class ImageElement {

            @Nullable
            public VisibilityConfig visibility;

            @Nullable
            public ClickAction action;

            public Integer zIndex;

            @Nullable
            public String alt;

            @Nullable
            public String url;

            @Nullable
            public CacheUrl post;

            @Nullable
            public CacheUrl pre;

            @Nullable
            public String name;

            @Nullable
            public String caption;

            /**
             * Starts as an empty list rather than null, though it may still be set to null.
             */
            @Nullable
            public List<CacheUrl> children = new ArrayList<>();
        }

        public static final class ShapeElement {
            @Nullable
            public VisibilityConfig visibility;
            @Nullable
            public ClickAction action;
            @Nullable
            public Trigger style;
        }

        public static final class ButtonElement {
            @Nullable
            public VisibilityConfig visibility;
            @Nullable
            public ClickAction action;
            @Nullable
            public TextElement text;
            @Nullable
            public Trigger style;
        }

        /**
         * The sides are boxed Integers, so an unset side is null rather than 0.
         */
        public static final class Rect2 {
            public Integer left;
            public Integer top;
            public Integer right;
            public Integer bottom;
        }

        public static final class VideoElement {
            @Nullable
            public VisibilityConfig visibility;

            @Nullable
            public ClickAction action;

            /**
             * The time range and dimensions are boxed, so each may be null when not supplied.
             */
            public Integer startMs;

            public Integer endMs;

            public Integer width;

            public Integer height;

            @Nullable
            public String src;

            @Nullable
            public String poster;

            @Nullable
            public String codec;

            /**
             * Starts as an empty list rather than null.
             */
            @Nullable
            public List<CacheUrl> tags = new ArrayList<>();
        }

        public static final class TextElement {
            @Nullable
            public Integer size;


            @Nullable
            public String text;
            @Nullable
            public String font;
            @Nullable
            public String color;

            @Nullable
            public CacheUrl align;

            @Nullable
            public CacheUrl border;
            @Nullable
            public CacheUrl margin;

            /**
             * Starts empty so callers can add lines without a null check, unless it is reassigned.
             */
            @Nullable
            public List<CacheUrl> lines = new ArrayList<>();
        }

        /**
         * All three buttons default to hidden-type NONE and to the same scale.
         */
        public static final class VisibilityConfig {
            public ShowButtonType ctaVisibility = ShowButtonType.NONE;
            public ShowButtonType skipVisibility = ShowButtonType.NONE;
            public ShowButtonType replayVisibility = ShowButtonType.NONE;
            public Double ctaScale = 0.09375;      // 24 / 256
            public Double skipScale = 0.09375;      // 24 / 256
            public Double replayScale = 0.09375;      // 24 / 256

            public VisibilityConfig() {
            }
        }
    }

    /**
     テンプレート名とテンプレートIDの対応
     */
    public static final class TemplateRef {
        /**
         * Compared with String.equals against the requested name in findTemplate; duplicates are
         * allowed, and the last one wins.
         */
        public final String name;
        /**
         * A primitive int, so every reference has an id; it is boxed when compared against
         * AdTemplate.id.
         */
        public final int id;

        public TemplateRef(String name, int id) {
            this.name = name;
            this.id = id;
        }
    }

    /**
     * Plain mutable start and end values; nothing here checks that start is at most end.
     */
    public static final class TimeRange {
        public long start;
        public long end;
    }

    /**
     * Unlike the other enums, this one has no fromCode, and its code is package-private.
     */
    public enum SettingState {
        UNSPECIFIED(0),
        ENABLED(1),
        DISABLED(2),
        ;

        final int code;

        SettingState(final int code) {
            this.code = code;
        }
    }
}
