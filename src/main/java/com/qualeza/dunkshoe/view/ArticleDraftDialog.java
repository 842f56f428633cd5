/*
 * Asks the user how to handle an article draft through three buttons. Each button calls back into
 * the hosting EvaluationArticleActivity and then closes the dialog. The context passed in must be
 * that activity, because every handled click casts it.
 */
package com.qualeza.dunkshoe.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.EvaluationArticleActivity;

public class ArticleDraftDialog extends Dialog implements View.OnClickListener {
    private Context context = null;

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 removes the title bar, and it has to be requested before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.evaluation_draft_dialog);
        setCanceledOnTouchOutside(false);
        bindButtons();
    }

    private void bindButtons() {
        findViewById(R.id.article_draft).setOnClickListener(this);
        findViewById(R.id.article_new).setOnClickListener(this);
        findViewById(R.id.article_cancel).setOnClickListener(this);
    }

    public ArticleDraftDialog(Context context2) {
        super(context2, R.style.MyAlertDialog);
        this.context = context2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.article_draft:
                ((EvaluationArticleActivity) this.context).refreshViewWithData();
                break;
            case R.id.article_new:
                ((EvaluationArticleActivity) this.context).dialogNew();
                break;
            case R.id.article_cancel:
                ((EvaluationArticleActivity) this.context).dialogCancel();
                break;
            default:
                // Clicks from any other view return here without dismissing.
                return;
        }
        // Reached only after one of the three handled buttons, so the dialog closes after its
        // activity callback has run.
        dismiss();
    }
}
