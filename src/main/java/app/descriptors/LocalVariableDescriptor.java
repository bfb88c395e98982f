/*
 * Marker interface tagging local variables as a kind of Member, declaring nothing further.
 */
package app.descriptors;

public interface LocalVariableDescriptor extends Member { }
