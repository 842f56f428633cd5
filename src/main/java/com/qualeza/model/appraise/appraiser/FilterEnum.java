/*
 * Fixed set of status filters, each pairing the value used as a filter id with its display label.
 * enumToList turns them into FilterBean options.
 */
package com.qualeza.model.appraise.appraiser;

import java.util.ArrayList;
import java.util.List;

public enum FilterEnum {
    ALL("all","全部"),
    WAIT("0","待鉴定"),
    SUPPLEMENT("6","待补图"),
    COMPLETED("8","已补图"),
    REAL("2","鉴定为真"),
    FAKE("3","鉴定为假"),
    UNABLE("4","无法判断"),
    RETURN("5","建议退货"),
    LATEST("appraised_at","最新鉴定");
    public String status;
    public String status_name;

    FilterEnum(String status, String status_name) {
        this.status = status;
        this.status_name = status_name;
    }

    /**
     * Builds a new list in declaration order, so ALL comes first and LATEST last. Every bean
     * starts unchecked because isCheck keeps its default false.
     */
    public static List<FilterBean> enumToList() {
        List<FilterBean> list = new ArrayList<>();
        for (FilterEnum ddk : values()) {
            FilterBean bean = new FilterBean();
            bean.id = ddk.status;
            bean.name = ddk.status_name;
            list.add(bean);
        }
        return list;
    }
}
