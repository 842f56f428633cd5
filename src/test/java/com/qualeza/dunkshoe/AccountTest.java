package com.qualeza.dunkshoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.qualeza.dunkshoe.activity.ForgetPasswordActivity;
import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.dunkshoe.activity.PersonIDPickerActivity;
import com.qualeza.dunkshoe.activity.SignInActivity;
import com.qualeza.dunkshoe.activity.SignUpActivity;
import com.qualeza.dunkshoe.activity.SignUpSubmitActivity;
import com.qualeza.dunkshoe.view.LoadingHud;
import com.qualeza.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sign-up, password reset, the ID-type picker and the confirm and exit dialogs, from MainActivity
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class AccountTest {

    private BackendServer server;
    private MainActivity main;
    private SignUpActivity signUp;

    @Before
    public void start() throws Exception {
        server = Backend.start();
        // The stored account outlives a test (User keeps the first app's storage): start signed out.
        new User().save(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        Backend.stop(server);
    }

    /** The screen that the activity started last, built and shown. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Signed out, the home tab's publish button prompts for a login, which opens sign-in. */
    private SignInActivity signInScreen() {
        main.findViewById(R.id.publish_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.signIn_action).performClick();
        return next(main, SignInActivity.class);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Whether the latest dialog is a shown alert with the message. */
    private static boolean alertShows(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : (TextView) dialog.findViewById(R.id.alert_message);
        return dialog.isShowing() && text != null && message.equals(text.getText().toString());
    }

    private static void press(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /** The code the stand-in stored for the phone (the SMS service can't be had). */
    private String codeFor(String phone) throws Exception {
        assertTrue(Backend.await(() -> server.rows("sms_codes").stream().anyMatch(row -> phone.equals(row.get("phone").getAsString()))));
        return server.rows("sms_codes").stream().filter(row -> phone.equals(row.get("phone").getAsString()))
                .findFirst().get().get("code").getAsString();
    }

    /** Sign-up's first step from the sign-in screen: a code for the phone, then the submit screen. */
    private SignUpSubmitActivity submitScreen(String phone) throws Exception {
        SignInActivity signIn = signInScreen();
        signIn.findViewById(R.id.sign_in_sign_up).performClick();
        signUp = next(signIn, SignUpActivity.class);
        type(signUp, R.id.sign_up_phone, phone);
        signUp.findViewById(R.id.sign_up_send_code).performClick();
        type(signUp, R.id.sign_up_code, codeFor(phone));
        signUp.findViewById(R.id.sign_up_next).performClick();
        return next(signUp, SignUpSubmitActivity.class);
    }

    @Test
    public void signUpCreatesTheAccountAndReturnsSignedIn() throws Exception {
        SignUpSubmitActivity submit = submitScreen("13900000009");
        type(submit, R.id.sign_up_nick_name, "新球友");
        type(submit, R.id.sign_up_password, "fresh789");
        submit.findViewById(R.id.sign_up_submit).performClick();
        assertTrue(Backend.await(() -> alertShows("注册成功")));

        press(R.id.alert_positive);
        Intent home = shadowOf(submit).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("0", home.getStringExtra("selectItem"));
        assertTrue(Backend.await(signUp::isFinishing));
        assertTrue(User.isLogin(submit));
        assertEquals("新球友", User.current(submit).name);
        JsonObject stored = server.rows("users").stream().filter(row -> row.has("phone")
                && "13900000009".equals(row.get("phone").getAsString())).findFirst().get();
        assertEquals("新球友", stored.get("nick_name").getAsString());
    }

    @Test
    public void signUpAlertsAnEmptyFieldAndATakenPhone() throws Exception {
        SignUpSubmitActivity submit = submitScreen("13800000001");
        type(submit, R.id.sign_up_password, "whatever1");
        submit.findViewById(R.id.sign_up_submit).performClick();
        assertTrue(Backend.await(() -> alertShows("请填写昵称")));

        type(submit, R.id.sign_up_nick_name, "另一个人");
        type(submit, R.id.sign_up_password, "");
        submit.findViewById(R.id.sign_up_submit).performClick();
        assertTrue(Backend.await(() -> alertShows("请填写密码")));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog instanceof LoadingHud && dialog.isShowing()));

        type(submit, R.id.sign_up_password, "whatever1");
        submit.findViewById(R.id.sign_up_submit).performClick();
        assertTrue(Backend.await(() -> alertShows("该手机号已注册")));
        assertFalse(User.isLogin(submit));
    }
    @Test
    public void signUpCodeFailureOffersARetry() throws Exception {
        SignInActivity signIn = signInScreen();
        signIn.findViewById(R.id.sign_in_sign_up).performClick();
        SignUpActivity signUp = next(signIn, SignUpActivity.class);
        signUp.findViewById(R.id.sign_up_send_code).performClick();
        assertTrue(Backend.await(() -> alertShows("请填写手机号")));
        press(R.id.alert_negative);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        signUp.findViewById(R.id.sign_up_send_code).performClick();
        assertTrue(Backend.await(() -> alertShows("请填写手机号")));
        type(signUp, R.id.sign_up_phone, "13900000010");
        press(R.id.alert_positive);
        codeFor("13900000010");
    }

    /** Sign-in with the account and password on the sign-in screen. */
    private static void signIn(SignInActivity signIn, String account, String password) {
        type(signIn, R.id.sign_in_account, account);
        type(signIn, R.id.sign_in_password, password);
        signIn.findViewById(R.id.sign_in_submit).performClick();
    }

    @Test
    public void passwordResetLetsTheNewPasswordInAndRefusesTheOld() throws Exception {
        SignInActivity signIn = signInScreen();
        signIn.findViewById(R.id.sign_in_forget_password).performClick();
        ForgetPasswordActivity reset = next(signIn, ForgetPasswordActivity.class);
        type(reset, R.id.forget_password_phone, "13800000001");
        reset.findViewById(R.id.forget_password_send_code).performClick();
        type(reset, R.id.forget_password_code, codeFor("13800000001"));
        type(reset, R.id.forget_password_password, "renewed321");
        reset.findViewById(R.id.forget_password_submit).performClick();
        assertTrue(Backend.await(() -> alertShows("密码已重置，请用新密码登录")));
        press(R.id.alert_positive);
        assertTrue(reset.isFinishing());

        signIn(signIn, "13800000001", "secret123");
        assertTrue(Backend.await(() -> alertShows("账号或密码错误")));
        assertFalse(User.isLogin(signIn));
        signIn(signIn, "13800000001", "renewed321");
        assertTrue(Backend.await(() -> User.isLogin(signIn)));
        // what the account follows and voted for comes with the sign-in
        assertTrue(Backend.await(() -> User.isFollowed("2") && User.isFollowTopic("2") && User.isVotedFeedItem("2")));
    }

    @Test
    public void passwordResetAlertsAnUnknownPhoneAndAWrongCode() throws Exception {
        SignInActivity signIn = signInScreen();
        signIn.findViewById(R.id.sign_in_forget_password).performClick();
        ForgetPasswordActivity reset = next(signIn, ForgetPasswordActivity.class);
        type(reset, R.id.forget_password_phone, "13900000099");
        reset.findViewById(R.id.forget_password_send_code).performClick();
        assertTrue(Backend.await(() -> alertShows("该手机号未注册")));
        press(R.id.alert_positive);

        type(reset, R.id.forget_password_phone, "13800000001");
        reset.findViewById(R.id.forget_password_send_code).performClick();
        codeFor("13800000001");
        type(reset, R.id.forget_password_code, "wrong");
        type(reset, R.id.forget_password_password, "renewed321");
        reset.findViewById(R.id.forget_password_submit).performClick();
        assertTrue(Backend.await(() -> alertShows("验证码错误")));
        press(R.id.alert_positive);
        assertFalse(reset.isFinishing());
    }

    @Test
    public void idTypePickerReturnsTheTappedRow() {
        PersonIDPickerActivity picker = Robolectric.buildActivity(PersonIDPickerActivity.class).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.person_id_list);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra("id_type", -1));
        assertEquals("护照", shadowOf(picker).getResultIntent().getStringExtra("id_type_name"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void backOnTheLauncherAsksBeforeLeaving() {
        main.onBackPressed();
        assertTrue(alertShows("确定要退出吗？"));
        press(R.id.alert_negative);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        press(R.id.alert_positive);
        assertTrue(main.isFinishing());
    }
}
