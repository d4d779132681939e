// Stand-in for Firebase Cloud Messaging (Google's servers are not reachable here): makes a local
// registration token once per process and keeps the set of subscribed topics (readable by tests).
package com.google.firebase.messaging;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

public final class FirebaseMessaging {
    private static final String TOPIC_PREFIX = "/topics/";
    private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");

    private static FirebaseMessaging instance;

    private final Set<String> topics = new LinkedHashSet<>();
    private String token;

    private FirebaseMessaging() {
    }

    @NonNull
    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** The same token for the life of the process (until reset). */
    @NonNull
    public synchronized Task<String> getToken() {
        if (token == null) {
            token = makeToken();
        }
        return Tasks.forResult(token);
    }

    /** Fails with IllegalArgumentException for a topic name FCM would reject. */
    @NonNull
    public Task<Void> subscribeToTopic(@NonNull String topic) {
        String name = normalize(topic);
        if (name == null) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
        }
        synchronized (this) {
            topics.add(name);
        }
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> unsubscribeFromTopic(@NonNull String topic) {
        String name = normalize(topic);
        if (name == null) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
        }
        synchronized (this) {
            topics.remove(name);
        }
        return Tasks.forResult(null);
    }

    /** The topics subscribed to now, in order of subscription. */
    @NonNull
    public synchronized Set<String> getTopics() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(topics));
    }

    /** Forgets the topics and the token (for tests). */
    public synchronized void reset() {
        topics.clear();
        token = null;
    }

    private static String normalize(String topic) {
        if (topic == null) {
            return null;
        }
        String name = topic.startsWith(TOPIC_PREFIX) ? topic.substring(TOPIC_PREFIX.length()) : topic;
        return TOPIC_NAME.matcher(name).matches() ? name : null;
    }

    private static String makeToken() {
        SecureRandom random = new SecureRandom();
        byte[] id = new byte[16];
        byte[] body = new byte[105];
        random.nextBytes(id);
        random.nextBytes(body);
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        return encoder.encodeToString(id) + ":APA91b" + encoder.encodeToString(body);
    }
}
