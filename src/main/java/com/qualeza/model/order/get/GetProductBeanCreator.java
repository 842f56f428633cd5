/*
 * Rebuilds GetProductBean from a Parcel through its package-private constructor and allocates
 * typed arrays; GetProductBean.CREATOR holds the instance.
 */
package com.qualeza.model.order.get;

import android.os.Parcel;
import android.os.Parcelable;

final class GetProductBeanCreator implements Parcelable.Creator<GetProductBean> {
	@Override
	public GetProductBean createFromParcel(Parcel source) {
		return new GetProductBean(source);
	}

	@Override
	public GetProductBean[] newArray(int size) {
		return new GetProductBean[size];
	}
	GetProductBeanCreator() {}
}
