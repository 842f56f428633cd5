package com.qualeza.dunkshoe.activity.order.sneaker.list;

/**
 * A screen listing the signed-in user's sneaker orders; the list's answers are parsed for it.
 */
public interface SneakerOrderListHost {
}
