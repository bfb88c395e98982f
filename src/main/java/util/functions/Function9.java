package util.functions;

/**
 * Represents an operation that accepts nine input arguments
 * and returns result.
 *
 * @param <T1> The type of first argument.
 * @param <T2> The type of second argument.
 * @param <T3> The type of third argument.
 * @param <T4> The type of fourth argument.
 * @param <T5> The type of fifth argument.
 * @param <T6> The type of sixth argument.
 * @param <T7> The type of seventh argument.
 * @param <T8> The type of eighth argument.
 * @param <T9> The type of ninth argument.
 * @param <R> The type of result.
 */
public interface Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> {

}
