/*
 * Builds a feedback form whose submit button checks the trimmed content, posts it with the trimmed
 * contact as form fields, and closes the screen on success. The check runs before any request, so
 * empty or whitespace-only content only shows a toast. A server error appears in an alert and
 * leaves the form open for another try.
 */
package com.qualeza.dunkshoe.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

import java.util.LinkedHashMap;

/**
 * Feedback: sends the text and an optional contact to the server, then closes.
 */
public class SuggestionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        findViewById(R.id.suggestion_back).setOnClickListener(v -> finish());
        EditText contentView = (EditText) findViewById(R.id.suggestion_content);
        EditText contactView = (EditText) findViewById(R.id.suggestion_contact);
        findViewById(R.id.suggestion_submit).setOnClickListener(v -> {
            String content = contentView.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
                return;
            }
            // The LinkedHashMap keeps content ahead of contact in iteration order. The contact is
            // always sent, as an empty string when left blank.
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("suggestion[content]", content);
            params.put("suggestion[contact]", contactView.getText().toString().trim());
            UserApiClient.httpHandler(this).postData(ApiPaths.createSuggestionPath(), params, response -> {
                Toast.makeText(this, "感谢您的反馈！", Toast.LENGTH_SHORT).show();
                finish();
            }, error -> CommonUtils.alert(this, CommonUtils.V(error, "error")));
        });
    }
}
