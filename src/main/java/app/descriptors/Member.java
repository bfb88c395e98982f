package app.descriptors;

/**
 * Marks the descriptors of variables.
 */
public interface Member {
}
