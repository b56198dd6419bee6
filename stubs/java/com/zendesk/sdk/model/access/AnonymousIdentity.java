// Stand-in for the classic Zendesk SDK, which no registry here serves: an identity without name or email.
package com.zendesk.sdk.model.access;

public class AnonymousIdentity implements Identity {

    private AnonymousIdentity() {
    }

    public static class Builder {

        public Identity build() {
            return new AnonymousIdentity();
        }
    }
}
