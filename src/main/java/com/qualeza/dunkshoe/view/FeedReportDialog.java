/*
 * Shows a fixed-width, title-less dialog where the user picks one of seven report categories, may
 * type extra text, and submits a report about the user whose id the hosting ChatActivity holds.
 * onCreateView inflates the layout, finds the seven radios, two buttons and the text field, then
 * wires them. The radios go to this fragment's onClick, which keeps only one checked; cancel and
 * submit get separate listener objects that each receive this fragment. submitReport reads the
 * chosen category and the text into a form and posts it through UserApiClient with success and
 * error callbacks. onStart sizes the window once the dialog exists.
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

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.image.DisplayUtils;
import com.easemob.chatuidemo.activity.ChatActivity;

import java.util.LinkedHashMap;

public class FeedReportDialog extends DialogFragment implements View.OnClickListener {

    private Button cancelButton;
    private Button submitButton;
    private EditText otherEditText;
    RadioButton categoryRadio1;
    RadioButton categoryRadio2;
    RadioButton categoryRadio3;
    RadioButton categoryRadio4;
    RadioButton categoryRadio5;
    RadioButton categoryRadio6;
    RadioButton categoryRadio7;

    /**
     * Used for the HTTP client and the dp-to-pixel conversion; it is set by the one-argument
     * constructor or, when still null, filled with the hosting activity in onCreateView.
     */
    Context context;

    /**
     * Fragments need a public no-argument constructor so the platform can recreate them; context
     * then stays null until onCreateView.
     */
    public FeedReportDialog() {
    }

    public FeedReportDialog(Context context) {
        this.context = context;
    }

    /**
     * Keeps the seven radios mutually exclusive by hand: each case unchecks the other six and then
     * checks the clicked one, so a click on radio 3 leaves only radio 3 checked. Clicks on any
     * other view match no case and change nothing.
     */
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.feed_report_radio1:
                categoryRadio2.setChecked(false);
                categoryRadio3.setChecked(false);
                categoryRadio4.setChecked(false);
                categoryRadio5.setChecked(false);
                categoryRadio6.setChecked(false);
                categoryRadio7.setChecked(false);
                categoryRadio1.setChecked(true);
                break;
            case R.id.feed_report_radio2:
                categoryRadio1.setChecked(false);
                categoryRadio3.setChecked(false);
                categoryRadio4.setChecked(false);
                categoryRadio5.setChecked(false);
                categoryRadio6.setChecked(false);
                categoryRadio7.setChecked(false);
                categoryRadio2.setChecked(true);
                break;

            case R.id.feed_report_radio3:
                categoryRadio1.setChecked(false);
                categoryRadio2.setChecked(false);
                categoryRadio4.setChecked(false);
                categoryRadio5.setChecked(false);
                categoryRadio6.setChecked(false);
                categoryRadio7.setChecked(false);
                categoryRadio3.setChecked(true);

                break;
            case R.id.feed_report_radio4:
                categoryRadio2.setChecked(false);
                categoryRadio3.setChecked(false);
                categoryRadio1.setChecked(false);
                categoryRadio5.setChecked(false);
                categoryRadio6.setChecked(false);
                categoryRadio7.setChecked(false);
                categoryRadio4.setChecked(true);
                break;

            case R.id.feed_report_radio5:
                categoryRadio2.setChecked(false);
                categoryRadio3.setChecked(false);
                categoryRadio4.setChecked(false);
                categoryRadio1.setChecked(false);
                categoryRadio6.setChecked(false);
                categoryRadio7.setChecked(false);
                categoryRadio5.setChecked(true);
                break;

            case R.id.feed_report_radio6:
                categoryRadio2.setChecked(false);
                categoryRadio3.setChecked(false);
                categoryRadio4.setChecked(false);
                categoryRadio5.setChecked(false);
                categoryRadio1.setChecked(false);
                categoryRadio7.setChecked(false);
                categoryRadio6.setChecked(true);
                break;
            case R.id.feed_report_radio7:
                categoryRadio2.setChecked(false);
                categoryRadio3.setChecked(false);
                categoryRadio4.setChecked(false);
                categoryRadio5.setChecked(false);
                categoryRadio6.setChecked(false);
                categoryRadio1.setChecked(false);
                categoryRadio7.setChecked(true);
                break;

        }
    }


    /**
     * Tests the radios in order 1 to 7 and returns the number of the first checked one as a
     * string, e.g. radio 4 checked gives "4"; when none of radios 1 to 6 is checked, including
     * when nothing is checked at all, the result is "7".
     */
    private String getCategoryId() {
        return categoryRadio1.isChecked() ? "1" : (categoryRadio2.isChecked() ? "2" : (categoryRadio3.isChecked() ? "3" :
                (categoryRadio4.isChecked() ? "4" : (categoryRadio5.isChecked() ? "5" : (categoryRadio6.isChecked() ? "6" : "7")))));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feed_report, container);

        // A fragment built through the no-argument constructor has no context yet, so the hosting
        // activity is used.
        if (context == null) {
            context = getActivity();
        }

        // bindViews must run first, because bindListeners dereferences the fields it assigns.
        bindViews(view);

        bindListeners();

        return view;
    }

    private void bindViews(View view) {

        categoryRadio1 = (RadioButton) view.findViewById(R.id.feed_report_radio1);
        categoryRadio2 = (RadioButton) view.findViewById(R.id.feed_report_radio2);
        categoryRadio3 = (RadioButton) view.findViewById(R.id.feed_report_radio3);
        categoryRadio4 = (RadioButton) view.findViewById(R.id.feed_report_radio4);
        categoryRadio5 = (RadioButton) view.findViewById(R.id.feed_report_radio5);
        categoryRadio6 = (RadioButton) view.findViewById(R.id.feed_report_radio6);
        categoryRadio7 = (RadioButton) view.findViewById(R.id.feed_report_radio7);

        submitButton = (Button) view.findViewById(R.id.feed_report_submit);
        cancelButton = (Button) view.findViewById(R.id.feed_report_cancel);
        otherEditText = (EditText) view.findViewById(R.id.feed_report_other);
    }

    /**
     * Hides the soft keyboard using the window token of the extra-text field; the fragment must be
     * attached, since getActivity() is dereferenced.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(otherEditText.getWindowToken(), 0);
    }

    private void bindListeners() {
        categoryRadio1.setOnClickListener(this);
        categoryRadio2.setOnClickListener(this);
        categoryRadio3.setOnClickListener(this);
        categoryRadio4.setOnClickListener(this);
        categoryRadio5.setOnClickListener(this);
        categoryRadio6.setOnClickListener(this);
        categoryRadio7.setOnClickListener(this);

        cancelButton.setOnClickListener(new ReportCancelListener(this));
        submitButton.setOnClickListener(new ReportSubmitListener(this));
    }

    /**
     * Builds the form in insertion order: the category id from getCategoryId, the free text as
     * typed (possibly empty), kind fixed at "1", and the reported user's id read from the host.
     * The cast means the host must be a ChatActivity, otherwise a ClassCastException is thrown
     * before anything is sent.
     */
    final void submitReport() {
        LinkedHashMap formData = new LinkedHashMap<>();
        formData.put("category_id", getCategoryId());
        formData.put("content", otherEditText.getText().toString());
        formData.put("kind", "1");
        formData.put("user_id", ((ChatActivity) getActivity()).BlockUserId);

        // The result of the request is handled only by the two callbacks, each of which is given
        // this fragment.
        UserApiClient.httpHandler(context).postData(ApiPaths.UserReportPath(), formData, new ReportSuccessCallback(this), new ReportErrorCallback(this));
    }

    @Override
    public void onStart() {
        // super.onStart() shows the dialog, so its window exists before it is resized below.
        super.onStart();

        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, and then there is no
        // window to size.
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Width is 280 dp converted to pixels by DisplayUtils.dip2px with the fragment's context;
        // height wraps the content.
        window.setLayout(DisplayUtils.dip2px(context, 280.0F), ViewGroup.LayoutParams.WRAP_CONTENT);

    }
}
