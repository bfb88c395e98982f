package app.descriptors;

import app.annotations.Empty;

/**
 * 简单函数描述
 */
public interface SimpleFunctionDescriptor<V> extends FunctionDescriptor<Empty> {}
