package com.qualeza.dunkshoe.module_res.bean;

/**
 * The mall product a community post shows. The tree's code reads none of its fields, so it
 * carries none.
 */
public class CommunityCommodityBean {
}
