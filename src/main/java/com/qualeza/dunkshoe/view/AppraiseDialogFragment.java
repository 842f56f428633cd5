/*
 * Shows a dialog where the user picks one of five ratings, may write an explanation and posts both
 * for the appraisal whose id the host AppraiseDetailActivity holds. onCreateView binds the views,
 * checks the fifth radio by default and then wires the listeners, so bindViews must run before
 * bindListeners. The submit path reads the checked radio, posts it with the text and, on a
 * successful response, sends an ActivityTarget on EventBus whose position comes from
 * RATING_VALUES. The radios are kept mutually exclusive by hand in onClick.
 */
package com.qualeza.dunkshoe.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.appraise.detail.AppraiseDetailActivity;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.bean.ActivityTarget;
import com.qualeza.dunkshoe.image.DisplayUtils;
import com.qualeza.model.BaseRsp;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;

public class AppraiseDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Indexed by the chosen rating minus one, so ratings 1 to 5 map to 2 to 6; for example rating
     * "3" gives index 2 and position 4.
     */
    private static final int[] RATING_VALUES = {2, 3, 4, 5, 6};
    /**
     * Null after the no-arg constructor, which the framework uses when it recreates the fragment;
     * onCreateView then fills it from the host activity.
     */
    private Context context;
    private RadioButton ratingRadio1;
    private RadioButton ratingRadio2;
    private RadioButton ratingRadio3;
    private RadioButton ratingRadio4;
    private RadioButton ratingRadio5;
    private Button submitButton;
    private Button cancelButton;
    private EditText contentEditText;
    private TextView webLinkView;

    public AppraiseDialogFragment() {
    }

    public AppraiseDialogFragment(Context context) {
        this.context = context;
    }

    /**
     * Returns the first checked radio in order 1 to 4, else "5" even when radio 5 is unchecked;
     * the submit guard stops a post with nothing checked.
     */
    private String getRatingValue() {
        return ratingRadio1.isChecked() ? "1" : ratingRadio2.isChecked() ? "2" : ratingRadio3.isChecked() ? "3" : ratingRadio4.isChecked() ? "4" : "5";
    }

    /**
     * Needs the host activity and a bound contentEditText, so it is only called while the dialog
     * is showing and attached.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
    }

    /**
     * Radios share this fragment's onClick; the buttons and link use lambdas.
     */
    private void bindListeners() {
        ratingRadio1.setOnClickListener(this);
        ratingRadio2.setOnClickListener(this);
        ratingRadio3.setOnClickListener(this);
        ratingRadio4.setOnClickListener(this);
        ratingRadio5.setOnClickListener(this);
        cancelButton.setOnClickListener(view -> {
            hideKeyboard();
            dismiss();
        });
        submitButton.setOnClickListener(view -> {
            // Only this check makes the "5" fallback in getRatingValue unreachable on submit.
            if (!ratingRadio1.isChecked() && !ratingRadio2.isChecked()
                    && !ratingRadio3.isChecked() && !ratingRadio4.isChecked() && !ratingRadio5.isChecked()) {
                CommonUtils.customAlert(getActivity(), "请选择鉴定结果", "知道了");
                return;
            }
            submitAppraisal();
        });
        webLinkView.setOnClickListener(view -> {
            // The cast means the host must be an AppraiseDetailActivity, or a ClassCastException
            // is thrown.
            Uri uri = Uri.parse("http://www.sneakerhub.example/appraise/" + ((AppraiseDetailActivity) getActivity()).appraiseId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        });
    }

    private void submitAppraisal() {
        // Insertion order keeps "result" before "explain" in the posted form.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("result", getRatingValue());
        params.put("explain", contentEditText.getText().toString());
        // Same cast precondition as the link handler.
        String appraiseId = ((AppraiseDetailActivity) getActivity()).appraiseId;
        UserApiClient.httpHandler(context).postData(ApiPaths.APPRAISE_POST(appraiseId), params,
                response -> {
                    // The response is parsed as text; a null result skips both the event and the
                    // toast.
                    BaseRsp rsp = JSON.parseObject(response.toString(), new TypeReference<BaseRsp>() {
                    });
                    if (rsp != null) {
                        if (rsp.success) {
                            ActivityTarget activityTarget = new ActivityTarget("PostAppraiseDisalog");
                            // Recomputed from the radios at response time, not at submit time, so
                            // a click between the two changes the posted event.
                            activityTarget.position = AppraiseDialogFragment.RATING_VALUES[Integer.parseInt(getRatingValue()) - 1];
                            EventBus.getDefault().post(activityTarget);
                        }
                        CommonUtils.showCenterToast(context, rsp.message);
                    }
                    // Runs, while the fragment is still attached, whether or not the post succeeded
                    // or the body parsed; only the error callback below leaves the dialog open. The
                    // keyboard is hidden first, while the edit text still has a window token.
                    if (getActivity() != null) {
                        hideKeyboard();
                        dismiss();
                    }
                }, error -> Toast.makeText(context, "请求服务异常", Toast.LENGTH_SHORT).show());
    }

    private void bindViews(View view) {
        ratingRadio1 = (RadioButton) view.findViewById(R.id.appraise_radio1);
        ratingRadio2 = (RadioButton) view.findViewById(R.id.appraise_radio2);
        ratingRadio3 = (RadioButton) view.findViewById(R.id.appraise_radio3);
        ratingRadio4 = (RadioButton) view.findViewById(R.id.appraise_radio4);
        ratingRadio5 = (RadioButton) view.findViewById(R.id.appraise_radio5);
        // Makes rating 5 the default choice whenever the view is created.
        ratingRadio5.setChecked(true);
        submitButton = (Button) view.findViewById(R.id.appraise_submit);
        cancelButton = (Button) view.findViewById(R.id.appraise_cancel);
        contentEditText = (EditText) view.findViewById(R.id.appraise_content);
        webLinkView = (TextView) view.findViewById(R.id.web_click);
    }

    @Override
    public void onClick(View view) {
        // Clearing the other four first leaves exactly one radio checked, so getRatingValue
        // returns the one just clicked.
        RadioButton choiced;
        switch (view.getId()) {
            case R.id.appraise_radio1:
                ratingRadio2.setChecked(false);
                ratingRadio3.setChecked(false);
                ratingRadio4.setChecked(false);
                ratingRadio5.setChecked(false);
                choiced = ratingRadio1;
                break;
            case R.id.appraise_radio2:
                ratingRadio1.setChecked(false);
                ratingRadio3.setChecked(false);
                ratingRadio4.setChecked(false);
                ratingRadio5.setChecked(false);
                choiced = ratingRadio2;
                break;
            case R.id.appraise_radio3:
                ratingRadio1.setChecked(false);
                ratingRadio2.setChecked(false);
                ratingRadio4.setChecked(false);
                ratingRadio5.setChecked(false);
                choiced = ratingRadio3;
                break;
            case R.id.appraise_radio4:
                ratingRadio2.setChecked(false);
                ratingRadio3.setChecked(false);
                ratingRadio1.setChecked(false);
                ratingRadio5.setChecked(false);
                choiced = ratingRadio4;
                break;
            case R.id.appraise_radio5:
                ratingRadio2.setChecked(false);
                ratingRadio3.setChecked(false);
                ratingRadio4.setChecked(false);
                ratingRadio1.setChecked(false);
                choiced = ratingRadio5;
                break;
            // Any other view id changes nothing.
            default:
                return;
        }
        choiced.setChecked(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the dialog gets its content, which is
        // why it is done here, before onCreateView runs.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载布局
        if (context == null) {
            // Falls back to the host activity so UserApiClient and the toasts have a context after
            // the no-arg constructor.
            context = getActivity();
        }
        View root = inflater.inflate(R.layout.post_appraise_dialog, container);
        bindViews(root);
        bindListeners();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and then no window sizing
        // is done.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Fixes the width at 280 dp converted to pixels, while the height follows the content; it
        // is set in onStart because the dialog window exists by then.
        window.setLayout(DisplayUtils.dip2px(context, 280.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
