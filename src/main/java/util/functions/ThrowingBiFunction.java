package util.functions;

/**
 * Represents an operation that accepts two input arguments
 * and returns result.
 * The operation may throw an exception.
 *
 * @param <T1> The type of first argument.
 * @param <T2> The type of second argument.
 * @param <R> The type of result.
 */
@FunctionalInterface
public interface ThrowingBiFunction<T1, T2, R> {

    /**
     * Applies a function to the specified argument pair of values.
     *
     * @param t1 First argument.
     * @param t2 Second argument.
     * @return Function result.
     *
     * @throws Exception An error occurred while performing the task.
     */
    R apply(T1 t1, T2 t2) throws Exception;
}
