/*
 * Property descriptor needing no receiver: the descriptor and its getter are zero-argument
 * functions returning the value, with a delegate lookup.
 */
package app.descriptors;

import kotlin.jvm.functions.Function0;

/**
 * 委托属性描述
 */
public interface DelegatedPropertyDescriptor<V> extends BasePropertyDescriptor<V>, Function0<V> {
    Object getDelegate();

    DelegatedGetter<V> getGetter();


    interface DelegatedGetter<V> extends PropertyAccessor<V>, Function0<V> { }
}
