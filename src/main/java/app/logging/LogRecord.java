package app.logging;

/**
 * 日志记录（标记接口）。
 */
public interface LogRecord {
}
