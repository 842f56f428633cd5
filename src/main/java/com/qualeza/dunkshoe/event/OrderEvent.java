package com.qualeza.dunkshoe.event;

/**
 * An EventBus message that asks the screen named by target to reload its orders.
 */
public class OrderEvent {
    public final String target;

    public OrderEvent(String target) {
        this.target = target;
    }
}
