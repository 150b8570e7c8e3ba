package com.dorvorix.gateopener.irecyclerview.universaladapter;

import java.util.List;

/**
 * 数据录入接口
 */
public interface DataIO<T> {
    /**
     * 添加单个数据集
     */
    void add(T item);

    /**
     * 删除单个数据集
     */
    void remove(T item);

    /**
     * 添加集合
     */
    void addAll(List<T> items);

    /**
     * 更新集合
     */
    void replaceAll(List<T> items);

    /**
     * 删除集合
     */
    void removeAll(List<T> items);

    /**
     * 清空数据集
     */
    void clear();

    /**
     * 指定位置 删除单个数据
     */
    void removeAt(int position);

    /**
     * 指定位置 添加单个数据
     */
    void addAt(int position, T item);

    /**
     * 指定位置 添加集合
     */
    void addAllAt(int position, List<T> items);

    /**
     * 获取所有数据
     *
     * @return 数据集合
     */
    List<T> getAll();

    /**
     * 指定位置 获取单个数据
     */
    T get(int position);

    /**
     * 查询数据集大小
     */
    int getSize();

    /**
     * 替换单个数据集
     */
    void replace(T oldItem, T newItem);

    /**
     * 替换单个数据集
     */
    void replaceAt(int position, T newItem);

    /**
     * 数据集是否包含单个数据
     */
    boolean contains(T item);

}
