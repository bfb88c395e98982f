/*
 * Property descriptor callable with a receiver instance; the descriptor and its getter both map an
 * instance to the value.
 */
package app.descriptors;

import kotlin.jvm.functions.Function1;

/**
 * 绑定属性描述
 */
public interface BoundPropertyDescriptor<T, V> extends BasePropertyDescriptor<V>, Function1<T, V> {
    Object getDelegate(T instance);

    BoundGetter<T, V> getGetter();


    interface BoundGetter<T, V> extends PropertyAccessor<V>,  Function1<T, V> { }
}
