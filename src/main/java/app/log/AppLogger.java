/*
 * Logger contract: debug and error messages, an error with a Throwable, and its name.
 */
package app.log;

/**
 * 应用内使用的日志接口。
 */
public interface AppLogger {
    void debug(String msg);

    void error(String msg);

    void error(String msg, Throwable t);

    String getName();
}
