/*
 * Lists the appraisal filter options, each pairing a status id string with a display label, and
 * turns them into FilterBean objects for a filter list; LATEST carries "appraised_at" rather than
 * a numeric status.
 */
package com.qualeza.dunkshoe.component_appraise.bean.appraiser;

import com.qualeza.model.appraise.appraiser.FilterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @title: FilterEnum
 */
public enum FilterEnum {
    ALL("all", "全部"),
    WAIT("0", "待鉴定"),
    SUPPLEMENT("6", "待补图"),
    COMPLETED("8", "已补图"),
    REAL("2", "鉴定为真"),
    FAKE("3", "鉴定为假"),
    UNABLE("4", "无法判断"),
    RETURN("5", "建议退货"),
    LATEST("appraised_at", "最新鉴定");

    public String status;
    public String status_name;

    FilterEnum(String status, String status_name) {
        this.status = status;
        this.status_name = status_name;
    }

    /**
     * Builds a new list on every call, with one FilterBean per constant in declaration order,
     * copying status into id and status_name into name.
     */
    public static List<FilterBean> enumToList() {
        List<FilterBean> list = new ArrayList<>();
        for (FilterEnum filterEnum : FilterEnum.values()) {
            FilterBean bean = new FilterBean();
            bean.id = filterEnum.status;
            bean.name = filterEnum.status_name;
            list.add(bean);
        }
        return list;
    }
}
