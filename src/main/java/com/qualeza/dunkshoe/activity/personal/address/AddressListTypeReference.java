/*
 * Subclasses a fastjson TypeReference so the nested type BaseRsp of a List of AddressRsp is
 * captured for parsing, keeping the picker activity passed in.
 */
package com.qualeza.dunkshoe.activity.personal.address;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.address.AddressRsp;

import java.util.List;

class AddressListTypeReference extends TypeReference<BaseRsp<List<AddressRsp>>> {
    final AddressPickerActivity activity;

    AddressListTypeReference(AddressPickerActivity addressPickerActivity) {
        this.activity = addressPickerActivity;
    }
}
