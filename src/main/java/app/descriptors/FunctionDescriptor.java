package app.descriptors;

import app.annotations.Annotated;

/**
 * 函数描述
 */
public interface FunctionDescriptor<R> extends Declaration<R>, Annotated<R> {
    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isExternal();

    @Override
    boolean isSuspend();
}
