package util.functions;

/**
 * Represents an operation that accepts two input arguments
 * and returns no result.
 * The operation may throw an exception.
 *
 * @param <T1> The type of first argument.
 * @param <T2> The type of second argument.
 */
@FunctionalInterface
public interface ThrowingBiConsumer<T1, T2> {

    /**
     * Performs the current task.
     *
     * @param t1 First argument.
     * @param t2 Second argument.
     *
     * @throws Exception An error occurred while performing the task.
     */
    void accept(T1 t1, T2 t2) throws Exception;
}
