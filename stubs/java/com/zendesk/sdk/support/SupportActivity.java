// Stand-in for the classic Zendesk SDK, which no registry here serves: the help centre screen. There is no help
// centre to show, so show does nothing.
package com.zendesk.sdk.support;

import android.content.Context;

import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration;

public class SupportActivity {

    private SupportActivity() {
    }

    public static class Builder {

        public Builder withContactConfiguration(ZendeskFeedbackConfiguration configuration) {
            return this;
        }

        public void show(Context context) {
        }
    }
}
