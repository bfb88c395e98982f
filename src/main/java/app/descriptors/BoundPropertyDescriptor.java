package app.descriptors;

import app.callables.BoundCallable;

/**
 * 绑定属性描述
 */
public interface BoundPropertyDescriptor<T, V> extends PropertyDescriptor2<V>, BoundCallable<T, V> {
    /**
     * Needs the receiver instance, unlike the unbound getDelegate() with no arguments.
     */
    Object getDelegate(T instance);

    BoundGetter<T, V> getGetter();


    interface BoundGetter<T, V> extends PropertyAccessor<V>,  BoundCallable<T, V> { }
}
