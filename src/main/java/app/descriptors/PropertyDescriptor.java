package app.descriptors;

import app.annotations.Empty;
import app.callables.BoundCallable;

/**
 * 属性描述
 */
public interface PropertyDescriptor<V> extends DelegatedPropertyDescriptor<V>, PropertyDescriptor2<V> {
    PropertySetter<V> getSetter();

    /**
     * The setter is a BoundCallable from V to Empty and also a function descriptor.
     */
    interface PropertySetter<V> extends SimpleFunctionDescriptor<V>, BoundCallable<V, Empty> { }
}
