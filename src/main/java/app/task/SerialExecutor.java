/*
 * Runs CallbackTasks strictly one after another on a single worker thread. scheduleNext takes the
 * head of pending as active and executes it, and each finished task calls scheduleNext again
 * through CallbackTask.onPostExecute.
 */
package app.task;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SerialExecutor implements CallbackTask.QueueHost {

    public final ArrayDeque<CallbackTask> pending = new ArrayDeque<>();
    public CallbackTask active = null;

    public final ThreadPoolExecutor executor;

    public final void scheduleNext() {
        // An empty deque leaves active null, so the chain stops until scheduleNext is called
        // again.
        this.active = this.pending.poll();
        CallbackTask task = this.active;
        if (task != null) {
            task.executeOnExecutor(this.executor);
        }
    }

    public SerialExecutor() {
        LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        this.executor = new ThreadPoolExecutor(1, 1, 1, timeUnit, linkedBlockingQueue);
    }
}
