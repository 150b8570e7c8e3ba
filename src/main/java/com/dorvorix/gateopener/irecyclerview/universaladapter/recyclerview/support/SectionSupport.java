/*
 * Supplies a section header layout, its title view id, and each item's title.
 */
package com.dorvorix.gateopener.irecyclerview.universaladapter.recyclerview.support;

public interface SectionSupport<T> {

    int sectionHeaderLayoutId();

    int sectionTitleTextViewId();

    String getTitle(T t);

}
