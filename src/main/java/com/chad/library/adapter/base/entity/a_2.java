package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * A node with sub items, a level and an expanded flag.
 */
public interface a_2<T> {
    List<T> getSubItems();

    int getLevel();

    boolean isExpanded();

    /**
     * Set the expanded flag of this node
     *
     * @param expanded
     */
    void setExpanded(boolean expanded);
}
