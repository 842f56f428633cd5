/*
 * Recreates OrderAddressBean from a Parcel through its package-private Parcel constructor and
 * allocates typed arrays; OrderAddressBean.CREATOR holds the instance.
 */
package com.qualeza.model.order.common;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderAddressBeanCreator implements Parcelable.Creator<OrderAddressBean> {
	@Override
	public OrderAddressBean createFromParcel(Parcel source) {
		return new OrderAddressBean(source);
	}

	@Override
	public OrderAddressBean[] newArray(int size) {
		return new OrderAddressBean[size];
	}
	OrderAddressBeanCreator() {}
}
