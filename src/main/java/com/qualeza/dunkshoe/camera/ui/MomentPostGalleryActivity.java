package com.qualeza.dunkshoe.camera.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.qualeza.dunkshoe.R;
import com.viewpagerindicator.LinePageIndicator;

import java.util.ArrayList;

/**
 * Shows the photos of a post being written, one a page, from the "position" extra; a tap closes
 * it.
 */
public class MomentPostGalleryActivity extends Activity {

    int currentPosition;
    LinePageIndicator pageIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_post_gallery);
        ArrayList<String> photos = getIntent().getStringArrayListExtra("photos");
        currentPosition = getIntent().getIntExtra("position", 0);
        ViewPager pager = findViewById(R.id.moment_gallery_pager);
        pageIndicator = findViewById(R.id.moment_gallery_indicator);
        pager.setAdapter(new PhotoPagerAdapter(this, photos));
        pager.setCurrentItem(currentPosition);
        pageIndicator.setViewPager(pager);
        pager.addOnPageChangeListener(new GalleryPageListener(this));
    }
}
