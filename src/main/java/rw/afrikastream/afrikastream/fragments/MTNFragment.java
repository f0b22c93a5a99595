/*
 * A fragment that shows a category screen and forwards category taps to its host activity through
 * MTNActions. The host is cast to MTNActions on attach, or through setListener, and the reference
 * is dropped on detach. Tapping an available category with videos passes its first video and the
 * category to the host; an unavailable category or a null video list shows a "coming soon" message
 * instead.
 */
package rw.afrikastream.afrikastream.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import rw.afrikastream.afrikastream.BaseActivity;
import rw.afrikastream.afrikastream.R;
import rw.afrikastream.afrikastream.adapters.ContentCategoryAdapter;
import rw.afrikastream.afrikastream.models.Content;
import rw.afrikastream.afrikastream.models.ContentCategory;
import rw.afrikastream.afrikastream.models.Video;

public class MTNFragment extends Fragment implements ContentCategoryAdapter.onClickListener, CommonFragmentActions {
    private static final String TAG = "MTNFragment";

    Activity activity;
    private ArrayList<Content> continueWatching = new ArrayList<>();

    MTNFragment.MTNActions actions;

    public MTNFragment() {
    }

    public static MTNFragment getInstance() {
        return new MTNFragment();
    }

    @Override
    public String getTitle() {
        // Needs the fragment to be attached, because getResources requires a context.
        return getResources().getString(R.string.mtn_channel_title);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = getActivity();
        PreferenceManager.getDefaultSharedPreferences(this.activity);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
        // super.onAttach has already run, so getActivity returns the host. The cast throws
        // ClassCastException if the host does not implement MTNActions.
        actions = (MTNActions) activity;
    }

    @Override
    public void onCategoryClick(ContentCategory category) {
        // actions must be non-null here, which holds between attach and detach. Example: an
        // available category with 3 videos passes videos.get(0).
        if (category.isAvailable() && category.getVideos() != null) {
            ArrayList<Video> videos = category.getVideos();
            // An available category with an empty list falls through silently, with no host call
            // and no message.
            if (videos.size() >= 1) {
                actions.onMTNCategoryClick(videos.get(0), category);
            }
        } else {
            BaseActivity.showMessage(getContext(), getString(R.string.coming_soon));
        }
    }

    @Override
    public void onContentClick(Content content, ContentCategory category) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_mtn, container, false);
        ProgressBar mLoading = (ProgressBar) rootView.findViewById(com.afrikastream.mtnrw.R.id.loading);
        RecyclerView categoriesRV = (RecyclerView) rootView.findViewById(com.afrikastream.mtnrw.R.id.categories_listing);
        return rootView;
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment holds no reference to a host it has left.
        actions = null;
        super.onDetach();
    }

    /**
     * Sets the host explicitly, with the same ClassCastException rule as onAttach.
     */
    public void setListener(Activity activity) {
        actions = (MTNFragment.MTNActions) activity;
    }


    public interface MTNActions {
        void onMTNCategoryClick(Content content, ContentCategory category);
    }
}
