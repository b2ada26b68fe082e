package app.params;

import app.model.ParamSink;

/**
 * 填充参数工具
 */
@FunctionalInterface
public interface Filler<T, E> {

    /**
     * 从 {@code source} 映射出目标参数并填充至 {@code sink} 中。
     * @param source 源参数
     * @param sink 目标参数容器
     */
    void fill(T source, ParamSink<E> sink);

}
