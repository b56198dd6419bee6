// Stand-in for the classic Zendesk SDK, which no registry here serves: the help centre screen. There is no help
// centre to show, so it is a plain screen showing the contact details the app hands it.
package com.zendesk.sdk.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration;

public class SupportActivity extends Activity {

    private static final String EXTRA_ADDITIONAL_INFO = "additional_info";

    public static class Builder {

        private String additionalInfo;

        public Builder withContactConfiguration(ZendeskFeedbackConfiguration configuration) {
            additionalInfo = configuration.getAdditionalInfo();
            return this;
        }

        public void show(Context context) {
            context.startActivity(new Intent(context, SupportActivity.class)
                    .putExtra(EXTRA_ADDITIONAL_INFO, additionalInfo));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(EXTRA_ADDITIONAL_INFO));
        setContentView(text);
    }
}
