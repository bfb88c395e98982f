/*
 * Kotlin callable that is also a Kotlin Function, exposing infix, inline, operator, external and
 * suspend modifiers.
 */
package app.descriptors;

import kotlin.Function;
import kotlin.reflect.KCallable;

/**
 * 函数描述
 */
public interface FunctionDescriptor<R> extends KCallable<R>, Function<R> {
    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isExternal();

    @Override
    boolean isSuspend();
}
