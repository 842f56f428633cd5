package com.qualeza.dunkshoe.camera.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.camera.bean.LocationBean;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.libs.onekeyshare.OnekeyShare;
import com.qualeza.dunkshoe.view.ImageUploadView;
import com.qualeza.dunkshoe.view.LoadingHud;
import com.qualeza.dunkshoe.view.NavigationBar;
import com.qualeza.dunkshoe.view.PhotoPickerDialog;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;

import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Writes a moment: its text, the photos picked and edited before (more can be added with the
 * photo picker, and any removed), a topic and a place; posts it with its photos and may share it
 * to WeChat moments afterwards.
 */
public class MomentPostActivity extends Activity {

    static final int REQUEST_TOPIC = 1;
    static final int REQUEST_LOCATION = 2;
    /** Each photo is sent as a JPEG of at most this many KB. */
    private static final long PHOTO_MAX_KB = 300;

    private final ArrayList<ImageUploadView> photoViews = new ArrayList<>();
    private LinearLayout photosLayout;
    private EditText contentEdit;
    private TextView topicText;
    private TextView locationText;
    private CheckBox shareCheck;
    private PhotoPickerDialog pickerDialog;
    private LoadingHud loadingHud;
    private String topicId = "";
    private LocationBean location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_post);
        ((NavigationBar) findViewById(R.id.moment_post_nav)).setTitle("发布动态");
        contentEdit = findViewById(R.id.moment_post_content);
        photosLayout = findViewById(R.id.moment_post_photos);
        topicText = findViewById(R.id.moment_post_topic);
        locationText = findViewById(R.id.moment_post_location);
        shareCheck = findViewById(R.id.moment_post_share);
        ImageUploadView addView = new ImageUploadView(this, "", "ADD");
        addView.setOnClickListener(v -> {
            pickerDialog = new PhotoPickerDialog(this, this::addPhotos);
            pickerDialog.show();
        });
        photosLayout.addView(addView);
        for (String path : PhotoEditor.photoPaths) {
            addPhotoView(path);
        }
        topicText.setOnClickListener(v -> startActivityForResult(new Intent(this, SelectTopicActivity.class), REQUEST_TOPIC));
        locationText.setOnClickListener(v -> startActivityForResult(new Intent(this, SelectLocationActivity.class), REQUEST_LOCATION));
        findViewById(R.id.moment_post_submit).setOnClickListener(v -> post());
    }

    /** A tile for a photo of PhotoEditor's selection, showing its edit when it has one. */
    private void addPhotoView(String path) {
        String shown = PhotoEditor.editedPaths.containsKey(path) ? PhotoEditor.editedPaths.get(path) : path;
        ImageUploadView photoView = new ImageUploadView(this, shown, "PHOTO");
        photoView.setOnDeleteListener(view -> {
            int position = photoViews.indexOf(view);
            PhotoEditor.removePhoto(position);
            photoViews.remove(position);
            photosLayout.removeView(view);
            view.recy();
        });
        photoView.setOnClickListener(v -> {
            ArrayList<String> photos = new ArrayList<>();
            for (ImageUploadView each : photoViews) {
                photos.add(each.path);
            }
            startActivity(new Intent(this, MomentPostGalleryActivity.class)
                    .putStringArrayListExtra("photos", photos).putExtra("position", photoViews.indexOf(v)));
        });
        photoViews.add(photoView);
        // the add tile stays last
        photosLayout.addView(photoView, photosLayout.getChildCount() - 1);
    }

    private void addPhotos(ArrayList<String> paths) {
        for (String path : paths) {
            PhotoEditor.photoPaths.add(path);
            PhotoEditor.originalPaths.put(path, path);
            addPhotoView(path);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_TOPIC) {
            topicId = data.getStringExtra("topic_id");
            topicText.setText("#" + data.getStringExtra("topic_title") + "#");
        } else if (requestCode == REQUEST_LOCATION) {
            location = (LocationBean) data.getSerializableExtra("location");
            locationText.setText(location.name);
        } else if (requestCode == PhotoPickerDialog.REQUEST_CAMERA && new File(pickerDialog.cameraPath).length() > 0) {
            ArrayList<String> taken = new ArrayList<>();
            taken.add(pickerDialog.cameraPath);
            addPhotos(taken);
        } else if (requestCode == PhotoPickerDialog.REQUEST_GALLERY) {
            addPhotos(data.getStringArrayListExtra("photos"));
        }
    }

    private void post() {
        RequestParams params = new RequestParams();
        params.put("content", contentEdit.getText().toString());
        params.put("topic_id", topicId);
        params.put("location", location == null ? "" : location.name);
        for (int i = 0; i < photoViews.size(); i++) {
            ImageUploadView photoView = photoViews.get(i);
            photoView.compressImage(PHOTO_MAX_KB);
            params.put("photo_" + i, new ByteArrayInputStream(photoView.compressedBytes), "photo_" + i + ".jpg");
        }
        loadingHud = LoadingHud.show(this, "正在发布...");
        UserApiClient.httpHandler(this).postData(ApiPaths.createFeedPath(), params, response -> {
            loadingHud.dismiss();
            for (ImageUploadView photoView : photoViews) {
                photoView.recy();
            }
            PhotoEditor.release();
            if (shareCheck.isChecked()) {
                share(CommonUtils.optJSONObject(response, "feed"));
            } else {
                finishShare();
            }
        }, response -> loadingHud.dismissWithFailure("发布失败"));
    }

    private void share(JSONObject feed) {
        OnekeyShare share = new OnekeyShare();
        share.setPlatform(WechatMoments.NAME);
        share.setTitle(CommonUtils.V(feed, "share_title"));
        share.setText(CommonUtils.V(feed, "share_content"));
        share.setImageUrl(CommonUtils.V(feed, "share_image"));
        share.setUrl(CommonUtils.V(feed, "share_url"));
        share.setCallback(new ShareResultListener(this));
        share.show(this);
    }

    /** The post is out (and shared, when asked): back to where the post began. */
    void finishShare() {
        Toast.makeText(this, "发布成功", Toast.LENGTH_SHORT).show();
        finish();
    }
}
