package com.easemob.chatuidemo.widget.photoview;

import android.content.Context;

/** Stand-in for the chat demo's PhotoView: the served photoview library's PhotoView does the work. */
public class PhotoView extends uk.co.senab.photoview.PhotoView {
    public PhotoView(Context context) {
        super(context);
    }
}
