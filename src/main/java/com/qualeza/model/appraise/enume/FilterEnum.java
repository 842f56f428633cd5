/*
 * Defines the filter choices, each pairing a status string with a display label. enumToList turns
 * them into FilterBean items in declaration order, taking the id from status and the name from the
 * label.
 */
package com.qualeza.model.appraise.enume;

import com.qualeza.model.appraise.appraiser.FilterBean;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *  描述： 筛选的枚举状态
 */
public enum FilterEnum {
    /**
     * ALL and LATEST carry words rather than digits, so callers cannot assume that a status parses
     * as a number.
     */
    ALL("all", "全部"),
    WAIT("0", "待鉴定"),
    SUPPLEMENT("6", "待补图"),
    COMPLETED("8", "已补图"),
    REAL("2", "鉴定为真"),
    FAKE("3", "鉴定为假"),
    UNABLE("4", "无法判断"),
    RETURN("5", "建议退货"),
    LATEST("appraised_at", "最新鉴定"),
    ;

    public String status;
    public String status_name;

    FilterEnum(String status, String statusName) {
        this.status = status;
        this.status_name = statusName;
    }

    /**
     * Builds a new list on each call with one item per constant, so reordering the constants
     * reorders the list.
     */
    public static List<FilterBean> enumToList() {
        List<FilterBean> beens = new ArrayList<>();
        //遍历枚举对象
        for (FilterEnum s : FilterEnum.values()) {
            FilterBean bean = new FilterBean();
            bean.id = s.status;
            bean.name = s.status_name;
            beens.add(bean);
        }

        return beens;
    }

}
