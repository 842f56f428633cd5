/*
 * Shows a title-less dialog where the user picks one of seven report categories, may type extra
 * text, and posts a report about the feed shown by the host activity. onCreateView inflates the
 * layout, then fills the view fields in bindViews, and only then attaches handlers in
 * bindListeners, so that order must hold. Clicking a radio button goes to onClick, which clears
 * the other six so at most one stays checked. Submit requires a checked button, then submitReport
 * reads it through selectedCategory and posts it with the feed and user ids taken from the host
 * activity. onStart fixes the dialog width each time the dialog starts.
 */
package com.qualeza.dunkshoe.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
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
import android.widget.Toast;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.FeedShowActivity;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.image.DisplayUtils;

import java.util.LinkedHashMap;

public class FeedReportDialogFragment extends DialogFragment implements View.OnClickListener{
    /**
     * Used for the request client, toasts and dp conversion; stays null with the no-argument
     * constructor until onCreateView falls back to the host activity.
     */
    private Context context;
    private RadioButton reportRadio1, reportRadio2, reportRadio3, reportRadio4, reportRadio5, reportRadio6, reportRadio7;
    private Button cancelButton, submitButton;
    private EditText reasonEdit;

    /**
     * Needed so the framework can recreate the fragment without arguments; context is then
     * supplied in onCreateView.
     */
    public FeedReportDialogFragment(){
    }

    public FeedReportDialogFragment(Context context){
        this.context = context;
    }

    /**
     * Tests buttons 1 through 6 in order and returns the first checked one's number as a string,
     * otherwise "7". Example: with button 4 checked the result is "4". Because "7" also comes back
     * when nothing is checked, callers must confirm a selection first, as the submit handler does.
     */
    private String selectedCategory(){
        if (reportRadio1.isChecked())
            return "1";
        else if (reportRadio2.isChecked())
            return "2";
        else if (reportRadio3.isChecked())
            return "3";
        else if (reportRadio4.isChecked())
            return "4";
        else if (reportRadio5.isChecked())
            return "5";
        else if (reportRadio6.isChecked())
            return "6";
        else
            return "7";
    }

    /**
     * Needs the fragment attached, so that getActivity() is not null, and bindViews already run,
     * so that reasonEdit is set.
     */
    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService( Context.INPUT_METHOD_SERVICE );
        imm.hideSoftInputFromWindow(reasonEdit.getWindowToken(), 0);
    }

    /**
     * Must run after bindViews; before it every view field is null and the first
     * setOnClickListener call would throw.
     */
    private void bindListeners() {
        reportRadio1.setOnClickListener(this);
        reportRadio2.setOnClickListener(this);
        reportRadio3.setOnClickListener(this);
        reportRadio4.setOnClickListener(this);
        reportRadio5.setOnClickListener(this);
        reportRadio6.setOnClickListener(this);
        reportRadio7.setOnClickListener(this);

        cancelButton.setOnClickListener(view -> {
            hideKeyboard();
            dismiss();
        });

        submitButton.setOnClickListener(view -> {
            // The request is sent only when one of the seven buttons is checked; otherwise an
            // alert asks for a reason and the dialog stays open.
            if (reportRadio1.isChecked() || reportRadio2.isChecked() || reportRadio3.isChecked() || reportRadio4.isChecked() ||
                reportRadio5.isChecked() || reportRadio6.isChecked() || reportRadio7.isChecked()){
                submitReport();
            }
            else {
                CommonUtils.customAlert(getActivity(), "请选择举报原因", "知道了");
            }
        });
    }
    private void bindViews(View view) {
        reportRadio1 = (RadioButton) view.findViewById(R.id.feed_report_radio1);
        reportRadio2 = (RadioButton) view.findViewById(R.id.feed_report_radio2);
        reportRadio3 = (RadioButton) view.findViewById(R.id.feed_report_radio3);
        reportRadio4 = (RadioButton) view.findViewById(R.id.feed_report_radio4);
        reportRadio5 = (RadioButton) view.findViewById(R.id.feed_report_radio5);
        reportRadio6 = (RadioButton) view.findViewById(R.id.feed_report_radio6);
        reportRadio7 = (RadioButton) view.findViewById(R.id.feed_report_radio7);
        submitButton = (Button) view.findViewById(R.id.feed_report_submit);
        cancelButton = (Button) view.findViewById(R.id.feed_report_cancel);
        reasonEdit = (EditText) view.findViewById(R.id.feed_report_other);
    }

    private void submitReport() {
        // Entries keep insertion order; "kind" is always the fixed "0", and "content" is an empty
        // string when the text box is left blank.
        LinkedHashMap reportParams = new LinkedHashMap();
        reportParams.put("category_id", selectedCategory());
        reportParams.put("content", reasonEdit.getText().toString());
        reportParams.put("kind", "0");
        // Casts the host to FeedShowActivity, so the dialog must be shown from that activity; any
        // other host throws ClassCastException here.
        reportParams.put("feed_id", ((FeedShowActivity)getActivity()).feedId);
        reportParams.put("user_id", ((FeedShowActivity)getActivity()).userId);
        // On success the keyboard is hidden and the dialog closes. On failure only a toast appears
        // and the dialog stays open, so the user can submit again.
        // A dialog closed while the request runs is not touched again; the toast still shows.
        UserApiClient.httpHandler(context).postData(ApiPaths.feedReportPath(), reportParams, jsonObject -> {
            if (isAdded()) {
                hideKeyboard();
                dismiss();
            }
            CommonUtils.showCenterToast(context, "举报成功");
        }, jsonObject -> Toast.makeText(context, "请求服务异常", Toast.LENGTH_SHORT).show());
    }
    
    @Override
    public void onClick(View view) {
        // The seven buttons are toggled by hand, so each case unchecks the other six before
        // checking the clicked one. Example: a click on button 3 clears 1, 2, 4, 5, 6 and 7, then
        // sets 3. Any other view id falls to default and changes nothing.
        switch (view.getId()){
            case R.id.feed_report_radio1:
                reportRadio2.setChecked(false);
                reportRadio3.setChecked(false);
                reportRadio4.setChecked(false);
                reportRadio5.setChecked(false);
                reportRadio6.setChecked(false);
                reportRadio7.setChecked(false);
                reportRadio1.setChecked(true);
                break;
            case R.id.feed_report_radio2:
                reportRadio1.setChecked(false);
                reportRadio3.setChecked(false);
                reportRadio4.setChecked(false);
                reportRadio5.setChecked(false);
                reportRadio6.setChecked(false);
                reportRadio7.setChecked(false);
                reportRadio2.setChecked(true);
                break;
            case R.id.feed_report_radio3:
                reportRadio1.setChecked(false);
                reportRadio2.setChecked(false);
                reportRadio4.setChecked(false);
                reportRadio5.setChecked(false);
                reportRadio6.setChecked(false);
                reportRadio7.setChecked(false);
                reportRadio3.setChecked(true);
                break;
            case R.id.feed_report_radio4:
                reportRadio1.setChecked(false);
                reportRadio2.setChecked(false);
                reportRadio3.setChecked(false);
                reportRadio5.setChecked(false);
                reportRadio6.setChecked(false);
                reportRadio7.setChecked(false);
                reportRadio4.setChecked(true);
                break;
            case R.id.feed_report_radio5:
                reportRadio1.setChecked(false);
                reportRadio2.setChecked(false);
                reportRadio3.setChecked(false);
                reportRadio4.setChecked(false);
                reportRadio6.setChecked(false);
                reportRadio7.setChecked(false);
                reportRadio5.setChecked(true);
                break;
            case R.id.feed_report_radio6:
                reportRadio1.setChecked(false);
                reportRadio2.setChecked(false);
                reportRadio3.setChecked(false);
                reportRadio4.setChecked(false);
                reportRadio5.setChecked(false);
                reportRadio7.setChecked(false);
                reportRadio6.setChecked(true);
                break;
            case R.id.feed_report_radio7:
                reportRadio1.setChecked(false);
                reportRadio2.setChecked(false);
                reportRadio3.setChecked(false);
                reportRadio4.setChecked(false);
                reportRadio5.setChecked(false);
                reportRadio6.setChecked(false);
                reportRadio7.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title bar; the window feature has to be requested before the content view is
        // added, which is why it is done as the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feed_report, container);
        // Covers the no-argument constructor, where no context was given, by using the host
        // activity.
        if (context == null) {
            context = getActivity();
        }
        bindViews(view);
        bindListeners();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() returns null when the fragment is not shown as a dialog, and there is then
        // no window to size.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is 280 dp turned into pixels for this screen by DisplayUtils.dip2px, and height
        // follows the content; this is set after super.onStart(), once the dialog window exists.
        window.setLayout(DisplayUtils.dip2px(context, 280), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
