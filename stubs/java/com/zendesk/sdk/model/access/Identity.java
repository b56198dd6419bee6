// Stand-in for the classic Zendesk SDK, which no registry here serves: who the user is to the help desk.
package com.zendesk.sdk.model.access;

public interface Identity {
}
