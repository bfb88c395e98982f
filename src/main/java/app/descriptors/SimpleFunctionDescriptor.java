package app.descriptors;

import kotlin.Unit;

/**
 * 简单函数描述
 */
public interface SimpleFunctionDescriptor<V> extends FunctionDescriptor<Unit> {}
