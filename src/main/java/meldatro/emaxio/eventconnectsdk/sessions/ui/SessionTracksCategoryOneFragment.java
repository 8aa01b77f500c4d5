/*
 * Shows the track categories from the app config as a vertical list and passes clicks up to the
 * host activity. onAttach takes the host as the FragmentListener, onCreateView sets up the
 * RecyclerView, and onActivityCreated builds the adapter from ConfigManager's tracksCategories;
 * because of this lifecycle order, the listener and the RecyclerView both exist when the adapter
 * is made.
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
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;

public class SessionTracksCategoryOneFragment extends EcBaseFragment {

    public static final String TAG=SessionTracksCategoryOneFragment.class.getSimpleName();

    private RecyclerView mTracksCategoryRecyclerView;
    private SessionTracksCategoryOneAdapter mCategoryOneAdapter;
    private FragmentListener mFragmentListener;

    public static SessionTracksCategoryOneFragment newInstance() {
        // An empty Bundle is still set, so getArguments returns a Bundle rather than null for
        // fragments made here.
        Bundle args = new Bundle();
        SessionTracksCategoryOneFragment fragment = new SessionTracksCategoryOneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_tracks_category_one_layout,container,false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mTracksCategoryRecyclerView=(RecyclerView)view.findViewById(R.id.tracksCategoryList);
        // A vertical LinearLayoutManager gives a single-column list; without a layout manager the
        // RecyclerView shows nothing.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mTracksCategoryRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Every link from ConfigManager down to a non-empty tracksCategories list must be present;
        // otherwise no adapter is set and the list stays empty.
        if (null != getActivity() && null!= ConfigManager.getInstance().mEventAppConfig && null!=ConfigManager.getInstance().mEventAppConfig.appConfig
                && null != ConfigManager.getInstance().mEventAppConfig.appConfig.tracksCategories && !ConfigManager.getInstance().mEventAppConfig.appConfig.tracksCategories.isEmpty()){

            // The adapter is given the config's own list, so it shares that list with
            // ConfigManager.
            mCategoryOneAdapter=new SessionTracksCategoryOneAdapter(ConfigManager.getInstance().mEventAppConfig.appConfig.tracksCategories,mFragmentListener);

            mTracksCategoryRecyclerView.setAdapter(mCategoryOneAdapter);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
       // The host must implement FragmentListener, or this cast throws ClassCastException when the
       // fragment attaches.
       mFragmentListener=(FragmentListener)context;
    }

    @Override
    public void refresh() {

    }

    /**
     * Implemented by the host activity to receive the clicked category's position and name.
     */
    public interface FragmentListener{

        void onSessionTrackClick(int positon,String categoryName);

    }
}
