package util.functions;

/**
 * Represents an operation that accepts single input argument
 * and returns result.
 * The operation may throw an exception.
 *
 * @param <T> The type of argument.
 * @param <R> The type of result.
 */
@FunctionalInterface
public interface ThrowingFunction<T, R> {
    /**
     * Applies a function to the specified argument.
     *
     * @param t Argument.
     * @return Function result.
     *
     * @throws Exception An error occurred while performing the task.
     */
    R apply(T t) throws Exception;
}
