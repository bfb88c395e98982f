/*
 * A queued logging event holding its source logger and arguments.
 */
package app.logging;

/**
 * 队列中的日志事件。
 */
public final class LogEvent implements LogRecord {
    public Object[] args;
    public org.slf4j.helpers.SubstituteLogger logger;
}
