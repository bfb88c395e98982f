/*
 * Sends a JSON payload to each registered subscriber whose name is in the task's set, calling
 * onNotify on the main thread with the request id. Unlike CacheUpdateTask it never checks the last
 * payload, so a repeated payload is delivered each time.
 */
package app.task;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

import app.registry.SubscriberRegistry;
import app.session.SessionHost;
import app.subscriber.Subscriber;

public final class NotifyTask extends PayloadTask {

    @Override
    public final String doInBackground(Object[] params) {
        return this.json.toString();
    }

    @Override
    public final void onPostExecute(String result) {
        SubscriberRegistry registry = SubscriberRegistry.instance;
        // With no registry instance nothing is sent, but the queue still advances below.
        if (registry != null) {
            for (Subscriber subscriber : Collections.unmodifiableCollection(registry.subscribers)) {
                if (this.names.contains(subscriber.name)) {
                    subscriber.callback.onNotify(this.requestId, result);
                }
            }
        }
        super.onPostExecute(result);
    }

    public NotifyTask(SessionHost sessionHost, HashSet<String> names, JSONObject json, long requestId) {
        super(sessionHost, names, json, requestId);
    }
}
