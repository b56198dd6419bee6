/*
 * A full-screen player screen for one audio MediaItem, tied to the shared PlayerManager. onAttach
 * fetches the manager, and onCreate restores or creates a MediaState. onCreate starts the player
 * only if none exists, then picks the speed index to match. onViewCreated binds the inherited
 * playerView's controls to the manager: play, pause, speed cycling, a seek bar on the system music
 * volume, metadata and a thumbnail. LiveData observers switch play/pause and the loading spinner
 * from player state. Live radio hides its time bar.
 */
package ca.cyletra.android.player.ui;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.Player;
import androidx.media3.ui.DefaultTimeBar;

import ca.cyletra.android.R;
import ca.cyletra.android.core.CbcApplication;
import ca.cyletra.android.core.GlideApp;
import ca.cyletra.android.model.MediaItem;
import ca.cyletra.android.player.controller.MediaController;
import ca.cyletra.android.player.utils.MediaState;
import ca.cyletra.android.player.utils.PlayerManager;
import ca.cyletra.android.ui.ThemedContent;
import ca.cyletra.android.utils.CbcUtils;
import ca.cyletra.android.utils.LogUtils;
import ca.cyletra.android.utils.TextUtils;
import ca.cyletra.android.utils.ViewUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AudioFragment extends MediaFragment implements MediaController {

    private final String TAG = getClass().getName();

    private static final String KEY_MEDIA_STATE = "media_state";
    /**
     * The list must stay sorted ascending because indexOfSpeed uses binarySearch; its order is
     * also the tap order of changeAudioSpeed.
     */
    private static final List<Float> speeds = Collections.unmodifiableList(Arrays.asList(0.5f, 1.0f, 1.5f, 2.0f));

    private PlayerManager playerManager;
    private MediaState mediaState;
    private ThemedContent themedContent;

    private TextView audioDescriptionTextView;
    private TextView audioTitleTextView;
    private TextView audioSpeedTextView;
    private SeekBar volumeSeekBar;
    private ImageView audioThumbnailImageView;
    private ImageView collapseAudio;
    private ProgressBar audioLoading;
    private View share;
    private DefaultTimeBar exoProgress;
    private TextView exoDuration;
    private TextView exoPosition;
    private AudioManager audioManager;
    /**
     * Index into speeds; 1 is 1.0x.
     */
    private int speedIndex = 1;
    private MediaItem mediaItem;
    /**
     * Ids of the play and pause buttons; hideAllUiPlaybackStatesExcept shows exactly one of them.
     */
    private Set<Integer> uiPlaybackStates = new HashSet<>();

    /**
     * Stores the item under "media_item", the key onCreate reads back.
     */
    public static AudioFragment newInstance(@NonNull MediaItem mediaItem) {
        Bundle args = new Bundle();
        args.putParcelable("media_item", mediaItem);
        AudioFragment fragment = new AudioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        LogUtils.LOGI(TAG, "onAttach");
        // onAttach runs before onCreate, so playerManager is set by the time onCreate checks it.
        playerManager = PlayerManager.getInstance(context);
        themedContent = CbcApplication.getThemedContent(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.LOGI(TAG, "onCreate");
        // The retained instance survives configuration changes, so mediaItem and speedIndex
        // persist while the view is rebuilt.
        setRetainInstance(true);
        CbcUtils.requireNotNull(getArguments(), "Arguments should not have been null");
        mediaItem = getArguments().getParcelable("media_item");
        audioManager = (AudioManager) requireContext().getSystemService(Context.AUDIO_SERVICE);

        if (savedInstanceState != null) {
            // The saved state is the one onSaveInstanceState took from playerManager.
            mediaState = CbcUtils.requireNotNull((MediaState) savedInstanceState.getParcelable(KEY_MEDIA_STATE));
        } else {
            mediaState = MediaState.createDefault();
        }

        uiPlaybackStates.addAll(Arrays.asList(R.id.exo_play, R.id.exo_pause));

        // An existing player is not reinitialized; its current speed sets the index instead, e.g.
        // a player at 1.5f gives speedIndex 2, so the label shows 1.5x.
        if (!playerManager.isPlayerInstantiated()) {
            playerManager.initialize(mediaItem, mediaState);
            speedIndex = indexOfSpeed(mediaState.getAudioSpeed());
        } else {
            float audioSpeed = playerManager.getAudioSpeed();
            speedIndex = indexOfSpeed(audioSpeed);
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.LOGI(TAG, "onCreateView");
        return inflater.inflate(R.layout.fragment_audio, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.LOGI(TAG, "onViewCreated");
        this.audioDescriptionTextView = playerView.findViewById(R.id.audio_description);
        this.audioTitleTextView = playerView.findViewById(R.id.audio_title);
        this.audioThumbnailImageView = playerView.findViewById(R.id.audio_thumbnail);
        collapseAudio = playerView.findViewById(R.id.collapse_audio);
        volumeSeekBar = playerView.findViewById(R.id.volume_seek_bar);
        audioSpeedTextView = playerView.findViewById(R.id.audio_speed_text_view);
        this.audioLoading = playerView.findViewById(R.id.audio_loading);
        share = playerView.findViewById(R.id.share);
        exoProgress = playerView.findViewById(R.id.exo_progress);
        exoDuration = playerView.findViewById(R.id.exo_duration);
        exoPosition = playerView.findViewById(R.id.exo_position);

        collapseAudio.setOnClickListener(clickedView -> minimize());
        audioTitleTextView.setSelected(true);
        // Runs here because the label exists only now; it also re-applies the chosen speed to
        // mediaState and the player.
        setAudioSpeed();
        audioSpeedTextView.setOnClickListener(clickedView -> changeAudioSpeed());
        playerView
                .findViewById(R.id.exo_play)
                .setOnClickListener(clickedView -> playerManager.play(mediaItem));
        playerView.findViewById(R.id.exo_pause).setOnClickListener(clickedView -> playerManager.pause());

        populateMediaInformation(mediaItem);

        // Disable auto-hide for player controller.
        playerView.showController();
        // The controller stays on screen, and its visibility is then driven only by the
        // getControllerVisibility observer.
        playerView.setControllerHideOnTouch(false);

        // The seek bar uses the stream's own volume steps, so a progress value maps directly to a
        // volume index.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                // Flag 0 changes the volume without showing the system volume UI; this also fires
                // when volumeUp/volumeDown set progress in code, writing back the same level.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // NO-OP
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // NO-OP
            }
        });

        observePlayerManagerData();
        setupOnboardingTooltipForMinimizeMediaButton(view);
        setUpGestureDetector(view);
        share.setOnClickListener(clickedView -> onShare());

        // Live radio has no fixed duration, so the position, duration and progress views are
        // hidden; INVISIBLE keeps their layout space.
        if (mediaItem != null && mediaItem.isLiveRadio()) {
            exoProgress.setVisibility(View.INVISIBLE);
            exoDuration.setVisibility(View.INVISIBLE);
            exoPosition.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected String getTooltipPrefsKey() {
        return "has_engaged_with_minimize_media_tooltip_audio";
    }

    @Override
    protected MediaItem getMediaItem() {
        return mediaItem;
    }

    /**
     * binarySearch matches the exact float; a speed not in the list, such as 1.25, falls back to
     * 1.0x (index 1).
     */
    private static int indexOfSpeed(float speed) {
        // binarySearch returns a negative insertion point for a missing value, which is what
        // triggers the fallback.
        int index = Collections.binarySearch(speeds, speed);
        return index >= 0 ? index : 1;
    }

    private void changeAudioSpeed() {
        // Cycles 0.5→1.0→1.5→2.0→0.5; from index 3, (3 + 1) % 4 = 0.
        speedIndex = (speedIndex + 1) % speeds.size();
        setAudioSpeed();
    }

    private void setAudioSpeed() {
        float speed = speeds.get(speedIndex);
        audioSpeedTextView.setText(speed + "x");
        mediaState.setAudioSpeed(speed);
        playerManager.setAudioSpeed(speed);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (playerManager != null) {
            // Saves the manager's current state rather than the local mediaState field; skipped if
            // the fragment was never attached.
            outState.putParcelable(KEY_MEDIA_STATE, playerManager.getMediaState());
        }
    }

    @Override
    public void volumeDown() {
        // The stream volume is only read back, not changed, so volumeUp and volumeDown just sync
        // the seek bar to the current level.
        if (playerManager.isPlayerInstantiated()) {
            volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    @Override
    public void volumeUp() {
        if (playerManager.isPlayerInstantiated()) {
            volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    private void observePlayerManagerData() {
        playerManager.observePlayer(this, player -> {
            playerView.setPlayer(player);
        });
        playerManager.getControllerVisibility().observe(getViewLifecycleOwner(), visible -> {
            if (visible != null && visible) {
                playerView.showController();
            } else {
                playerView.hideController();
            }
        });

        // The pair carries playWhenReady first and the player's playback state second.
        playerManager.getPlayerState().observe(getViewLifecycleOwner(), pair -> {
            if (pair == null) return;
            boolean playWhenReady = pair.first;
            int playbackState = pair.second;
            // Play shows when paused or idle, and pause otherwise; e.g. playWhenReady true with
            // STATE_BUFFERING shows pause along with the spinner.
            if (!playWhenReady || playbackState == Player.STATE_IDLE) {
                hideAllUiPlaybackStatesExcept(R.id.exo_play);
            } else {
                hideAllUiPlaybackStatesExcept(R.id.exo_pause);
            }
            ViewUtils.setVisibleOrGone(audioLoading, Player.STATE_BUFFERING == playbackState);
        });
    }

    private void hideAllUiPlaybackStatesExcept(int id) {
        View view = getView();
        // No view exists outside the view lifecycle, in which case nothing is changed.
        if (view == null) return;

        for (int uiPlaybackState : uiPlaybackStates) {
            // Each id is made visible only when it equals the requested one, so the other button
            // is hidden.
            ViewUtils.setVisibleOrInvisible(view.findViewById(uiPlaybackState), uiPlaybackState == (id));
        }
    }

    private void populateMediaInformation(MediaItem mediaItem) {
        audioTitleTextView.setText(mediaItem.getTitle());
        audioDescriptionTextView.setText(mediaItem.getShowName());
        // An empty thumbnail URL falls back to the current theme's placeholder image.
        GlideApp.with(this)
                .load(TextUtils.isEmpty(mediaItem.getThumbnailUrl()) ? themedContent.getCurrentThemePlaceholderImage() : mediaItem.getThumbnailUrl())
                .into(audioThumbnailImageView);
    }
}
