package app.descriptors;

import app.callables.Callable;

/**
 * 委托属性描述
 */
public interface DelegatedPropertyDescriptor<V> extends PropertyDescriptor2<V>, Callable<V> {
    /**
     * Takes no instance, unlike the bound variant's getDelegate(T).
     */
    Object getDelegate();

    DelegatedGetter<V> getGetter();


    interface DelegatedGetter<V> extends PropertyAccessor<V>, Callable<V> { }
}
