/*
 * Fetches one category's media list through MediaManager once the host activity exists, then shows
 * it grouped by header in an ExpandableListView with every group expanded. The key and media type
 * come from the arguments set by newInstance, and the media type picks the image adapter or the
 * video adapter. The host must implement OnListFragmentInteractionListener. It is captured in
 * onAttach, handed to the video adapter and cleared in onDetach. On success the progress bar is
 * hidden and the list shown; on error both are hidden.
 */
package meldatro.emaxio.multi_list_data.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import com.normelor.common.BaseFragment;
import com.normelor.common.UIDataManager;
import com.normelor.utils.Log;
import com.normelor.utils.WidgetsColorUtil;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.imagesAndmedia.MediaManager;
import meldatro.emaxio.imagesAndmedia.io.dto.MediaResponseDto;
import meldatro.emaxio.imagesAndmedia.ui.YoutubeListFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * <p>Presents images or videos in an ExpandableListView.</p>
 */
public class ExpandableImageListFragment extends BaseFragment {

    private static final String TAG = ExpandableImageListFragment.class.getSimpleName();
    private YoutubeListFragment.OnListFragmentInteractionListener mListener;
    private String key;
    private String mediaType;
    private BaseExpandableListAdapter expandableImageListadapter;
    private ExpandableListView expandableListView;
    private ProgressBar mProgressBar;

    public ExpandableImageListFragment() {
    }

    /**
     * The argument keys here must match the ones extractArguments reads.
     */
    public static ExpandableImageListFragment newInstance(String key, String mediaType) {
        ExpandableImageListFragment fragment = new ExpandableImageListFragment();
        Bundle args = new Bundle(2);
        args.putString("indexKey", key);
        args.putString("Media_TYpe", mediaType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView and onActivityCreated, so key and mediaType are set before the
        // fetch starts.
        extractArguments();
    }

    private void extractArguments() {
        Bundle args = getArguments();
        // With no arguments both fields stay null, and a null mediaType later selects the image
        // adapter.
        if (args != null) {
            this.key = args.getString("indexKey");
            this.mediaType = args.getString("Media_TYpe");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expandable_image_list, container, false);
        expandableListView = (ExpandableListView) view.findViewById(R.id.expandable_list_view);
        mProgressBar = (ProgressBar) view.findViewById(com.normelor.R.id.progressBar);
        // Tints only on Lollipop and above, and only when a primary colour is configured;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                UIDataManager.getInstance().uiColors != null
                && !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.primaryColour)) {
            WidgetsColorUtil.setProgressBarTintColor(mProgressBar, Color.parseColor(UIDataManager.getInstance().uiColors.primaryColour));
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Started in onActivityCreated so that getContext has the attached activity; both
        // callbacks change views that onCreateView created.
        MediaManager.newInstance().fetchMediaList(mediaType, key, getContext(), TAG, new Callback<MediaResponseDto>() {
            @Override
            public void onSuccess(MediaResponseDto mEventMediaResponseDto) {
                displayData(mEventMediaResponseDto);
            }

            @Override
            public void onError(MeldatroError error) {
                error.printStackTrace();
                expandableListView.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    public void displayData(MediaResponseDto mediaResponseDto) {

        List<LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>>> mediaList = mediaResponseDto.mediaMap;

        List<String> headersList = new ArrayList<>(mediaList.size());
        LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>> itemsByHeader = new LinkedHashMap<>();

        for (LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>> mediaItem : mediaList) {
            Set<String> headerKeys = mediaItem.keySet();

            // Items are stored only under the first key in the map's iteration order; an empty map
            // makes toArray()[0] throw ArrayIndexOutOfBoundsException.
            String headerKey = (String) headerKeys.toArray()[0];
            // Every key still becomes a header. For a map {A: [..], B: [..]} the headers are A and
            // B, but items are stored only under A, so the adapters report 0 children for B. A
            // header repeated across maps appears twice, and both groups show the later list
            // because put overwrites.
            headersList.addAll(headerKeys);
            itemsByHeader.put(headerKey, mediaItem.get(headerKey));
        }

        expandableListView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        // Any media type other than "videos", including an unknown one, is shown with the image
        // adapter, and so is a null mediaType.
        if (!"videos".equals(mediaType)) {
            expandableImageListadapter = new ExpandableImageListadapter(headersList, itemsByHeader);
        } else {
            // Only the video adapter takes the listener, which is the host activity captured in
            // onAttach.
            expandableImageListadapter = new ExpandableVideoListadapter(headersList, itemsByHeader, mListener);
        }
        expandableListView.setAdapter(expandableImageListadapter);

        // Expands each group so that all items show without tapping a header.
        for (int i = 0; i < expandableImageListadapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
        Log.d(TAG, headersList.size() + "");

        Log.d(TAG, "test");
    }

    @Override
    public void onDestroyView() {
        // The video rows' thumbnail loaders are let go together with the list's views.
        if (expandableImageListadapter instanceof ExpandableVideoListadapter) {
            ((ExpandableVideoListadapter) expandableImageListadapter).releaseLoaders();
        }
        super.onDestroyView();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to an activity that does not implement the listener throws at attach time.
        if (context instanceof YoutubeListFragment.OnListFragmentInteractionListener) {
            mListener = (YoutubeListFragment.OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // The video adapter keeps the reference it got at construction, so clearing this field
        // does not clear it there.
        mListener = null;
        super.onDetach();
    }

    /**
     * Does nothing here; the list loads only once, in onActivityCreated.
     */
    @Override
    public void refresh() {

    }
}
