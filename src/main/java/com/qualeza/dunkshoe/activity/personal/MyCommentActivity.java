package com.qualeza.dunkshoe.activity.personal;

import android.os.Bundle;
import android.widget.Spinner;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;

import java.util.Arrays;
import java.util.List;

/**
 * The user's comments, all of them or those in the community or on news as the spinner picks,
 * paged.
 */
public class MyCommentActivity extends PersonalListActivity {
    final List<String> items = Arrays.asList("全部", "社区", "资讯");
    TextView selectedText;
    /** Whether the spinner's first, automatic selection has been passed over. */
    boolean initialized;
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup(R.layout.activity_my_comment, "我的评论", v -> finish(),
                new JsonListAdapter(this, null, "content", "created_at", "target_title"));
        Spinner spinner = (Spinner) findViewById(R.id.my_comment_spinner);
        spinner.setAdapter(new CommentSpinnerAdapter(this, this, R.layout.appreise_spinner_item, items));
        spinner.setOnItemSelectedListener(new CommentSpinnerItemListener(this));
        onTypeSelected(0);
    }

    @Override
    String path() {
        return ApiPaths.userNewCommentPath();
    }

    /** Loads the first page of the comments of the type picked. */
    void onTypeSelected(int position) {
        // All comments: no type filter at all.
        if (type.isEmpty()) {
            params.remove("type");
        } else {
            params.put("type", type);
        }
        load(this::loadMore, error -> stateLayout.showError());
    }
}
