// Stand-in for the Airship push SDK, which no registry here serves: the action button a notification action came
// from. The app only passes it along.
package com.urbanairship.push;

public class NotificationActionButtonInfo {
}
