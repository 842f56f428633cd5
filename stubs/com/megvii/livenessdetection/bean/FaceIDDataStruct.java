package com.megvii.livenessdetection.bean;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the liveness SDK's result data: the check token and the captured images by name. */
public class FaceIDDataStruct {
    public String delta = "";
    public Map<String, byte[]> images = new HashMap<>();
}
