package ca.cyletra.android.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import ca.cyletra.android.ui.ThemedContent;
import ca.cyletra.android.utils.CmpState;
import ca.cyletra.android.utils.ICMPDelegate;
import ca.cyletra.android.utils.Initializers;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.koin.java.KoinJavaComponent;

/**
 * Base of the app's Application. A subclass starts Koin before calling {@link #onCreate()}, which
 * then runs the Koin-bound initializers and starts the consent manager.
 */
public class CbcApplication extends Application {

    /**
     * The application context, set at the start of {@link #onCreate()}.
     */
    public static Context context;

    public static ICMPDelegate cmpDelegate;

    private final MutableStateFlow<CmpState> cmpInitialized =
            StateFlowKt.MutableStateFlow(new CmpState.Init(System.currentTimeMillis()));

    private ThemedContent themedContent;

    private boolean twthPlaying;

    public static Context getContext() {
        return context;
    }

    public static ThemedContent getThemedContent(Context context) {
        return ((CbcApplication) context.getApplicationContext()).themedContent;
    }

    public void setThemedContent(ThemedContent themedContent) {
        this.themedContent = themedContent;
    }

    public boolean isTwthPlaying() {
        return twthPlaying;
    }

    public StateFlow<CmpState> isCMPInitialized() {
        return cmpInitialized;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;

        cmpDelegate = KoinJavaComponent.get(ICMPDelegate.class);
        cmpDelegate.initCMP(cmpInitialized);

        KoinJavaComponent.get(Initializers.class).initialize();

        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                onApplicationResumed();
            }
        });
    }

    /**
     * Called each time the app comes to the foreground (cold start included).
     */
    public void onApplicationResumed() {
    }
}
