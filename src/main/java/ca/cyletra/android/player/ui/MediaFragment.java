package ca.cyletra.android.player.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.media3.ui.PlayerView;

import ca.cyletra.android.R;
import ca.cyletra.android.model.MediaItem;
import ca.cyletra.android.ui.OnSwipeListener;
import ca.cyletra.android.ui.SwipeInterceptingConstraintLayout;

/**
 * Base of the full-screen players: the player view, minimizing (back or a swipe down), sharing
 * and a one-time hint on the minimize button.
 */
public abstract class MediaFragment extends Fragment {

    protected PlayerView playerView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playerView = view.findViewById(R.id.playerView);
    }

    @Override
    public void onDestroyView() {
        // The shared player outlives this view, so the view lets go of it, as the mini player does.
        playerView.setPlayer(null);
        super.onDestroyView();
    }

    /**
     * Back to the screen below, where the mini player keeps playing.
     */
    protected void minimize() {
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    protected void onShare() {
        MediaItem mediaItem = getMediaItem();
        if (mediaItem == null) return;
        Intent share = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, mediaItem.getTitle())
                .putExtra(Intent.EXTRA_TEXT, mediaItem.getContentUrl());
        startActivity(Intent.createChooser(share, getString(R.string.share_using)));
    }

    /**
     * Shows the hint once, until the user has used the minimize button (the flag is kept under
     * {@link #getTooltipPrefsKey()}).
     */
    protected void setupOnboardingTooltipForMinimizeMediaButton(@NonNull View view) {
        Context context = view.getContext();
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        if (!prefs.getBoolean(getTooltipPrefsKey(), false)) {
            Toast.makeText(context, R.string.minimize_media_tooltip, Toast.LENGTH_LONG).show();
            prefs.edit().putBoolean(getTooltipPrefsKey(), true).apply();
        }
    }

    /**
     * The swipe down reaches the listener through the root layout, before the player view and its
     * controls take the touch.
     */
    protected void setUpGestureDetector(@NonNull View view) {
        OnSwipeListener listener = new OnSwipeListener(view.getContext()) {
            @Override
            public boolean onSwipe(@NonNull Direction direction) {
                if (direction == Direction.DOWN) {
                    minimize();
                    return true;
                }
                return false;
            }
        };
        ((SwipeInterceptingConstraintLayout) view).setOnSwipeListener(listener);
    }

    protected abstract String getTooltipPrefsKey();

    protected abstract MediaItem getMediaItem();
}
