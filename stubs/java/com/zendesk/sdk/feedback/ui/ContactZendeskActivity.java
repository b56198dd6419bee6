// Stand-in for the classic Zendesk SDK, which no registry here serves: the contact form screen. There is no help
// desk to send to, so starting it shows nothing.
package com.zendesk.sdk.feedback.ui;

import android.content.Context;

import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration;

public class ContactZendeskActivity {

    private ContactZendeskActivity() {
    }

    public static void startActivity(Context context, ZendeskFeedbackConfiguration configuration) {
    }
}
