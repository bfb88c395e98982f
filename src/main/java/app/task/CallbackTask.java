/*
 * Base for tasks run one at a time. When a task finishes on the main thread, it clears its
 * executor's active slot and starts the next pending task.
 */
package app.task;

import android.os.AsyncTask;

public abstract class CallbackTask extends AsyncTask<Object, Void, String> {

    public final TaskHost host;

    public QueueHost executor;

    public CallbackTask(TaskHost host) {
        this.host = host;
    }

    @Override
    public void onPostExecute(String result) {
        QueueHost queueHost = this.executor;
        if (queueHost != null) {
            // Expects the SerialExecutor implementation of QueueHost.
            SerialExecutor schedulingExecutor = (SerialExecutor) queueHost;
            schedulingExecutor.active = null;
            schedulingExecutor.scheduleNext();
        }
    }

    public interface QueueHost {
    }

    public interface TaskHost {
    }
}
