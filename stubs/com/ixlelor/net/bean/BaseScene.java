package com.ixlelor.net.bean;

/** Stand-in for the pay SDK's scene request: a request body named by its group and scene. */
public class BaseScene extends RequestBean {

    public BaseScene(String group, String scene) {
        super(group, scene);
    }
}
