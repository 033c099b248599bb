/*
 * Saves the profile through the toolbar's first menu item and checks that it reaches both the
 * server, read back with get-userinfo, and the locally stored user, found by the phone with +86.
 * The screen is then reopened and must fill all four fields from what was saved. A second save
 * with only the name changed must leave the other fields unchanged on the server.
 */
package net.solreren.wecare.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Toolbar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.solreren.wecare.R;
import net.solreren.wecare.TestServer;
import net.solreren.wecare.bean.User;
import net.solreren.wecare.service.UserService;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest extends TestServer {

    @Test
    public void savedProfileReachesTheServerAndTheStoredUser() throws Exception {
        TestServer.signInWithWatch(context, "13900000611", "13800000102", "358000000000029");
        // The activity is built after sign-in, so it opens with the signed-in user.
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        field(activity, R.id.et_user_name_user_info).setText("Anna");
        field(activity, R.id.et_user_email_user_info).setText("anna@example.org");
        field(activity, R.id.et_home_address_user_info).setText("1 Main Street");
        // The server keeps the social account field under the key "qq".
        field(activity, R.id.et_social_account_user_info).setText("12345");
        save(activity);

        JSONObject user = TestServer.ask(context, "get-userinfo");
        assertEquals("Anna", user.getString("name"));
        assertEquals("anna@example.org", user.getString("email"));
        assertEquals("1 Main Street", user.getString("address"));
        assertEquals("12345", user.getString("qq"));
        // The stored user is keyed by the user's phone with the +86 prefix.
        User stored = new UserService(context).findUser("+8613900000611");
        assertEquals("Anna", stored.getName());
        assertEquals("1 Main Street", stored.getAddress());

        // reopened, the profile shows all four; a changed name alone keeps the e-mail and QQ
        UserInfoActivity reopened = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("Anna", field(reopened, R.id.et_user_name_user_info).getText().toString());
        assertEquals("anna@example.org", field(reopened, R.id.et_user_email_user_info).getText().toString());
        assertEquals("1 Main Street", field(reopened, R.id.et_home_address_user_info).getText().toString());
        assertEquals("12345", field(reopened, R.id.et_social_account_user_info).getText().toString());
        // Only the name changes here, so the e-mail and QQ go back to the server as the screen
        // filled them.
        field(reopened, R.id.et_user_name_user_info).setText("Anne");
        save(reopened);
        user = TestServer.ask(context, "get-userinfo");
        assertEquals("Anne", user.getString("name"));
        assertEquals("anna@example.org", user.getString("email"));
        assertEquals("12345", user.getString("qq"));
    }

    private static EditText field(UserInfoActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static void save(UserInfoActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        // The loading dialog stays up while the save is under way, so the save has been handled
        // once it closes.
        TestServer.await(() -> !activity.loadingDialog.isShowing());
    }
}
