/*
 * Drives the account and binding screens with Robolectric against the shared server: splash and
 * guide, login, registration, password reset and change, the region picker, and binding, changing
 * and releasing a watch. Every test signs up a phone number of its own, because the server and the
 * accounts it holds last for the whole class. Screens are filled through their views and clicked,
 * and TestServer.await then pumps the main looper until the expected toast, started activity or
 * finishing flag appears. Navigation is checked through the shadow's list of started intents, and
 * stored bindings through DeviceManager.
 */
package net.solreren.wecare.activity;

import static net.solreren.wecare.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import net.solreren.wecare.R;
import net.solreren.wecare.TestServer;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.service.DeviceManager;

/** The account and binding screens on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends TestServer {

    @Test
    public void firstStartShowsTheGuideThenTheLoginScreen() {
        // Granted before setup. Without it the splash asks for the permission and, as
        // anInterruptedPermissionRequestCountsAsADenial shows, finishes when the request comes
        // back empty.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // after the update check the splash image fades into the guide (the looper's clock runs along)
        await(() -> {
            // Each pass moves the paused looper's clock by 50 ms on top of await's own idle, so
            // the fade's timed steps run; alpha reaching exactly 1 marks the end of the fade.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return splash.pager.getAlpha() == 1f;
        });
        // Five swipes to the left carry the guide past its last page, which starts the login
        // screen.
        for (int page = 0; page < 5; page++) {
            swipeLeft(splash);
        }

        // getNextStartedActivity takes the intent off the shadow's list, so a second call would
        // see the next intent or null.
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Sends one left swipe as a down, two moves and an up, 10 ms apart at y = 200. For a decor
     * view 480 wide the x values are 432, 288, 144 and 48. The width is only known once setup has
     * laid the window out.
     */
    private static void swipeLeft(Activity activity) {
        int width = activity.getWindow().getDecorView().getWidth();
        long down = SystemClock.uptimeMillis();
        float[] xs = {width * 0.9f, width * 0.6f, width * 0.3f, width * 0.1f};
        for (int i = 0; i < xs.length; i++) {
            // The first event is the down, the last is the up, and those between are moves.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, action, xs[i], 200, 0));
        }
    }

    @Test
    public void loginWithoutAWatchOpensTheBindScreen() {
        register("5550000605", "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        submitLogin(login, "5550000605", "secret");

        // peek leaves the intent in place, so the next line can still take it.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(BindDeviceActivity.class.getName(), next.getComponent().getClassName());
        // The bind screen learns through this extra that it came from the login screen; the
        // binding test below sets the same extra by hand.
        assertEquals("LoginActivity", next.getStringExtra("last_activity"));
    }

    @Test
    public void loginWithAWatchReachesTheMainScreen() {
        // The watch is bound with +86 numbers, unlike the +1 accounts of the other login tests.
        TestServer.signInWithWatch(context, "13900000606", "13800000102", "358000000000029");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        submitLogin(login, "13900000606", "secret");

        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAWatchTheMainScreenOpensTheBindScreenAndTheTestScreenKeepsItsText() {
        register("5550000608", "");
        logIn("5550000608", "secret");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no watch bound, the main screen finishes during setup and has already started the
        // bind screen.
        assertTrue(main.isFinishing());
        assertEquals(BindDeviceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        TestInterfaceActivity test = Robolectric.buildActivity(TestInterfaceActivity.class).setup().get();
        TextView message = (TextView) test.findViewById(R.id.message_content);
        String shown = message.getText().toString();
        // Clicking show_next must leave the message as it was.
        test.findViewById(R.id.show_next).performClick();
        assertEquals(shown, message.getText().toString());
    }

    @Test
    public void anInterruptedPermissionRequestCountsAsADenial() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get(); // it asks for the storage permission
        // Request code 1 with empty arrays is what a permission request cut off by the system
        // delivers; the splash must treat it as refused and finish.
        splash.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(splash.isFinishing());

        // A bound watch lets the main screen stay open, so the SMS permission result below reaches
        // it.
        signInWithWatch("13900000608");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onRequestPermissionsResult(1, new String[0], new int[0]); // the SMS permission
        assertEquals("Permission deny", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginWithAWrongPasswordShowsTheReason() {
        register("5550000607", "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        submitLogin(login, "5550000607", "wrong1");

        await(() -> context.getString(R.string.user_or_password_wrong).equals(ShadowToast.getTextOfLatestToast()));
        // No screen may be started after the refusal.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /**
     * Fills the two fields and clicks. It does not wait, so callers must await the result
     * themselves.
     */
    private static void submitLogin(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_phone_login)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password_login)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void registrationRefusesAnEmptyOrMismatchedFieldBeforeAnyRequest() {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();

        // With all fields empty, the error lands on the account field.
        registration.findViewById(R.id.registerButton).performClick();
        assertEquals(context.getString(R.string.validate_setting_account_empty),
                ((EditText) registration.findViewById(R.id.accountEditText)).getError());

        fillRegistration(registration, "5550000601", "secret1", "secret2");
        registration.findViewById(R.id.registerButton).performClick();
        assertEquals(context.getString(R.string.validate_setting_password_confirm_validate),
                ((EditText) registration.findViewById(R.id.confirmPasswordEditText)).getError());
        // A loadingDialog that is still null shows the screen never got as far as sending a
        // request.
        assertNull(registration.loadingDialog);
    }

    @Test
    public void registrationCreatesTheAccount() {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();

        fillRegistration(registration, "5550000602", "secret2", "secret2");
        registration.findViewById(R.id.registerButton).performClick();

        // Waits for the success toast; logIn then asserts that the server takes the new password.
        await(() -> context.getString(R.string.sign_up_success).equals(ShadowToast.getTextOfLatestToast()));
        logIn("5550000602", "secret2");
    }

    /** Registers +1 number with the password "secret" through the app's client. */
    private void register(String number, String email) {
        // assertTrue fails the test when the server refuses the number.
        assertTrue(TestServer.register(context, "+1", number, email));
    }

    /** Logs +1 number in through the app's client; fails unless the server takes the password. */
    private void logIn(String number, String password) {
        assertTrue(TestServer.logIn(context, "+1", number, password));
    }

    private static void fillRegistration(Activity registration, String account, String password, String confirmation) {
        ((EditText) registration.findViewById(R.id.accountEditText)).setText(account);
        ((EditText) registration.findViewById(R.id.passwordEditText)).setText(password);
        ((EditText) registration.findViewById(R.id.confirmPasswordEditText)).setText(confirmation);
    }

    @Test
    public void resetPasswordOnAFreshInstallReachesTheServer() throws Exception {
        register("5550000603", "parent@example.org");
        // The stored address is cleared before startServer, which here only drops the client
        // because the server is already up.
        AppPreferences.setServerAddress(context, null);
        startServer(); // a new client, as on a phone that never asked the directory
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();

        ((EditText) reset.findViewById(R.id.resetAccountEditText)).setText("5550000603");
        ((EditText) reset.findViewById(R.id.resetEmailEditText)).setText("parent@example.org");
        reset.findViewById(R.id.resetButton).performClick();

        await(() -> context.getString(R.string.change_password_success).equals(ShadowToast.getTextOfLatestToast()));
        // The old password "secret" must now be refused.
        assertFalse(TestServer.logIn(context, "+1", "5550000603", "secret")); // the server set a new one
    }

    @Test
    public void changePasswordTakesTheNewPassword() {
        register("5550000604", "");
        logIn("5550000604", "secret");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();

        ((EditText) change.findViewById(R.id.old_password)).setText("secret");
        ((EditText) change.findViewById(R.id.new_password)).setText("secret2");
        ((EditText) change.findViewById(R.id.confirm_password)).setText("secret2");
        change.findViewById(R.id.confirm).performClick();

        // A method reference serves as the BooleanSupplier; the screen finishes once the change
        // has gone through.
        await(change::isFinishing);
        assertEquals(context.getString(R.string.change_password_success), ShadowToast.getTextOfLatestToast());
        // The assertion inside logIn proves that the server now takes "secret2".
        logIn("5550000604", "secret2");
    }

    @Test
    public void regionPickerReturnsTheChosenCode() {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();

        registration.findViewById(R.id.regionLayout).performClick();
        // The intent that the click started is handed as is to the region screen, so that screen
        // sees what the registration screen sent.
        Intent pick = shadowOf(registration).getNextStartedActivity();
        RegionActivity region = Robolectric.buildActivity(RegionActivity.class, pick).setup().get();
        clickText(region.getWindow().getDecorView(), "Austria");

        assertEquals(Activity.RESULT_OK, shadowOf(region).getResultCode());
        // Robolectric does not pass results between activities built separately, so the region
        // screen's result is fed to the registration screen by hand.
        shadowOf(registration).receiveResult(pick, Activity.RESULT_OK, shadowOf(region).getResultIntent());
        // Picking Austria must yield "+43" and the country's name on the form.
        assertEquals("+43", ((TextView) registration.findViewById(R.id.countryCodeText)).getText().toString());
        assertEquals("Austria", ((TextView) registration.findViewById(R.id.countryNameText)).getText().toString());
    }

    /** Signs in with the watch of the data file that answers at once, and makes it the current watch as the main screen does. */
    private void signInWithWatch(String number) {
        TestServer.signInWithWatch(context, number, "13800000102", "358000000000029");
        // The same watch number with its code in front: "+86" + "13800000102".
        AppPreferences.setDevicePhone(context, "+8613800000102");
    }

    @Test
    public void aWatchBoundByItsTypedImeiIsInTheMainList() {
        register("5550000701", "");
        logIn("5550000701", "secret");
        Robolectric.buildActivity(LoginActivity.class).setup(); // the login screen stays under the bind screen
        // Carries the extra that the login screen puts on the bind intent, as
        // loginWithoutAWatchOpensTheBindScreen checks.
        Intent fromLogin = new Intent(context, BindDeviceActivity.class).putExtra("last_activity", "LoginActivity");
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class, fromLogin).setup().get();

        bind.findViewById(R.id.device_type_row).performClick();
        // Picks the first device type in the popup.
        bind.typePopup.performItemClick(0);
        ((EditText) bind.findViewById(R.id.valueWecareName)).setText("Tom");
        ((EditText) bind.findViewById(R.id.valueWecarePhone)).setText("5550100011");
        ((EditText) bind.findViewById(R.id.valueWecareSerial)).setText("Dad");
        ((EditText) bind.findViewById(R.id.valueWecareIMEI)).setText("358000000000011");
        bind.findViewById(R.id.wecare_submit).performClick();

        await(() -> shadowOf(bind).peekNextStartedActivity() != null);
        Intent next = shadowOf(bind).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(bind).getNextStartedActivity()); // once, though two screens were open
        // The main screen is built from the very intent the bind screen started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        main.findViewById(R.id.avatar_img).performClick(); // opens the drawer with the watch list
        // Runs the drawer's pending work so that its list exists before the search.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(main.getWindow().getDecorView(), "Tom"));
        // The phone typed without a code shows with the account's +1 in front: "5550100011"
        // becomes "+15550100011".
        assertNotNull(find(main.getWindow().getDecorView(), "+15550100011"));
    }

    @Test
    public void changeBindWaitsForTheWatchToAnswer() {
        signInWithWatch("13900000702");
        ChangeBindActivity change = Robolectric.buildActivity(ChangeBindActivity.class).setup().get();

        change.findViewById(R.id.confirm_change_bind).performClick();

        // Finishing is the sign that the screen got the watch's answer; the toast must then read
        // bind_success.
        await(change::isFinishing);
        assertEquals(context.getString(R.string.bind_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void releasingAnSmsOnlyWatchRemovesItAndTellsItBySms() {
        signInWithWatch("13900000703"); // a "200" watch
        // Without this service SmsManager refuses to send, and SEND_SMS must be granted as well.
        TestServer.giveThePhoneSms();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        ReleaseBindActivity release = Robolectric.buildActivity(ReleaseBindActivity.class).setup().get();

        release.findViewById(R.id.releaseButton).performClick();

        await(release::isFinishing);
        // The binding is gone from local storage for the signed-in phone.
        assertTrue(new DeviceManager(context).findUserToDevices(AppPreferences.getSignUpPhone(context)).isEmpty());
        // Robolectric keeps the parameters of the last multipart text, which is how the app's text
        // is read back here.
        ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertEquals("+8613800000102", sms.getDestinationAddress());
        // The parts joined back give "UNBIND*" followed by the user's number with its code: "+86"
        // + "13900000703".
        assertEquals("UNBIND*+8613900000703", String.join("", sms.getParts()));
    }
    /** Clicks the row (or other clickable view) that shows the text. */
    static void clickText(View root, String text) {
        // find searches depth first and takes the first match.
        View view = find(root, text);
        // Climbs from the text to the first clickable ancestor, so a label inside a list row
        // clicks the row.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The text view showing the text, or null. */
    static View find(View view, String text) {
        // contentEquals compares characters, so a spanned or editable text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof test in the condition ends the loop at once for a view without children.
        // Children are searched in order, each subtree fully before the next.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
