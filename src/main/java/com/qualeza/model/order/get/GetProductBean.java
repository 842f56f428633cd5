/*
 * Product line inside an order that can travel in an Android Parcel. writeToParcel emits its nine
 * fields in a fixed order. The package-private Parcel constructor, reached through
 * GetProductBeanCreator via CREATOR, reads them back in that same order.
 */
package com.qualeza.model.order.get;

import android.os.Parcel;
import android.os.Parcelable;

public class GetProductBean implements Parcelable {
  public int id;
  /*--product id--*/
  public String product_id;
  public String title;
  /*--Product info for display，AC Vapormax White/Black 41 x 1--*/
  public String formatted_info;
  /*--Product price for display--*/
  public float formatted_price;
  /*--Number of product--*/
  public String quantity;
  /*--Image url--*/
  public String image_url;
  /*--button to display and jump, status attribution--*/
  public int display_button;
  /*--显示信息--*/
  public String display_status;

  public GetProductBean() {
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.id);
    dest.writeString(this.product_id);
    dest.writeString(this.title);
    dest.writeString(this.formatted_info);
    dest.writeFloat(this.formatted_price);
    dest.writeString(this.quantity);
    dest.writeString(this.image_url);
    dest.writeInt(this.display_button);
    dest.writeString(this.display_status);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<GetProductBean> CREATOR = new GetProductBeanCreator();

  GetProductBean(Parcel in) {
    this.id = in.readInt();
    this.product_id = in.readString();
    this.title = in.readString();
    this.formatted_info = in.readString();
    this.formatted_price = in.readFloat();
    this.quantity = in.readString();
    this.image_url = in.readString();
    this.display_button = in.readInt();
    this.display_status = in.readString();
  }

}
