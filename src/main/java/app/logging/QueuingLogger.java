/*
 * An AppLogger that turns each debug or error call into a LogEvent and appends it to a shared
 * queue, tagged with the wrapped substitute logger. The message text and throwable are not stored.
 */
package app.logging;

import java.util.Queue;

import app.log.AppLogger;

/**
 * 将日志事件集中到一个队列中。
 */
public final class QueuingLogger implements AppLogger {

    public final org.slf4j.helpers.SubstituteLogger logger;
    public final String name;
    public final Queue<LogEvent> events;

    public QueuingLogger(org.slf4j.helpers.SubstituteLogger logger, Queue<LogEvent> events) {
        this.logger = logger;
        // The name is read once here, so getName keeps returning it without asking the wrapped
        // logger again.
        this.name = logger.getName();
        this.events = events;
    }

    @Override
    public final void debug(String msg) {
        enqueue();
    }

    @Override
    public final void error(String msg) {
        enqueue();
    }

    @Override
    public final void error(String msg, Throwable t) {
        enqueue();
    }

    public final void enqueue() {
        LogEvent event = new LogEvent();
        System.currentTimeMillis();
        event.logger = logger;
        event.args = null;
        Thread.currentThread().getName();
        events.add(event);
    }

    @Override
    public final String getName() {
        return name;
    }
}
