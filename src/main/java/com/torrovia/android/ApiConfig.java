package com.torrovia.android;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static holder for endpoint parts and the URL builders for conversion, impression and affiliate
 * redirect requests. The endpoint fields must be assigned before any builder runs.
 */
public class ApiConfig
{
    protected static String clickScheme;
    protected static String clickAuthority;
    protected static String clickPath;
    protected static String impressionScheme;
    protected static String impressionAuthority;
    protected static String impressionPath;
    protected static String redirectScheme;
    protected static String redirectAuthority;
    protected static String redirectPath;
    protected static String keywordScheme;
    protected static String keywordAuthority;
    protected static String keywordPath;
    protected static String baseScheme;
    protected static String baseAuthority;
    protected static String basePath;

    // 端末・アプリ情報のキャッシュ
    private static HashMap<String, String> infoCache = null;

    public static Uri buildBaseUri() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(baseScheme);
        builder.authority(baseAuthority);
        builder.path(basePath);
        return builder.build();
    }

    /**
     * 指定された範囲のティアの長さに基いて、設定の塊（Map）のキーをマッチ試行、
     * ヒットすればそれを返却する
     * @param config 設定のマップ
     * @param maxTierWidth まだ検査でき得る最大のティア幅
     * @param originTiers 検査するホスト名のティアの配列
     * @param leftTiers ホスト名の後ろに繋げるパス部分の文字列（null可）
     * @return 設定のマップ（見つからなければnull）
     */
    private static JSONObject findMatchingNode(JSONObject config, int maxTierWidth, String[] originTiers, String leftTiers) {
        for(int i = maxTierWidth; i >= 2; i--) {
            String tierKey = util.Utils.join(Arrays.copyOfRange(originTiers, originTiers.length - i, originTiers.length), ".");
            if(leftTiers != null) {
                tierKey += leftTiers;
            }

            // If a key exists but does not hold an object, the error is logged and the next
            // narrower suffix is tried.
            if(config.has(tierKey)) {
                try {
                    return config.getJSONObject(tierKey);
                }
                catch(JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 変換設定のJSONの構造を探索し、リクエストされたURLに対応する／マッチする変換設定を取得する
     * @param config 変換設定そのものの読み込み済みJSONオブジェクト（既に取得できている前提）
     * @param host 評価するURLのホスト名
     * @param path 評価するURLのパス
     * @param defaultTierWidth ホスト名評価で使用する、デフォルトの設定ティア幅
     * @return 変換設定JSONのノードオブジェクト（見つからなければnull）
     */
    private static JSONObject findRuleNode(JSONObject config, String host, String path, int defaultTierWidth) {
        //先ずホスト名をマッチ／ヒットさせる
        String[] originTiers = host.split(Pattern.quote("."), 0);
        // Caps the width at the host's tier count. A one-tier host gives width 1, so no host key
        // is tried and the result is null.
        int tierWidth = originTiers.length < defaultTierWidth ? originTiers.length : defaultTierWidth;

        //先ず末尾/の省略有無を吸収
        if(path.length() > 1 && path.charAt(path.length() - 1) == '/') {
            // A lone "/" has length 1 and is kept as it is.
            path = path.substring(0, path.length() - 1);
        }
        //パスを区切り文字毎に取り出す
        String[] pathTiers = path.split("/", 0);

        //深さとリストから、複数階層を繋いだものとしてjsonのキーマッチング
        for(int i = Math.min(pathTiers.length - 1, 4); i >= 1; i--) {
            // The longest path prefix is tried first. For "/a/b/" the slash is trimmed and the
            // split gives ["", "a", "b"]. Then i = 2 yields "/a/b" and i = 1 yields "/a", each
            // appended to a host suffix such as "example.com/a". At most the first four segments
            // take part.
            JSONObject ruleNode = findMatchingNode(config, tierWidth, originTiers, util.Utils.join(Arrays.copyOfRange(pathTiers, 0, i + 1), "/"));
            if(ruleNode != null) {
                return ruleNode;
            }
        }

        //パスを付けずにホスト名のみでリトライ
        JSONObject ruleNode = findMatchingNode(config, tierWidth, originTiers, null);
        // A host-only match is the fallback once every path prefix has missed.
        if(ruleNode != null) {
            return ruleNode;
        }

        return null;
    }

    private String getSdkVersion() {
        return TrackingState.getSdkVersion();
    }

    /**
     * 追跡に必要な情報を各種プラットフォームから集める
     * @return 各種プラットフォームから集めた情報を名前つきでまとめたマップ
     */
    private HashMap<String, String> collectDeviceInfo(Context context) {
        // The cache is filled once per process, but is not kept while an available advertising ID
        // has not been obtained yet. The context passed on the first call decides whether the app
        // identifier and advertising ID appear on every later call. All callers get the same map
        // instance once it is kept.
        synchronized (ApiConfig.class) {
            if(infoCache != null) {
                return infoCache;
            }

            infoCache = new HashMap<>();
            infoCache.put("_sdkVersion", getSdkVersion());

            if (context != null) {
                infoCache.put("_appIdentifier", context.getPackageName());
            }

            String locale = util.Utils.getLocale();
            if (locale != null) {
                infoCache.put("_locale", locale);
            }

            String deviceName = Build.DEVICE;
            if (deviceName != null) {
                infoCache.put("_deviceName", deviceName);
            }
            String deviceBrand = Build.BRAND;
            if (deviceBrand != null) {
                infoCache.put("_deviceBrand", deviceBrand);
            }
            String simOperator = util.Utils.getSimOperator(context);
            if (simOperator != null) {
                infoCache.put("_simOperator", simOperator);
            }

            infoCache.put("_deviceClass", "android");

            String deviceFamily = util.Utils.getDeviceFamily();
            if (deviceFamily != null) {
                infoCache.put("_deviceFamily", deviceFamily);
            }

            String deviceOsVersion = Build.VERSION.RELEASE;
            if (deviceOsVersion != null) {
                infoCache.put("_deviceOsVersion", deviceOsVersion);
            }

            infoCache.put("_deviceType", String.valueOf(util.Utils.getDeviceType(context)));

            if (context != null) {
                // The advertising ID and its flag are added together, and only when an ID was
                // obtained. "_adidf" is "1" when tracking is limited.
                if (util.Utils.isAdIdAvailable()) {
                    AdvertisingIdManager providerInstance = AdvertisingIdManager.getInstance(context);
                    String id = providerInstance.getAdvertisingId();
                    if (id != null) {
                        infoCache.put("_adid", id);
                        infoCache.put("_adidf", providerInstance.isAdTrackingLimited() ? "1" : "0");
                    }
                    else {
                        HashMap<String, String> partial = infoCache;
                        infoCache = null;
                        return partial;
                    }
                }
            }
        }
        return infoCache;
    }

    /**
     * Appends the cached device info, the optional "pl" platform value and the display metrics.
     * The display values are read again on every call and are not cached.
     */
    public synchronized Uri.Builder appendCommonParams(Context context, Uri.Builder builder, Boolean injectPLParameter) {
        HashMap<String, String> info = collectDeviceInfo(context);
        util.Utils.appendQueryParameters(builder, info);

        // "pl" is added only when a platform is set and the caller asks for it.
        if(TrackingState.getPlatform() != null && injectPLParameter) {
            builder.appendQueryParameter("pl", TrackingState.getPlatform());
        }

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(metrics);
        // Width and height are joined with the multiplication sign, e.g. "1080×1920". As a
        // non-ASCII character it is percent-encoded in the query.
        builder.appendQueryParameter("_displaySize", metrics.widthPixels + "×" + metrics.heightPixels);
        builder.appendQueryParameter("_displayDensity", Float.toString(metrics.density));
        return builder;
    }

    public Uri.Builder appendCommonParamsToUri(Context context, Uri baseUri, Boolean injectPLParameter) {
        Uri.Builder builder;

        if(baseUri != null) {
            builder = baseUri.buildUpon();
        }
        else {
            builder = new Uri.Builder();
        }

        return appendCommonParams(context, builder, injectPLParameter);
    }

    protected Uri buildConversionUri(Context context) {
        Uri.Builder builder = new Uri.Builder();

        builder.scheme(clickScheme);
        builder.authority(clickAuthority);
        builder.path(clickPath);

        // A null page ID is sent as the text "null", because String.valueOf receives an Integer
        // object.
        builder.appendQueryParameter("p", String.valueOf(TrackingState.getPageId()));

        if(TrackingState.getPtnSource() != null) {
            builder.appendQueryParameter("ptn", TrackingState.getPtnSource());
        }
        // The launch count is sent as "cnt" here, while the pixel URI sends the conversion count
        // under the same name.
        builder.appendQueryParameter("cnt", String.valueOf(TrackingState.getLaunchCount()));
        if(TrackingState.getTargetUrl() != null) {
            builder.appendQueryParameter("targetURL", TrackingState.getTargetUrl());
        }

        Uri.Builder extendedBuilder = appendCommonParams(context, builder, true);

        return extendedBuilder.build();
    }

    /**
     * Returns null in these cases: the URI has no host; the host ends in the excluded suffix and its query has "tag="
     * first or after "&"; no config is loaded; no rule matches; or a required JSON key is missing.
     */
    public Uri buildAffiliateUri(Context context, Uri targetUri, String referrer) {
        String host = targetUri.getHost();
        String urlPath = targetUri.getPath();
        String queryTargetUri = targetUri.getQuery();
        if(host == null) {
            return null;
        }

        //Amazonの特例除外
        if(host.endsWith("amazon.co.jp") && !util.Utils.isEmpty(queryTargetUri) && queryTargetUri.matches("^tag=.*|.*&tag=.*")) {
            //quit
            return null;
        }

        JSONObject config = TrackingState.getConfigJson();
        if(config == null) {
            return null;
        }

        Uri built = null;
        try {
            // "l" must hold a decimal integer string. It is the default host tier width.
            JSONObject ruleNode = findRuleNode(config, host, urlPath, Integer.parseInt(config.getString("l")));
            if(ruleNode == null) {
                return null;
            }

            Uri.Builder builder = new Uri.Builder();
            builder.scheme(redirectScheme);
            builder.authority(redirectAuthority);
            // The rule node must have "g", "a" and "m", and the config must have "p", "s", "r" and
            // "t". Any missing key ends in a logged JSONException and a null result.
            builder.path(redirectPath + "/" + ruleNode.getString("g"));
            builder.appendQueryParameter("pid", config.getString("p"));
            builder.appendQueryParameter("sid", config.getString("s"));
            builder.appendQueryParameter("aid", ruleNode.getString("a"));
            builder.appendQueryParameter("mid", ruleNode.getString("m"));
            if(config.has("ptn")) {
                builder.appendQueryParameter("vcptn", config.getString("ptn"));
            }
            if(ruleNode.has("sp")) {
                // A fixed placeholder goes in instead of the real value so that
                // appendQueryParameter does not encode it. After the full URI is built, it is
                // swapped for the raw "sp" value.
                builder.appendQueryParameter("sp", "SPREPLACE");
            }
            builder.appendQueryParameter("rid", config.getString("r"));
            builder.appendQueryParameter("isec", config.getString("t"));

            builder.appendQueryParameter("vcurl", targetUri.toString());

            // ckrefは512文字までに切り詰める
            if(referrer != null) {
                // Keeps at most the first 512 characters. A referrer of exactly 512 characters is
                // unchanged.
                if (referrer.length() >= 512) {
                    referrer = referrer.substring(0, 512);
                }
                builder.appendQueryParameter("ckref", referrer);
            }

            Uri.Builder extendedBuilder = appendCommonParams(context, builder, true);

            built = extendedBuilder.build();
            // String.replace swaps every occurrence of the placeholder in the whole URI string,
            // not only the "sp" parameter.
            if(ruleNode.has("sp")) {
                built = Uri.parse(
                    built.toString().replace("SPREPLACE", ruleNode.getString("sp"))
                );
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return built;
    }

    protected Uri buildPixelUri(Context context) {
        // Common parameters go in first, so in the query they come before "p", "ptn", "c" and the
        // rest. Scheme, authority and path are set afterwards on the same builder.
        Uri.Builder builder = appendCommonParamsToUri(context, null, true);

        builder.scheme(impressionScheme);
        builder.authority(impressionAuthority);
        builder.path(impressionPath);

        builder.appendQueryParameter("p", String.valueOf(TrackingState.getPrimaryId()));
        if(TrackingState.getPtnTarget() != null) {
            builder.appendQueryParameter("ptn", TrackingState.getPtnTarget());
        }
        Integer secondary = TrackingState.getSecondaryId();
        if(secondary == null) {
            // A missing secondary ID is sent as "0".
            secondary = 0;
        }
        builder.appendQueryParameter("c", String.valueOf(secondary));
        builder.appendQueryParameter("cnt", String.valueOf(TrackingState.getConversionCount()));
        if(TrackingState.getTargetUrl() != null) {
            builder.appendQueryParameter("targetURL", TrackingState.getTargetUrl());
        }

        return builder.build();
    }
}
