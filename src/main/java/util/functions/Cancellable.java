package util.functions;

/**
 * Represents a method that can be used for cancellation.
 */
@FunctionalInterface
public interface Cancellable {

    /**
     * Performs cancellation of the target. The cancellation process may throw an exception.
     *
     * @throws Exception Cancellation failed.
     */
    void cancel() throws Exception;
}
