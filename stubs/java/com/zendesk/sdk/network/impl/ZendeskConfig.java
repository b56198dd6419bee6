// Stand-in for the classic Zendesk SDK, which no registry here serves: the SDK's setup singleton. There is no help
// desk to connect to, so init and setIdentity do nothing.
package com.zendesk.sdk.network.impl;

import android.content.Context;

import com.zendesk.sdk.model.access.Identity;

public enum ZendeskConfig {
    INSTANCE;

    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
    }

    public void setIdentity(Identity identity) {
    }
}
