// Stand-in for the Airship push SDK, which no registry here serves: the contact. There is no server to tell the
// user id to, so identify does nothing.
package com.urbanairship.contacts;

public class Contact {

    public void identify(String externalId) {
    }
}
