/*
 * Fragment that lists either award or sponsor entries from the already loaded app config in a
 * vertical RecyclerView. newInstance stores the list kind under "event_type", onCreate reads it
 * back, and onCreateView builds the list from it with a SponsorersRecyclerViewAdapter. No network
 * request is made; the data must already be in ConfigManager when the view is created.
 */
package meldatro.emaxio.sponsorers.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.normelor.common.BaseFragment;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;

import java.util.List;

public class SponsorersFragment extends BaseFragment{

    RecyclerView recyclerView;
    ProgressBar progressBar;
    String type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the argument here makes type available to initViews, since onCreate runs before
        // onCreateView.
        extractArguments();
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        if(bundle != null){
            type = bundle.getString("event_type");
        }
    }

    public static synchronized SponsorersFragment newInstance(String type){
        SponsorersFragment sponsorersFragment = new SponsorersFragment();
        Bundle bundle = new Bundle();
        bundle.putString("event_type", type);
        sponsorersFragment.setArguments(bundle);
        return sponsorersFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sponsorers_layout, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view){
        recyclerView = (RecyclerView) view.findViewById(R.id.sponsorers_recycler_view);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Only the exact value "awards" selects the awards list; any other value, such as
        // "sponsors" or "", shows the sponsors. type is dereferenced directly, so it must have
        // been set through newInstance.
        List<?> sponsorsList = type.equals("awards") ? ConfigManager.getInstance().mEventAppConfig.appConfig.awards :
                ConfigManager.getInstance().mEventAppConfig.appConfig.sponsors;
        SponsorersRecyclerViewAdapter sponsorsAdapter = new SponsorersRecyclerViewAdapter(sponsorsList, null);
        recyclerView.setAdapter(sponsorsAdapter);
    }

    @Override
    public void refresh() {

    }
}
