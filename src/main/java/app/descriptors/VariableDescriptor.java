/*
 * Marker interface tagging variables as a kind of Member, declaring nothing further.
 */
package app.descriptors;

public interface VariableDescriptor extends Member { }
