package util.functions;

/**
 * Represents an operation that accepts four input arguments
 * and returns result.
 *
 * @param <T1> The type of first argument.
 * @param <T2> The type of second argument.
 * @param <T3> The type of third argument.
 * @param <T4> The type of fourth argument.
 * @param <R> The type of result.
 */
public interface Function4<T1, T2, T3, T4, R> {

}
