// Stand-in for the Repro SDK (not served, no network here): keeps everything it is given in public static fields, for a run to read.
package io.repro.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import io.repro.android.tracking.ViewContentProperties;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Repro {
    /** The token given to setup. */
    public static volatile String token;
    public static volatile String userId;
    public static volatile String pushRegistrationId;
    public static volatile boolean inAppMessagesOnForegroundTransition = true;
    /** String user profiles by key, the last value set. */
    public static final Map<String, String> userProfiles = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    /** Tracked events in order: event name and its properties (empty when none). */
    public static final List<Map.Entry<String, Map<String, Object>>> trackedEvents = new CopyOnWriteArrayList<>();
    /** trackViewContent calls in order: content id and its properties. */
    public static final List<Map.Entry<String, ViewContentProperties>> viewedContents = new CopyOnWriteArrayList<>();
    public static final List<Bundle> receivedPushNotifications = new CopyOnWriteArrayList<>();
    public static final List<String> openedNotifications = new CopyOnWriteArrayList<>();

    private Repro() {
    }

    public static void setup(Application application, String token) {
        Repro.token = token;
    }

    public static void disableInAppMessagesOnForegroundTransition() {
        inAppMessagesOnForegroundTransition = false;
    }

    public static void enableInAppMessagesOnForegroundTransition(Activity activity) {
        inAppMessagesOnForegroundTransition = true;
    }

    public static void setUserID(String userId) {
        Repro.userId = userId;
    }

    public static void setPushRegistrationID(String pushRegistrationId) {
        Repro.pushRegistrationId = pushRegistrationId;
    }

    public static void setStringUserProfile(String key, String value) {
        userProfiles.put(key, value);
    }

    public static void track(String name) {
        track(name, Collections.<String, Object>emptyMap());
    }

    public static void track(String name, Map<String, Object> properties) {
        trackedEvents.add(new AbstractMap.SimpleImmutableEntry<String, Map<String, Object>>(name, new LinkedHashMap<>(properties)));
    }

    public static void trackViewContent(String contentId, ViewContentProperties properties) {
        viewedContents.add(new AbstractMap.SimpleImmutableEntry<>(contentId, properties));
    }

    public static void markPushNotificationReceived(Context context, Bundle bundle) {
        receivedPushNotifications.add(bundle);
    }

    public static void trackNotificationOpened(String notificationId) {
        openedNotifications.add(notificationId);
    }
}
