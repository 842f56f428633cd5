/*
 * One day's entry with weekday and day text, a maximum count and a check flag.
 */
package com.qualeza.model.appraise.upperLimit;

public class DateBean {
    public int id;
    public boolean isCheck;
    /**
     * 星期
     */
    public String wday;
    /**
     * 日期
     */
    public String day;
    /**
     * 最大的限制
     */
    public int max_count;
}
