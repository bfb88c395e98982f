package util.functions;

/**
 * Represents an operation that accepts single input argument
 * and returns no result.
 * The operation may throw an exception.
 *
 * @param <T> The type of argument.
 */
@FunctionalInterface
public interface ThrowingConsumer<T> {
    /**
     * Performs the current task.
     *
     * @param t Argument.
     *
     * @throws Exception An error occurred while performing the task.
     */
    void accept(T t) throws Exception;
}
