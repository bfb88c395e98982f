package util.functions;

/**
 * Marker interface with two type parameters.
 * @param <T1> The first type.
 * @param <T2> The second type.
 */
public interface BiMarker<T1, T2> {
}
