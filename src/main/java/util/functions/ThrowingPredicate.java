package util.functions;

/**
 * Represents a predicate with one argument that checks certain condition.
 * @param <T> The type of condition argument.
 */
@FunctionalInterface
public interface ThrowingPredicate<T> {
    /**
     * Checks certain condition over the argument.
     * @param t The argument over which the condition is checked.
     * @return {@literal true} if the condition on {@code t} is {@code true}; otherwise {@literal false}.
     * @throws Exception An error occurred while checking condition over {@code t}.
     */
    boolean test(T t) throws Exception;
}
