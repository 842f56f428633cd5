package com.qualeza.dunkshoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import backend.BackendServer;

import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.dunkshoe.camera.ui.MomentPhotoCropActivity;
import com.qualeza.dunkshoe.camera.ui.MomentPhotosSelectActivity;
import com.qualeza.dunkshoe.camera.ui.MomentPostActivity;
import com.qualeza.dunkshoe.camera.ui.PhotoEditor;
import com.qualeza.dunkshoe.camera.ui.SelectLocationActivity;
import com.qualeza.dunkshoe.camera.ui.SelectTopicActivity;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.PhotoPickerDialog;
import com.qualeza.model.User;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Posting a moment from the home tab's publish menu: album, editor (crop and sticker), topic,
 * place, post; and the post screen's photo picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class CameraMomentTest {

    /** The device's photos: the media store answers with the files the test made. */
    public static class Photos extends ContentProvider {
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private BackendServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = Backend.start();
        System.setProperty("dunkshoe.location", "31.2304,121.4737,上海市,上海市,黄浦区,上海市黄浦区南京东路100号");
        Photos.paths.clear();
        Photos.paths.add(photo("blue.jpg", 600, 400, Color.BLUE));
        Photos.paths.add(photo("green.jpg", 300, 300, Color.GREEN));
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        CameraUpdateTest.forgetFileProviderRoots();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserApiClient.httpHandler(main).authenticationWithAccount("sneaker", "secret123", null);
        assertTrue(Backend.await(() -> User.isLogin(main)));
    }

    @After
    public void stop() {
        Backend.stop(server);
        PhotoEditor.release();
        System.clearProperty("dunkshoe.location");
    }

    private static String photo(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getPath();
    }

    private static Intent nextStarted(Activity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(Backend.await(() -> shadow.peekNextStartedActivity() != null));
        return shadow.getNextStartedActivity();
    }

    /**
     * From the publish menu through the album (the first photo ticked) and the editor (cropped
     * 4:3, the first sticker added) to the post screen.
     */
    private MomentPostActivity openPostScreen() throws Exception {
        main.findViewById(R.id.publish_icon).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        ((ViewGroup) menu.findViewById(R.id.get_layout)).getChildAt(1).performClick();
        Activity select = Robolectric.buildActivity(MomentPhotosSelectActivity.class, nextStarted(main)).setup().get();
        GridView grid = select.findViewById(R.id.moment_photos_grid);
        grid.performItemClick(null, 0, 0);
        select.findViewById(R.id.moment_photos_next).performClick();
        Activity crop = Robolectric.buildActivity(MomentPhotoCropActivity.class, nextStarted(select)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        crop.findViewById(R.id.crop_mode_4_3).performClick();
        ((ViewGroup) crop.findViewById(R.id.crop_stickers)).getChildAt(1).performClick();
        View cropContainer = crop.findViewById(R.id.crop_container);
        Bitmap shown = Bitmap.createBitmap(cropContainer.getWidth(), cropContainer.getHeight(), Bitmap.Config.ARGB_8888);
        cropContainer.draw(new Canvas(shown));
        assertTrue(shadowOf(shown).getDescription().contains("drawable/sticker_like"));
        crop.findViewById(R.id.crop_next).performClick();
        return Robolectric.buildActivity(MomentPostActivity.class, nextStarted(crop)).setup().get();
    }

    /** Answers a screen that the post screen opened for a result with that screen's result. */
    private static void pick(Activity post, Activity picker) {
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadow.getResultIntent());
    }

    private static JSONObject get(String path) throws Exception {
        try (InputStream in = new URL(System.getProperty("dunkshoe.api.base") + path).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void postsAMomentWithAnEditedPhotoTopicAndPlace() throws Exception {
        MomentPostActivity post = openPostScreen();
        ((EditText) post.findViewById(R.id.moment_post_content)).setText("开箱新鞋");

        post.findViewById(R.id.moment_post_topic).performClick();
        Activity topics = Robolectric.buildActivity(SelectTopicActivity.class, shadowOf(post).peekNextStartedActivity()).setup().get();
        ViewGroup topicList = topics.findViewById(R.id.select_topic_list);
        assertTrue(Backend.await(() -> topicList.getChildCount() == 1));
        // A search finds the topics whose titles hold the text
        ((EditText) topics.findViewById(R.id.select_topic_search)).setText("晒");
        assertTrue(Backend.await(() -> topicList.getChildCount() == 2));
        topicList.getChildAt(1).performClick();
        pick(post, topics);

        post.findViewById(R.id.moment_post_location).performClick();
        Activity places = Robolectric.buildActivity(SelectLocationActivity.class, shadowOf(post).peekNextStartedActivity()).setup().get();
        ViewGroup placeList = places.findViewById(R.id.select_location_list);
        assertTrue(Backend.await(() -> placeList.getChildCount() > 0));
        assertEquals(View.GONE, places.findViewById(R.id.select_location_progress).getVisibility());
        placeList.getChildAt(0).performClick();
        pick(post, places);

        post.findViewById(R.id.moment_post_submit).performClick();
        assertTrue(Backend.await(post::isFinishing));

        JSONObject feed = get("/v2/v3_discoveries").getJSONArray("feeds").getJSONObject(0);
        assertEquals("开箱新鞋", feed.getString("content"));
        assertEquals("上海市黄浦区南京东路100号", feed.getString("location"));
        assertEquals("开箱晒图", feed.getJSONArray("topics").getJSONObject(0).getString("title"));
        assertEquals("球鞋小白", feed.getJSONObject("creator").getString("nick_name"));
        // the stored photo is the 4:3 crop of the 600x400 photo
        try (InputStream in = new URL(feed.getJSONArray("photos").getJSONObject(0).getString("image_url")).openStream()) {
            Bitmap stored = BitmapFactory.decodeStream(in);
            assertEquals(533, stored.getWidth(), 2);
            assertEquals(400, stored.getHeight());
        }
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class).setup().get();
        View content = reopened.findViewById(R.id.main_content);
        assertTrue(Backend.await(() -> MainActivityTest.shows(content, "开箱新鞋")));
    }

    @Test
    public void photoPickerAddsFromCameraAndAlbumsAndTilesRemove() throws Exception {
        MomentPostActivity post = openPostScreen();
        ViewGroup tiles = post.findViewById(R.id.moment_post_photos);
        assertEquals(2, tiles.getChildCount());

        tiles.getChildAt(1).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.photo_picker_camera).performClick();
        assertFalse(picker.isShowing());
        Intent capture = shadowOf(post).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertTrue(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().startsWith("content://com.qualeza.dunkshoe.fileprovider/"));
        // the camera app writes its photo where the picker asked
        try (OutputStream out = new FileOutputStream(((PhotoPickerDialog) picker).cameraPath)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(3, tiles.getChildCount());

        tiles.getChildAt(2).performClick();
        picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.photo_picker_gallery).performClick();
        Activity albums = Robolectric.buildActivity(MomentPhotosSelectActivity.class, shadowOf(post).peekNextStartedActivityForResult().intent)
                .setup().get();
        shadowOf(albums).setCallingActivity(post.getComponentName());
        ((GridView) albums.findViewById(R.id.moment_photos_grid)).performItemClick(null, 1, 1);
        albums.findViewById(R.id.moment_photos_next).performClick();
        pick(post, albums);
        assertEquals(4, tiles.getChildCount());
        assertEquals(Photos.paths.get(1), PhotoEditor.photoPaths.get(2));

        tiles.getChildAt(3).performClick();
        picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.photo_picker_close).performClick();
        assertFalse(picker.isShowing());
        assertEquals(4, tiles.getChildCount());

        tiles.getChildAt(1).findViewById(R.id.delete_icon).performClick();
        assertEquals(3, tiles.getChildCount());
        assertEquals(2, PhotoEditor.photoPaths.size());
        assertEquals(Photos.paths.get(1), PhotoEditor.photoPaths.get(1));
    }
}
