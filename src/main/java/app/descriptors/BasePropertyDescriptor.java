/*
 * Kotlin callable base for property descriptors, adding const and lateinit flags and an accessor
 * type.
 */
package app.descriptors;

import kotlin.reflect.KCallable;

/**
 * 基础属性描述
 */
public interface BasePropertyDescriptor<V> extends KCallable<V>  {
    boolean isConst();

    boolean isLateinit();

    interface PropertyAccessor<V> extends FunctionDescriptor<V> { }
}
