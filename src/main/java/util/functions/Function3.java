package util.functions;

/**
 * Represents an operation that accepts three input arguments
 * and returns result.
 *
 * @param <T1> The type of first argument.
 * @param <T2> The type of second argument.
 * @param <T3> The type of third argument.
 * @param <R> The type of result.
 */
public interface Function3<T1, T2, T3, R> {

}
