// Stand-in for the Airship push SDK, which no registry here serves: what the push manager takes to build
// notifications. No push arrives here, so it asks nothing of the provider.
package com.urbanairship.push.notifications;

public interface NotificationProvider {
}
