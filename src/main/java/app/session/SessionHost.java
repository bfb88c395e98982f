package app.session;

import org.json.JSONObject;

import app.task.CallbackTask;

/**
 * Session whose state the app.task queue publishes; keeps the last payload it delivered.
 */
public class SessionHost implements CallbackTask.TaskHost {
    /**
     * Null until something assigns it, so readers must handle null.
     */
    public JSONObject lastPayload;
}
