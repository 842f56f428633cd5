/*
 * Holds one photo folder for a picker: display name, path, the image paths inside it and whether
 * it is selected. Two folders are equal when their names match ignoring case.
 */
package com.qualeza.dunkshoe.camera.bean;

import android.text.TextUtils;

import java.util.ArrayList;

public class PhotoFolder {
    public ArrayList<String> imagePaths = new ArrayList<>();
    public String folderName;
    public boolean selected = false;
    public String path;

    public PhotoFolder(String folderName, String path) {
        this.folderName = folderName;
        this.path = path;
    }

    public PhotoFolder() {
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof PhotoFolder)) {
            return false;
        }
        PhotoFolder photoFolder = (PhotoFolder) obj;
        // A null or empty name on the other folder never matches, even when this folder's name is
        // also empty.
        if (TextUtils.isEmpty(photoFolder.folderName) || !photoFolder.folderName.equalsIgnoreCase(this.folderName)) {
            return false;
        }
        return true;
    }
}
