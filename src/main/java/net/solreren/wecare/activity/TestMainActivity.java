/*
 * Provides a test login form: tapping submit sends the country code, phone and password fields to
 * the server login, and TestMainLoginCallback receives the reply. On start, a label shows the
 * results of three InitApplication calls, each on its own line.
 */
package net.solreren.wecare.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import net.solreren.init.InitApplication;
import net.solreren.wecare.R;
import net.solreren.wecare.callback2.ServerApiClient;

public class TestMainActivity extends LocationActivity implements View.OnClickListener{
    private EditText phoneField;
    private EditText passwordField;
    private EditText codeField;
    private Button submitButton;


    @Override
    public void onStateChanged(boolean success, String... messages) {

    }

    /**
     * Only submitButton registers this listener, so every click logs in without checking the view.
     */
    @Override
    public void onClick(View v) {
        // The fields go as code, phone and password, the order login takes them in. They are
        // followed by a fixed "zh" channel and the "android" platform, and TestMainLoginCallback
        // handles the reply.
        ServerApiClient
                .getInstance(TestMainActivity.this)
                .login(
                        this,
                        codeField.getText().toString(),
                        phoneField.getText().toString(),
                        passwordField.getText().toString(),
                        "zh",
                        "android", new TestMainLoginCallback(TestMainActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_main_activity_layout);
        phoneField = (EditText) this.findViewById(R.id.main_phone);
        passwordField = (EditText) this.findViewById(R.id.main_password);
        codeField = (EditText) this.findViewById(R.id.main_code);
        submitButton = (Button) this.findViewById(R.id.main_submit);
        submitButton.setOnClickListener(this);
        TextView label = (TextView) this.findViewById(R.id.main_info);
        // cmd_2 and cmd_3 get the same argument and cmd_4 a different one; their results are
        // joined with newlines in the order 2, 4, 3.
        label.setText(InitApplication.getInstance(this).cmd_2("dddd") + "\n"
                + InitApplication.getInstance(this).cmd_4("admin") + "\n"
                + InitApplication.getInstance(this).cmd_3("dddd"));
    }

    @Override
    public void onPositionsReceived(ArrayList positions){
        for(Parcelable p:(ArrayList<Parcelable>) positions){
        }
    }
}
