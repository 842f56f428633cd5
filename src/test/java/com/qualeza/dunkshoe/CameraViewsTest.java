package com.qualeza.dunkshoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeza.dunkshoe.camera.ui.MomentPhotoCropActivity;
import com.qualeza.dunkshoe.camera.ui.MomentPostActivity;
import com.qualeza.dunkshoe.camera.ui.PhotoEditor;
import com.qualeza.dunkshoe.camera.ui.SelectLocationActivity;
import com.qualeza.dunkshoe.image.RoundedBitmapDisplayer;
import com.qualeza.dunkshoe.image.RoundedDrawable;
import com.qualeza.dunkshoe.view.AnimatedView;
import com.qualeza.dunkshoe.view.CropImageView;
import com.qualeza.dunkshoe.view.CustomListView;
import com.qualeza.dunkshoe.view.ScrollViewContainer;
import com.qualeza.dunkshoe.viewpager.AnimatedOutlineView;
import com.qualeza.dunkshoe.viewpager.MyViewPager;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The views of the camera screens and of others: the crop frame's bounds, the progress ring, the
 * navigation bar, the two-page scroll container, the outlined pager pages, rounded images, the
 * sliding cover and the paged list's loads at its end.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraViewsTest {

    @After
    public void release() {
        PhotoEditor.release();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** The canvas that the view was drawn on, which keeps what was drawn. */
    private static Canvas drawn(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return canvas;
    }

    private static Activity host(View content) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(content);
        idle(10);
        return activity;
    }

    @Test
    public void cropFrameKeepsItsRatioAndStaysOnThePhoto() throws Exception {
        Bitmap photo = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PhotoEditor.setSelectedPhotos(new ArrayList<>(Collections.singletonList(file.getPath())));
        Activity crop = Robolectric.buildActivity(MomentPhotoCropActivity.class).setup().get();
        idle(10);
        crop.findViewById(R.id.crop_mode_4_3).performClick();
        CropImageView cropView = crop.findViewById(R.id.crop_image);
        RectF frame = cropView.getFrameRect();
        float scale = cropView.getWidth() / 600f;
        RectF image = new RectF(0, (cropView.getHeight() - 400 * scale) / 2, cropView.getWidth(), (cropView.getHeight() + 400 * scale) / 2);
        assertEquals(image.height(), frame.height(), 1);

        // the lower right corner pulled far out: the frame can't grow past the photo
        drag(cropView, frame.right, frame.bottom, frame.right + 2000, frame.bottom + 2000);
        RectF grown = cropView.getFrameRect();
        assertEquals(frame, grown);
        // the frame dragged far up and left stops at the photo's corner
        drag(cropView, frame.centerX(), frame.centerY(), frame.centerX() - 2000, frame.centerY() - 2000);
        RectF moved = cropView.getFrameRect();
        assertEquals(image.left, moved.left, 0.5f);
        assertEquals(image.top, moved.top, 0.5f);
        // the lower right corner pulled in: a smaller 4:3 frame
        drag(cropView, moved.right, moved.bottom, moved.right - 90, moved.bottom);
        RectF shrunk = cropView.getFrameRect();
        assertEquals(moved.width() - 90, shrunk.width(), 0.5f);
        assertEquals(4 / 3f, shrunk.width() / shrunk.height(), 0.01f);

        Bitmap cropped = cropView.getCroppedBitmap();
        assertEquals(Math.round(shrunk.width() / scale), cropped.getWidth());
        assertEquals(Math.round(shrunk.height() / scale), cropped.getHeight());
    }

    /** Steps the ring's animation, as a frame of the view system does, and draws the ring. */
    private static ShadowCanvas ringFrame(ImageView ring) {
        ring.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
        Canvas canvas = new Canvas(Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888));
        ring.getDrawable().draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void progressRingSpinsWhileThePlaceIsSought() {
        // no place set: the location service finds none
        Activity places = Robolectric.buildActivity(SelectLocationActivity.class).setup().get();
        ImageView ring = places.findViewById(R.id.select_location_progress);
        idle(10);
        ringFrame(ring);
        idle(300);
        ShadowCanvas first = ringFrame(ring);
        idle(300);
        ShadowCanvas later = ringFrame(ring);
        // the arc grows and turns
        assertTrue(first.getDrawnArc(0).sweepAngle > 0);
        assertNotEquals(first.getDrawnArc(0).startAngle, later.getDrawnArc(0).startAngle, 1);
        assertEquals(View.VISIBLE, ring.getVisibility());
    }

    @Test
    public void navigationBarBackClosesTheScreen() {
        Activity post = Robolectric.buildActivity(MomentPostActivity.class).setup().get();
        ((ViewGroup) post.findViewById(R.id.moment_post_nav)).getChildAt(0).performClick();
        assertTrue(post.isFinishing());
    }

    @Test
    public void scrollContainerSlidesToTheLowerPageAndBack() throws Exception {
        ScrollViewContainer container = new ScrollViewContainer(RuntimeEnvironment.getApplication(), null);
        TextView upper = new TextView(container.getContext());
        TextView lower = new TextView(container.getContext());
        container.addView(upper);
        container.addView(lower);
        host(container);
        int height = container.getHeight();
        assertEquals(height, lower.getTop());

        drag(container, 10, height - 10, 10, height / 2f);
        assertTrue(Backend.await(() -> lower.getTop() == 0));
        assertEquals(-height, upper.getTop());

        drag(container, 10, 10, 10, height / 2f + 10);
        assertTrue(Backend.await(() -> upper.getTop() == 0));
        assertEquals(height, lower.getTop());
    }

    @Test
    public void pagerPagesShowTheirOutlineWhileMovingAndFadeAfter() {
        MyViewPager pager = new MyViewPager(RuntimeEnvironment.getApplication(), null);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                AnimatedOutlineView page = new AnimatedOutlineView(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        host(pager);
        AnimatedOutlineView page = (AnimatedOutlineView) pager.getChildAt(0);
        pager.beginFakeDrag();
        assertFalse(page.isRunning());
        pager.endFakeDrag();
        assertTrue(page.isRunning());
        idle(600);
        assertFalse(page.isRunning());
    }

    @Test
    public void roundedImagesAreDrawnWithRoundedCorners() {
        ImageView imageView = new ImageView(RuntimeEnvironment.getApplication());
        new RoundedBitmapDisplayer(30).display(Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888),
                new ImageViewAware(imageView), LoadedFrom.NETWORK);
        assertTrue(imageView.getDrawable() instanceof RoundedDrawable);
        imageView.getDrawable().setBounds(0, 0, 100, 80);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888));
        imageView.getDrawable().draw(canvas);
        ShadowCanvas.RoundRectPaintHistoryEvent drawn = shadowOf(canvas).getDrawnRoundRect(0);
        assertEquals(new RectF(0, 0, 100, 80), drawn.rect);
        assertEquals(30, drawn.rx, 0);
    }

    @Test
    public void animatedCoverSlidesAway() {
        AnimatedView cover = new AnimatedView(RuntimeEnvironment.getApplication(), null);
        host(cover);
        cover.startAnimation(500);
        assertEquals(cover.getHeight(), shadowOf(drawn(cover)).getDrawnRect(0).bottom, 0.5f);
        idle(100);
        float partly = shadowOf(drawn(cover)).getDrawnRect(0).bottom;
        assertTrue(partly > 0 && partly < cover.getHeight());
        idle(500);
        assertEquals(0, shadowOf(drawn(cover)).getRectPaintHistoryCount());
    }

    @Test
    public void aListLoadsMoreAtItsEndOnceForEachLength() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomListView list = new CustomListView(activity);
        ArrayList<String> rows = new ArrayList<>(Collections.nCopies(3, "row"));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows);
        int[] loads = new int[1];
        // each page comes back empty, and the list is told of it (ten at most, so that a list that
        // asks without end stops)
        list.setOnLoadListener(() -> {
            if (++loads[0] < 10) {
                list.post(() -> {
                    list.onLoadMoreComplete();
                    adapter.notifyDataSetChanged();
                });
            }
        });
        list.setAdapter(adapter);
        activity.setContentView(list);
        idle(1000);
        // the page added nothing: the list asks no more
        assertEquals(1, loads[0]);
        rows.add("row");
        adapter.notifyDataSetChanged();
        idle(1000);
        assertEquals(2, loads[0]);
    }
}
