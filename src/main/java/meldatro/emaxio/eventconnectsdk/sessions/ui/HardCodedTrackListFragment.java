/*
 * Shows the tracks of one track category taken from ConfigManager's loaded app config. A
 * "position" argument picks the category. newInstance stores the position. onCreateView reads it
 * and sets up a vertical RecyclerView. onActivityCreated then looks up the config and attaches the
 * adapter. The host must implement FragmentListener, because onAttach casts the context and the
 * adapter sends track taps straight to it.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HardCodedTrackListFragment extends EcBaseFragment {

    private static final String TAG = HardCodedTrackListFragment.class.getSimpleName();
    private RecyclerView mTracksCategoryRecyclerView;
    private HardCodedTrackListAdapter mHardCodedTrackListAdapter;
    private FragmentListener mFragmentListener;

    /**
     * Index into tracksCategories. It stays 0 when no arguments were set.
     */
    private int position;
    public static final String ITEM_POSITION = "position";

    /**
     * Points at the config's own tracks list, not a copy.
     */
    private List<EventAppConfig.AppConfig.Tracks> mTracksCopyList;
    public HardCodedTrackListFragment() {
    }


    /**
     * Stores the category index in the arguments bundle so the fragment can be rebuilt with the
     * same value.
     */
    public static HardCodedTrackListFragment newInstance(int position) {
        Bundle args = new Bundle();
        HardCodedTrackListFragment fragment = new HardCodedTrackListFragment();
        args.putInt(ITEM_POSITION, position);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tracks_parent_layout, container, false);
        // The position must be read here, before onActivityCreated uses it as an index.
        extractArguments();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mTracksCategoryRecyclerView = (RecyclerView) view.findViewById(R.id.tracksCategoryList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mTracksCategoryRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the RecyclerView and position are already set when the
        // adapter is attached.
        super.onActivityCreated(savedInstanceState);

        // initialise the values at runtime
        if (null != getActivity()
                && null != ConfigManager.getInstance().mEventAppConfig
                && null != ConfigManager.getInstance().mEventAppConfig.appConfig
                && null != ConfigManager.getInstance().mEventAppConfig.appConfig.tracksCategories
                && !ConfigManager.getInstance().mEventAppConfig.appConfig.tracksCategories.isEmpty()
                && !ConfigManager.getInstance().mEventAppConfig.appConfig.tracksCategories.get(position).tracks.isEmpty()) {

            // Every position reads the same config path, using the position as the category
            // index.
            switch (position) {
                case 0:
                    mTracksCopyList = new ArrayList<>();
                    mTracksCopyList = ConfigManager.getInstance().mEventAppConfig.appConfig.tracksCategories.get(position).tracks;
                    break;
                case 1:
                default:
                    mTracksCopyList = new ArrayList<>();
                    mTracksCopyList = ConfigManager.getInstance().mEventAppConfig.appConfig.tracksCategories.get(position).tracks;
                    break;
            }

            // call items clicked callback
            mHardCodedTrackListAdapter = new HardCodedTrackListAdapter(mTracksCopyList, mFragmentListener);
            // If any config check above fails, no adapter is attached and the list stays blank.
            mTracksCategoryRecyclerView.setAdapter(mHardCodedTrackListAdapter);

        }
    }

    /**
     * Does nothing. The list is built only once, in onActivityCreated.
     */
    @Override
    public void refresh() {

    }

    /**
     * Callback used to communicate with parent Activity.
     */
    public interface FragmentListener {
        /**
         * The first argument receives the track's id.
         */
        void onTrackClicked(String tag, String tagName);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement FragmentListener fails here with ClassCastException.
        mFragmentListener = (HardCodedTrackListFragment.FragmentListener) context;


    }

    /**
     * Extract all params from bundle.
     */
    private void extractArguments() {

        // extract all parameters from bundle
        if (null != getArguments()) {
            // getInt returns 0 when the key is absent.
            position = this.getArguments().getInt(ITEM_POSITION);
        }
    }
}
