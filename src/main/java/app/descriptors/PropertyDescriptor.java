package app.descriptors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 属性描述
 */
public interface PropertyDescriptor<V> extends DelegatedPropertyDescriptor<V>, BasePropertyDescriptor<V> {
    PropertySetter<V> getSetter();

    /**
     * The setter is a BoundCallable from V to Unit and also a function descriptor.
     */
    interface PropertySetter<V> extends SimpleFunctionDescriptor<V>, Function1<V, Unit> { }
}
