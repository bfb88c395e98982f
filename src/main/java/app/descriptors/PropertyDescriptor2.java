package app.descriptors;

import kotlin.reflect.KCallable;

/**
 * 属性描述2
 */
public interface PropertyDescriptor2<V> extends KCallable<V>  {
    boolean isConst();

    boolean isLateinit();

    /**
     * Property accessors are modelled as function descriptors of the property type.
     */
    interface PropertyAccessor<V> extends FunctionDescriptor<V> { }
}
