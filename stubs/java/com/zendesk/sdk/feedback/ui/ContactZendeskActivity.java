// Stand-in for the classic Zendesk SDK, which no registry here serves: the contact form screen. There is no help
// desk to send to, so it is a plain screen showing the feedback details the app hands it.
package com.zendesk.sdk.feedback.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration;

public class ContactZendeskActivity extends Activity {

    private static final String EXTRA_ADDITIONAL_INFO = "additional_info";

    public static void startActivity(Context context, ZendeskFeedbackConfiguration configuration) {
        context.startActivity(new Intent(context, ContactZendeskActivity.class)
                .putExtra(EXTRA_ADDITIONAL_INFO, configuration.getAdditionalInfo()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(EXTRA_ADDITIONAL_INFO));
        setContentView(text);
    }
}
