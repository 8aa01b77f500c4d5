/*
 * Lists the call-to-action entries from the loaded app config in a vertical RecyclerView and
 * forwards row taps to the host activity. The host is captured as FragmentCallbacks in onAttach.
 * The RecyclerView and its layout manager are set up in onCreateView. onActivityCreated then
 * builds the adapter from the config list and the callbacks, so it depends on both earlier steps.
 */
package meldatro.emaxio.ui;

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

import java.util.Collections;
import java.util.List;

public class MultipleRegisterCallToActionFragment extends EcBaseFragment {

    public static final String TAG = MultipleRegisterCallToActionFragment.class.getSimpleName();
    private FragmentCallbacks mFragmentCallbacks;
    private RecyclerView mRecyclerView;
    private MultipleCallToActionListAdapter mMultipleCallToActionListAdapter;


    public static MultipleRegisterCallToActionFragment newInstance() {

        // The arguments are an empty bundle; the fragment takes all its data from ConfigManager.
        Bundle bundle = new Bundle();
        MultipleRegisterCallToActionFragment fragment = new MultipleRegisterCallToActionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_call_to_action_layout, container, false);
        initViews(view);

        return view;
    }

    private void initViews(View view) {

        mRecyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentCallbacks; any other context makes this cast
        // throw ClassCastException.
        mFragmentCallbacks = (FragmentCallbacks) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A null config, app config or list, or an empty list, all yield an empty list, so the
        // adapter never receives null and shows zero rows.
        List<EventAppConfig.AppConfig.MultipleCallToActionList> multipleCallToActionArrayList =
                isMultipleCallToActionListIsNotNull() ? ConfigManager.getInstance().mEventAppConfig.appConfig.multipleCallToActionList : Collections.<EventAppConfig.AppConfig.MultipleCallToActionList>emptyList();

        mMultipleCallToActionListAdapter = new MultipleCallToActionListAdapter(multipleCallToActionArrayList, mFragmentCallbacks);
        mRecyclerView.setAdapter(mMultipleCallToActionListAdapter);

    }

    /**
     * Checks each link of the config chain in order so that no step dereferences null. It returns
     * true only for a present, non-empty list.
     */
    private boolean isMultipleCallToActionListIsNotNull() {
        return ConfigManager.getInstance().mEventAppConfig != null &&
                ConfigManager.getInstance().mEventAppConfig.appConfig != null &&
                ConfigManager.getInstance().mEventAppConfig.appConfig.multipleCallToActionList != null &&
                !ConfigManager.getInstance().mEventAppConfig.appConfig.multipleCallToActionList.isEmpty();
    }


    public interface FragmentCallbacks {

        /**
         * Receives the redirect URL stored on the tapped row.
         */
        void onCallToActionTextClick(String redirectUrl);
    }
}
