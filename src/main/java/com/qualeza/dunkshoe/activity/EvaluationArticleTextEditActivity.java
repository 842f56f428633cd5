package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.qualeza.dunkshoe.R;

/**
 * Edits a text of an evaluation article: its title ("headerTitle" as the "editType" extra, at
 * most 40 characters) or its body. The "text" extra goes in and the edited text comes back.
 */
public class EvaluationArticleTextEditActivity extends Activity {
    EditText editText;
    String editType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_text_edit);
        editType = getIntent().getStringExtra("editType");
        editText = (EditText) findViewById(R.id.evaluation_text_edit);
        editText.setText(getIntent().getStringExtra("text"));
        editText.addTextChangedListener(new EvaluationArticleTitleWatcher(this));
        findViewById(R.id.evaluation_text_back).setOnClickListener(v -> finish());
        findViewById(R.id.evaluation_text_done).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("editType", editType).putExtra("text", editText.getText().toString()));
            finish();
        });
    }
}
