/*
 * Wraps one SneakerDetailBean with a success flag and an integer status.
 */
package com.qualeza.model.order.sneaker;

public class SneakerDetailRsp {
	public boolean success;
	public int status;
	public SneakerDetailBean order;
}
