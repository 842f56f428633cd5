/*
 * A channel with public boxed fields and plain getters and setters. It is Serializable, so it can
 * be passed through Java serialization.
 */
package com.qualeza.model;

import java.io.Serializable;

/**
 * One news channel: its id (the news category), name, place in the list and whether the user
 * picked it (selected 1) or not (0).
 */
public class ChannelItem implements Serializable {
    public Integer id;
    public String name;
    public Integer orderId;
    public Integer selected;

    /**
     * Leaves every field null. The int getters need their field set first.
     */
    public ChannelItem() {
    }

    public ChannelItem(int id, String name, int orderId, int selected) {
        this.id = Integer.valueOf(id);
        this.name = name;
        this.orderId = Integer.valueOf(orderId);
        this.selected = Integer.valueOf(selected);
    }

    public int getId() {
        // Unboxing throws NullPointerException if id was never set. getOrderId behaves the same
        // way for orderId.
        return this.id.intValue();
    }

    public String getName() {
        return this.name;
    }

    public int getOrderId() {
        return this.orderId.intValue();
    }

    /**
     * Stays boxed, so it may return null, unlike the other getters.
     */
    public Integer getSelected() {
        return this.selected;
    }

    public void setId(int id) {
        this.id = Integer.valueOf(id);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(int orderId) {
        this.orderId = Integer.valueOf(orderId);
    }

    public void setSelected(Integer selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        // orderId is left out of the text.
        return "ChannelItem [id=" + this.id + ", name=" + this.name + ", selected=" + this.selected + "]";
    }
}
