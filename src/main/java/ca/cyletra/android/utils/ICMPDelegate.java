/*
 * Declares the consent operations the app relies on: start-up through initCMP, which is handed a
 * MutableStateFlow<CmpState>, showing the consent notice or its update notice for an activity,
 * hooks called when start-up finishes or consent changes, and queries of the user's consent.
 */
package ca.cyletra.android.utils;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.CompletableFuture;

import io.didomi.sdk.exceptions.DidomiNotReadyException;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The consent (CMP) contract the application and screens use; CMPDelegate implements it.
 */
public interface ICMPDelegate {

    void initCMP(MutableStateFlow<CmpState> isCMPInitialized);

    void showCMPConsentIfNeeded(FragmentActivity activity);

    void getCallbackAfterCmpInitializationFinished(Callback callback);

    /**
     * The same hook in a form Java callers can wait on or chain, as a CompletableFuture<Unit>.
     */
    CompletableFuture<Unit> getJavaCallbackAfterCmpInitializationFinished(Callback callback);

    void getCallbackAfterCmpConsentChanged(Callback callback);

    CompletableFuture<Unit> getJavaCallbackAfterCmpConsentChanged(Callback callback);

    void showUpdateConsentNotice(FragmentActivity activity);

    String getJavaScriptForWebView();

    boolean isUserOptedInToPersonalizedContent();

    boolean isUserSubjectToConsent();

    /**
     * Declared to throw the consent SDK's checked DidomiNotReadyException, so Java callers must
     * catch or rethrow it.
     */
    String queryStringForWebView() throws DidomiNotReadyException;

    boolean isPublisherPrivacyTreatmentActive();

    String getConsentString();
}
