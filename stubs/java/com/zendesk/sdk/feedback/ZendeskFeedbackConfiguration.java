// Stand-in for the classic Zendesk SDK, which no registry here serves: what a feedback request carries besides the
// user's own text.
package com.zendesk.sdk.feedback;

import java.util.List;

public interface ZendeskFeedbackConfiguration {

    List<String> getTags();

    String getAdditionalInfo();

    String getRequestSubject();
}
