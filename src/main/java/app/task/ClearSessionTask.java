/*
 * Forgets the host's last payload, so the next CacheUpdateTask notifies subscribers even for an
 * identical payload.
 */
package app.task;

import app.session.SessionHost;

public final class ClearSessionTask extends CallbackTask {

    public ClearSessionTask(TaskHost taskHost) {
        super(taskHost);
    }

    @Override
    public final String doInBackground(Object[] params) {
        ((SessionHost) this.host).lastPayload = null;
        return null;
    }
}
