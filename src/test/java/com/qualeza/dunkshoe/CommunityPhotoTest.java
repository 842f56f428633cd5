package com.qualeza.dunkshoe;

import static com.qualeza.dunkshoe.CommunityScreens.find;
import static com.qualeza.dunkshoe.CommunityScreens.next;
import static com.qualeza.dunkshoe.CommunityScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.JsonObject;

import com.qualeza.dunkshoe.activity.EvaluationArticleActivity;
import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.dunkshoe.activity.MultiPhotoPickerActivity;
import com.qualeza.dunkshoe.activity.SinglePhotoPickerActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/** The photo pickers that fill an evaluation article's pictures, and the evaluation page's rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class CommunityPhotoTest {

    private BackendServer server;
    private MainActivity main;
    private String shoes;
    private String laces;
    private String street;
    private Activity article;
    private ListView pictures;
    private ShadowActivity.IntentForResult pick;

    @Before
    public void start() throws Exception {
        server = Backend.start();
        // Two albums: shoes (two photos) and street (one, taken sideways)
        CameraMomentTest.Photos.paths.clear();
        shoes = photo("shoes", "aj1.jpg", ExifInterface.ORIENTATION_NORMAL);
        laces = photo("shoes", "laces.jpg", ExifInterface.ORIENTATION_NORMAL);
        street = photo("street", "dunk.jpg", ExifInterface.ORIENTATION_ROTATE_90);
        CameraMomentTest.Photos.paths.addAll(Arrays.asList(shoes, laces, street));
        Robolectric.setupContentProvider(CameraMomentTest.Photos.class, MediaStore.AUTHORITY);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        signIn(main);
    }

    @After
    public void stop() {
        Backend.stop(server);
    }

    /** A 60x40 photo in the folder, with the EXIF orientation given. */
    private static String photo(String folder, String name, int orientation) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file.getPath();
    }

    /** The article screen, from the home tab's publish menu, and the multi picker from its "添加图片". */
    private Activity openMultiPicker() throws Exception {
        main.findViewById(R.id.publish_icon).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.get_layout)).getChildAt(2).performClick();
        assertTrue(Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        article = next(main);
        pictures = (ListView) article.findViewById(R.id.evaluation_article_list);
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.evaluation_article_add_picture).performClick();
        return picker(MultiPhotoPickerActivity.class);
    }

    /** The picker that the article screen asked a result of. */
    private Activity picker(Class<? extends Activity> type) {
        pick = shadowOf(article).getNextStartedActivityForResult();
        return Robolectric.buildActivity(type, pick.intent).setup().get();
    }

    /** Hands the picker's result to the article screen. */
    private void answer(Activity picker) {
        shadowOf(article).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Switches the picker to the album at index in its album list. */
    private static void album(Activity picker, int index) {
        picker.findViewById(R.id.photo_picker_album).performClick();
        ListView folders = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        folders.getAdapter().getView(index, null, folders).performClick();
    }

    /** The shown cell of the picker's grid at position, once the grid has laid it out. */
    private static View cell(Activity picker, int position) throws Exception {
        GridView grid = (GridView) picker.findViewById(R.id.photo_picker_grid);
        assertTrue(Backend.await(() -> grid.getChildCount() > position));
        return grid.getChildAt(position);
    }

    private static void tap(Activity picker, int position) throws Exception {
        GridView grid = (GridView) picker.findViewById(R.id.photo_picker_grid);
        grid.performItemClick(cell(picker, position), position, position);
    }

    /** The pick mark of a shown cell. */
    private static int mark(Activity picker, int position) {
        View cell = ((GridView) picker.findViewById(R.id.photo_picker_grid)).getChildAt(position);
        return shadowOf(((ImageView) cell.findViewById(R.id.photo_grid_check)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theMultiPickerTogglesRemovesAndSwitchesAlbumsForTheArticlesPictures() throws Exception {
        Activity picker = openMultiPicker();
        ViewGroup strip = (ViewGroup) picker.findViewById(R.id.photo_picker_selected);
        TextView done = (TextView) picker.findViewById(R.id.photo_picker_done);

        tap(picker, 0);
        tap(picker, 1);
        assertEquals(R.drawable.select_photo_selected, mark(picker, 0));
        assertEquals("完成(2/9)", done.getText().toString());
        // A second tap drops the photo from the strip; the strip's remove button drops the other
        tap(picker, 0);
        assertEquals(R.drawable.select_photo_default, mark(picker, 0));
        assertEquals(laces, strip.getChildAt(0).getTag());
        strip.getChildAt(0).findViewById(R.id.photo_selected_remove).performClick();
        assertEquals(0, strip.getChildCount());
        assertTrue(Backend.await(() -> mark(picker, 1) == R.drawable.select_photo_default));

        tap(picker, 1);
        album(picker, 1);
        assertEquals("street", ((TextView) picker.findViewById(R.id.photo_picker_album)).getText().toString());
        tap(picker, 0);
        done.performClick();
        answer(picker);
        assertEquals(3, pictures.getAdapter().getCount());
        assertEquals(laces, pictures.getAdapter().getItem(1));
        assertEquals(street, pictures.getAdapter().getItem(2));

        // left and resumed, the draft brings the pictures back
        article.findViewById(R.id.evaluation_article_back).performClick();
        article = Robolectric.buildActivity(EvaluationArticleActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.article_draft).performClick();
        pictures = (ListView) article.findViewById(R.id.evaluation_article_list);
        assertEquals(3, pictures.getAdapter().getCount());
        assertEquals(street, pictures.getAdapter().getItem(2));

        // published, the stand-in holds the article and its two pictures
        ((EditText) article.findViewById(R.id.evaluation_article_title)).setText("两双鞋的对比");
        ((EditText) article.findViewById(R.id.evaluation_article_content)).setText("鞋带和街拍");
        article.findViewById(R.id.evaluation_article_publish).performClick();
        assertTrue(Backend.await(article::isFinishing));
        JsonObject stored = server.rows("evaluations").get(0);
        String id = stored.get("id").getAsString();
        assertEquals("两双鞋的对比", stored.get("title").getAsString());
        assertEquals(2, server.rows("evaluation_items").stream().filter(row -> id.equals(row.get("evaluation_id").getAsString())).count());
    }

    @Test
    public void theSinglePickerSwapsAnArticlePictureThatShowsUpright() throws Exception {
        Activity picker = openMultiPicker();
        tap(picker, 0);
        picker.findViewById(R.id.photo_picker_done).performClick();
        answer(picker);

        // A picture's row opens the single picker, whose photo takes its place
        pictures.performItemClick(null, 1, 1);
        Activity single = picker(SinglePhotoPickerActivity.class);
        assertEquals(View.GONE, single.findViewById(R.id.photo_picker_selected_scroll).getVisibility());
        album(single, 1);
        tap(single, 0);
        assertTrue(single.isFinishing());
        answer(single);
        assertEquals(street, pictures.getAdapter().getItem(1));
        // The sideways 60x40 photo is shown turned: 40 wide, 60 high
        assertTrue(Backend.await(() -> {
            ImageView image = pictures.getChildCount() > 1 ? (ImageView) pictures.getChildAt(1).findViewById(R.id.item_picture) : null;
            Bitmap shown = image != null && image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
            return shown != null && shown.getWidth() == 40 && shown.getHeight() == 60;
        }));
    }

    @Test
    public void theMultiPickerStopsAtNinePhotos() throws Exception {
        for (int i = 0; i < 8; i++) {
            CameraMomentTest.Photos.paths.add(photo("shoes", "more" + i + ".jpg", ExifInterface.ORIENTATION_NORMAL));
        }
        Activity picker = openMultiPicker();
        for (int i = 0; i < 10; i++) {
            tap(picker, i);
        }
        assertEquals("只能选择 9 张", ShadowToast.getTextOfLatestToast());
        assertEquals(9, ((ViewGroup) picker.findViewById(R.id.photo_picker_selected)).getChildCount());
        assertEquals(R.drawable.select_photo_default, mark(picker, 9));
    }

    @Test
    public void theEvaluationPageLikesAndAnswersACommentsAuthor() throws Exception {
        main.findViewById(R.id.home_nav_evaluation).performClick();
        View home = main.findViewById(R.id.main_content);
        assertTrue(Backend.await(() -> listTitle(home) != null));
        View title = listTitle(home);
        View evaluations = title;
        while (!(evaluations instanceof ListView)) {
            evaluations = (View) evaluations.getParent();
        }
        int position = ((ListView) evaluations).getPositionForView(title);
        ((ListView) evaluations).performItemClick(title, position, position);
        Activity page = next(main);
        View list = page.findViewById(R.id.evaluation_show_list);
        assertTrue(Backend.await(() -> find(list, "~共有14人点赞~") != null && find(list, "配色很赞") != null));

        // The like's answer is the likers row again; a second tap takes the like back
        ((ViewGroup) list.findViewById(R.id.item_likers)).getChildAt(0).performClick();
        assertTrue(Backend.await(() -> find(list, "~共有15人点赞~") != null));
        assertEquals("1", CommonUtils.V(CommonUtils.OV(CommonUtils.AV(evaluation(), "likers"), 0), "id"));
        ((ViewGroup) list.findViewById(R.id.item_likers)).getChildAt(0).performClick();
        assertTrue(Backend.await(() -> find(list, "~共有14人点赞~") != null));
        assertEquals(0, CommonUtils.AV(evaluation(), "likers").length());

        View comment = find(list, "配色很赞");
        while (comment.getId() != R.id.at_comment_bg) {
            comment = (View) comment.getParent();
        }
        comment.performClick();
        Activity comments = next(page);
        assertEquals("@Luna ", ((EditText) comments.findViewById(R.id.evaluation_comment_edit)).getText().toString());
    }

    /** Evaluation 5's title in the evaluation list of the home tab, or null. */
    private static View listTitle(View view) {
        if (view.getId() == R.id.evaluation_list_title && "AJ1 Chicago 上脚测评".equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = listTitle(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Evaluation 5 as the stand-in has it. */
    private JSONObject evaluation() throws Exception {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        UserApiClient.httpHandler(main).getData("evaluations/5/v2_show", null, answer::set, answer::set);
        assertTrue(Backend.await(() -> answer.get() != null));
        return CommonUtils.OV(answer.get(), "evaluation");
    }
}
