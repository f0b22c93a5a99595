/*
 * A fragment that plays a tutorial video. onViewCreated asks Repository for the how_it_works
 * category content and, on completion, posts back through the PlayerView either to play the first
 * video or to hide the spinner. playVideo builds a new SimpleExoPlayer with adaptive track
 * selection, shows it without controls, prepares a MediaSource chosen from the URL, and hides the
 * spinner the first time the player is ready. onStart and onStop toggle playWhenReady, and
 * onDestroy releases the player. The host must implement OnFragmentInteractionListener, or
 * onAttach throws.
 */
package rw.afrikastream.afrikastream.fragments;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.Deferred;
import rw.afrikastream.afrikastream.MainApplication;
import rw.afrikastream.afrikastream.R;
import rw.afrikastream.afrikastream.models.ContentCategoryResponse;
import rw.afrikastream.afrikastream.models.Video;
import rw.afrikastream.afrikastream.repository.Repository;

public class TutorialFragment extends BaseFragment{
    private static final String TAG = "TutorialFragment";
    /**
     * Category key sent to Repository.
     */
    private static final String HOW_IT_WORKS_CATEGORY = "how_it_works";
    private OnFragmentInteractionListener mListener;
    private SimpleExoPlayer simplePlayer = null;
    private TrackSelector trackSelector = null;
    private long mAvailableMemoryInBytes;
    private boolean playerNeedsPrepare;
    private PlayerView player;
    private ProgressBar mLoading;
    /**
     * True from playVideo until the player first reports STATE_READY.
     */
    boolean loading;
    public TutorialFragment() {
        // Required empty public constructor
    }


    private MediaSource getMediaSource(boolean preferExtensionDecoders, String url) {

        /*
         * This method constructs a MediaSource from the media URI and its extension.
         * This MediaSource can then be processed by the ExoPlayer.
         *
         * Steps:
         * 1) Construct a dataSourceFactory with the Util.getUserAgent utility method.
         * 2) Infer the type of media to construct a MediaSource depending on the file extension,
         *    using the Util.inferContentType method.
         */
        Uri uri = Uri.parse(url);

        // requireContext throws if the fragment is detached, which is why the posted call checks
        // isAdded first.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this.requireContext(),
                Util.getUserAgent(this.requireContext(), getString(R.string.app_name)));

        // No extension override is given, so the type comes from the URI path. A URL ending in
        // playlist.m3u8 takes the HLS branch, and one ending in .mp4 falls to the progressive
        // branch.
        switch (Util.inferContentType(uri, null)) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);

            case C.TYPE_SS:
                return new SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);

            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);

            default:
                // other formats such as mp4
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        }
    }

    private void playVideo(Video video) {


        // Any earlier player is released first, so a second call does not leave two players
        // holding decoders.
        if (simplePlayer != null) simplePlayer.release();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        simplePlayer = new SimpleExoPlayer.Builder(this.requireContext()).setTrackSelector(trackSelector).setBandwidthMeter(new DefaultBandwidthMeter()).build();
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MOVIE)
                .build();

        // false means the player does not manage audio focus itself.
        simplePlayer.setAudioAttributes(audioAttributes, false);
        // Transport controls are hidden, so the user cannot pause or seek the tutorial.
        player.setUseController(false);
        player.setPlayer(simplePlayer);

        simplePlayer.prepare(getMediaSource(MainApplication.isCacheEnable(), video.getPlayUrl()));

        playerNeedsPrepare = true;
        loading = true;

        simplePlayer.setPlayWhenReady(true);

        simplePlayer.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // The loading flag makes the spinner hide only once. Later READY transitions after
                // rebuffering leave it alone.
                if (loading && playbackState == com.google.android.exoplayer2.Player.STATE_READY) {
                    loading = false;
                    mLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {
            }
        });


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = getActivity();
        // The interface has no methods, so this check only requires the host to declare it.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    public void onButtonPressed(Uri uri) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_how_it_work, container, false);
        player = view.findViewById(com.afrikastream.mtnrw.R.id.player);
        mLoading = view.findViewById(com.afrikastream.mtnrw.R.id.loading_video);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Acts only on a player that already exists. Before the video arrives, simplePlayer is
        // null and playVideo starts playback itself.
        if (simplePlayer != null) simplePlayer.setPlayWhenReady(true);
    }

    @Override
    public void onStop() {
        if (simplePlayer != null) simplePlayer.setPlayWhenReady(false);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (simplePlayer != null) {
            // Pauses first, then frees the decoders and network resources held by the player.
            simplePlayer.setPlayWhenReady(false);
            simplePlayer.release();
        }

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupToolbar(null, true);
        setToolbarTitle("");

        // The how-it-works video is the first video of its catalogue category.
        Deferred<ContentCategoryResponse> request = Repository.INSTANCE.getCategoryContent(HOW_IT_WORKS_CATEGORY, 1);
        // The completion handler may run on any thread, so view work is posted through the
        // PlayerView. A non-null error covers failure and cancellation, and getCompleted is called
        // only when error is null.
        request.invokeOnCompletion(error -> {
            List<Video> videos = error == null ? request.getCompleted().getVideos() : null;
            if (videos != null && !videos.isEmpty()) player.post(() -> {
                // isAdded is checked when the post runs, because the fragment may have detached
                // since the request was made.
                if (isAdded()) playVideo(videos.get(0));
            });
            else player.post(() -> mLoading.setVisibility(View.GONE));
            // The handler is a Kotlin function returning Unit, so a Java lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    /**
     * Throws ClassCastException if the activity does not implement OnFragmentInteractionListener.
     */
    public void setListener(Activity activity) {
        mListener = (OnFragmentInteractionListener) activity;
    }


    public interface OnFragmentInteractionListener {
    }
}
