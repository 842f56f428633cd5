package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import uk.co.senab.photoview.PhotoView;

/**
 * One picture (the "imageUrl" extra), turned by the "rotation" extra; a long press opens the
 * actions sheet, which saves it.
 */
public class SingleImageShowActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        setContentView(layout);
        String url = getIntent().getStringExtra("imageUrl");
        PhotoView photoView = ImagesShowActivity.addPage(this, layout, url);
        photoView.setOnClickListener(v -> finish());
        ImageLoader.getInstance().displayImage(url, photoView, new SingleImageLoadListener(this, getIntent().getIntExtra("rotation", 0)));
    }
}
