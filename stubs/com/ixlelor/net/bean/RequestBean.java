package com.ixlelor.net.bean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Stand-in for the pay SDK's request body: the public fields of a subclass, sent as
 * {group: {scene: {fields}}}.
 */
public class RequestBean {
    private final transient String group;
    private final transient String scene;

    public RequestBean(String group, String scene) {
        this.group = group;
        this.scene = scene;
    }

    public String getGroup() {
        return group;
    }

    public String getScene() {
        return scene;
    }

    /**
     * The body as JSON text, e.g. {"xin_face":{"getOcrInfo":{"imageFront":"..."}}}.
     */
    public String toJson() {
        Gson gson = new Gson();
        JsonObject sceneObject = new JsonObject();
        sceneObject.add(scene, gson.toJsonTree(this));
        JsonObject body = new JsonObject();
        body.add(group, sceneObject);
        return body.toString();
    }
}
