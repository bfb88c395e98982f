package util.functions;

/**
 * Represents an operation that does not return result.
 * The operation may throw an exception.
 */
@FunctionalInterface
public interface ThrowingAction {

    /**
     * Runs the current task.
     *
     * @throws Exception An error occurred while performing the task.
     */
    void run() throws Exception;
}
