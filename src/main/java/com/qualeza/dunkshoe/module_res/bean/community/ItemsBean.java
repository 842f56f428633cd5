package com.qualeza.dunkshoe.module_res.bean.community;

/**
 * The items block of a community post. The tree's code reads none of its fields, so it carries
 * none.
 */
public class ItemsBean {
}
