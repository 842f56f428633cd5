package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.ArticleDraftDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Writes an evaluation article: title and text in the list's header, the pictures below it
 * (added with the multi picker, a row swapped for another photo with the single picker), then
 * publish (POST evaluations, then each picture as an item). The nav bar fades in as the header scrolls away.
 */
public class EvaluationArticleActivity extends Activity {
    private static final String DRAFT = "draft";
    private static final int EDIT_TEXT = 1;
    private static final int PICK_PHOTOS = 2;
    private static final int PICK_PHOTO = 3;
    View navBar;
    View headerView;
    private EditText titleEdit;
    private EditText contentEdit;
    /** The article's pictures, by path. */
    final ArrayList<String> pictures = new ArrayList<>();
    private ArticleAdapter adapter;
    /** The picture that the single picker's photo takes the place of. */
    private int replacing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_article);
        navBar = findViewById(R.id.evaluation_article_nav);
        navBar.setAlpha(0f);
        findViewById(R.id.evaluation_article_back).setOnClickListener(v -> {
            saveDraft();
            finish();
        });
        findViewById(R.id.evaluation_article_publish).setOnClickListener(v -> publish());
        ListView listView = (ListView) findViewById(R.id.evaluation_article_list);
        headerView = LayoutInflater.from(this).inflate(R.layout.evaluation_article_header, listView, false);
        titleEdit = (EditText) headerView.findViewById(R.id.evaluation_article_title);
        contentEdit = (EditText) headerView.findViewById(R.id.evaluation_article_content);
        listView.addHeaderView(headerView);
        // The title and the text are written in the text editor
        openEditorOnClick(titleEdit, "headerTitle");
        openEditorOnClick(contentEdit, "content");
        headerView.findViewById(R.id.evaluation_article_add_picture).setOnClickListener(v ->
                startActivityForResult(new Intent(this, MultiPhotoPickerActivity.class), PICK_PHOTOS));
        adapter = new ArticleAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            replacing = position - listView.getHeaderViewsCount();
            if (replacing >= 0) {
                startActivityForResult(new Intent(this, SinglePhotoPickerActivity.class), PICK_PHOTO);
            }
        });
        listView.setOnScrollListener(new EvaluationArticleScrollListener(this, CommonUtils.dip2px(this, 120)));
        if (drafts().contains(DRAFT)) {
            new ArticleDraftDialog(this).show();
        }
    }

    private void openEditorOnClick(EditText edit, String editType) {
        edit.setFocusable(false);
        edit.setOnClickListener(v -> startActivityForResult(new Intent(this, EvaluationArticleTextEditActivity.class)
                .putExtra("editType", editType).putExtra("text", edit.getText().toString()), EDIT_TEXT));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EDIT_TEXT && resultCode == RESULT_OK) {
            ("headerTitle".equals(data.getStringExtra("editType")) ? titleEdit : contentEdit).setText(data.getStringExtra("text"));
        } else if (requestCode == PICK_PHOTOS && resultCode == RESULT_OK) {
            pictures.addAll(data.getStringArrayListExtra("photos"));
            adapter.notifyDataSetChanged();
        } else if (requestCode == PICK_PHOTO && resultCode == RESULT_OK) {
            pictures.set(replacing, data.getStringExtra("photo"));
            adapter.notifyDataSetChanged();
        }
    }

    private SharedPreferences drafts() {
        return getSharedPreferences("evaluation_article", MODE_PRIVATE);
    }

    /** Keeps what was written and the pictures, if any, for the next time the screen opens. */
    private void saveDraft() {
        JSONObject draft = new JSONObject();
        CommonUtils.put(draft, "title", titleEdit.getText().toString());
        CommonUtils.put(draft, "content", contentEdit.getText().toString());
        CommonUtils.put(draft, "pictures", new JSONArray(pictures));
        if (titleEdit.length() + contentEdit.length() + pictures.size() > 0) {
            drafts().edit().putString(DRAFT, draft.toString()).apply();
        }
    }

    /** From the draft dialog: the saved draft fills the screen again. */
    public void refreshViewWithData() {
        JSONObject draft;
        try {
            draft = new JSONObject(drafts().getString(DRAFT, "{}"));
        } catch (JSONException e) {
            draft = new JSONObject();
        }
        titleEdit.setText(CommonUtils.V(draft, "title"));
        contentEdit.setText(CommonUtils.V(draft, "content"));
        JSONArray saved = CommonUtils.AV(draft, "pictures");
        for (int i = 0; i < saved.length(); i++) {
            pictures.add(saved.optString(i));
        }
        adapter.notifyDataSetChanged();
    }

    /** From the draft dialog: the draft is dropped and writing starts anew. */
    public void dialogNew() {
        drafts().edit().remove(DRAFT).apply();
    }

    /** From the draft dialog: the screen closes and the draft stays. */
    public void dialogCancel() {
        finish();
    }

    private void publish() {
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        if (title.length() == 0 || content.length() == 0) {
            CommonUtils.showCenterToast(this, "请填写标题和正文");
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("evaluation[title]", title);
        params.put("evaluation[content]", content);
        UserApiClient.httpHandler(this).postData(ApiPaths.createEvaluationPath(), params,
                response -> addPictures(CommonUtils.V(CommonUtils.OV(response, "data"), "id"), 0),
                response -> CommonUtils.showCenterToast(this, "发布失败"));
    }

    /** Sends the pictures one after another as the article's items (POST evaluations/{id}/items). */
    private void addPictures(String evaluationId, int index) {
        if (index == pictures.size()) {
            CommonUtils.showCenterToast(this, "发布成功");
            drafts().edit().remove(DRAFT).apply();
            finish();
            return;
        }
        RequestParams item = new RequestParams();
        try {
            item.put("item[image]", new File(pictures.get(index)));
        } catch (FileNotFoundException e) {
            CommonUtils.showCenterToast(this, "图片不存在");
            return;
        }
        UserApiClient.httpHandler(this).postData(ApiPaths.createEvaluationItemPath(evaluationId), item,
                response -> addPictures(evaluationId, index + 1), response -> CommonUtils.showCenterToast(this, "发布失败"));
    }

    /** The pictures' rows: each photo turned upright by its EXIF rotation as it loads. */
    class ArticleAdapter extends ArrayAdapter<String> {
        ArticleAdapter() {
            super(EvaluationArticleActivity.this, 0, pictures);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.evaluation_show_picture_item, parent, false);
            }
            String path = getItem(position);
            ImageView image = (ImageView) convertView.findViewById(R.id.item_picture);
            ImageLoader.getInstance().displayImage(Uri.fromFile(new File(path)).toString(), image,
                    new EvaluationArticleImageLoadListener(this, CommonUtils.getExifOrientation(path)));
            return convertView;
        }
    }
}
