/*
 * Pushes a JSON payload to named subscribers only when it differs from the last payload the
 * session host saw. doInBackground compares the payload and records it. onPostExecute, on the main
 * thread, calls onUpdate for matching subscribers and then lets the base class start the next
 * queued task.
 */
package app.task;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

import app.json.JsonUtils;
import app.registry.SubscriberRegistry;
import app.session.SessionHost;
import app.subscriber.Subscriber;

public final class CacheUpdateTask extends PayloadTask {
    @Override
    public final String doInBackground(Object[] params) {
        SessionHost sessionHost = (SessionHost) this.host;
        JSONObject payload = this.json;
        JSONObject old = sessionHost.lastPayload;
        if (JsonUtils.isEqual(payload, old)) {
            // Returning null makes onPostExecute skip every subscriber, so a repeated payload
            // produces no update.
            return null;
        }
        sessionHost.lastPayload = payload;
        return payload.toString();
    }

    @Override
    public final void onPostExecute(String result) {
        if (!TextUtils.isEmpty(result)) {
            SubscriberRegistry registry = SubscriberRegistry.instance;
            if (registry != null) {
                for (Subscriber subscriber : Collections.unmodifiableCollection(registry.subscribers)) {
                    if (this.names.contains(subscriber.name)) {
                        subscriber.callback.onUpdate(this.requestId, result);
                    }
                }
            }
        }
        // Runs even when nothing was sent, so the queue keeps moving.
        super.onPostExecute(result);
    }

    public CacheUpdateTask(SessionHost sessionHost, HashSet<String> names, JSONObject json, long requestId) {
        super(sessionHost, names, json, requestId);
    }
}
