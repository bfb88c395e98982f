/*
 * Holds the subscriber names, the JSON payload and the request id that payload tasks pass to
 * callbacks.
 */
package app.task;

import java.util.HashSet;

import org.json.JSONObject;

import app.session.SessionHost;

public abstract class PayloadTask extends CallbackTask {
    public final HashSet<String> names;
    public final JSONObject json;
    public final long requestId;

    public PayloadTask(SessionHost sessionHost, HashSet<String> names, JSONObject json, long requestId) {
        super(sessionHost);
        // Copied so that later changes to the caller's set cannot alter who is notified.
        this.names = new HashSet<>(names);
        this.json = json;
        this.requestId = requestId;
    }
}
