/*
 * Loads the list of participant types once, when the activity is created, and shows it through
 * ParticipantsTypeListAdapter with the host activity as the click target. A null or empty response
 * shows the same two error views as a failed request. refresh is empty, so this list is not
 * reloaded through that hook.
 */
package meldatro.emaxio.feed.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.feed.HomeFeedManager;
import meldatro.emaxio.feed.io.dto.ParticipantsByTypeResponse;

public class ParticipantsListByTypeFragment extends EcBaseFragment {

    private final static String TAG = ParticipantsListByTypeFragment.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private TextView mErrorText_One;
    private FragmentCallbacks mFragmentCallbacks;
    private ProgressBar mProgressBar;
    private TextView mErrorText_Two;


    /**
     * Takes no parameters and sets an empty arguments bundle.
     */
    public static ParticipantsListByTypeFragment newInstance() {
        Bundle args = new Bundle();
        ParticipantsListByTypeFragment fragment = new ParticipantsListByTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_participant_type_parent_layout, container, false);
        initViews(root);
        return root;

    }

    private void initViews(View view) {

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mErrorText_One = (TextView) view.findViewById(R.id.error_text);
        mErrorText_Two = (TextView) view.findViewById(R.id.error_text_image);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

    }

    /**
     * The request gets the application context. The getActivity checks in both callbacks skip view
     * updates when the answer arrives after the fragment has been detached.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        HomeFeedManager.getInstance().fetchListOfParticipantsTypeFromUrl(getActivity().getApplicationContext(), new Callback<ParticipantsByTypeResponse>() {

            @Override
            public void onSuccess(ParticipantsByTypeResponse participantsTypeResponseDto) {

                if (getActivity() != null) {

                    // A null response, a null list and an empty list are all handled the same way.
                    if (participantsTypeResponseDto == null ||
                            participantsTypeResponseDto.participantTypes == null || participantsTypeResponseDto.participantTypes.isEmpty()) {


                        mRecyclerView.setVisibility(View.GONE);
                        mProgressBar.setVisibility(View.GONE);
                        mErrorText_One.setVisibility(View.VISIBLE);
                        mErrorText_Two.setVisibility(View.VISIBLE);
                    } else {

                        Log.d(TAG, "" + participantsTypeResponseDto.status);
                        mProgressBar.setVisibility(View.GONE);
                        mErrorText_One.setVisibility(View.GONE);
                        mErrorText_Two.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);

                        ParticipantsTypeListAdapter participantsTypeListAdapter = new ParticipantsTypeListAdapter(
                                participantsTypeResponseDto.participantTypes, mFragmentCallbacks);
                        mRecyclerView.setAdapter(participantsTypeListAdapter);

                    }

                }

            }

            @Override
            public void onError(MeldatroError error) {

                // On error the progress bar and list are hidden and the error views are shown.
                if (getActivity() != null) {
                    Log.d(TAG, "VolleyError:- " + error);
                    mProgressBar.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                    mErrorText_One.setVisibility(View.VISIBLE);
                    mErrorText_Two.setVisibility(View.VISIBLE);

                }

            }
        });
    }

    /**
     * The cast throws ClassCastException unless the host implements FragmentCallbacks, as
     * ParticipantsListByTypeActivity does.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.mFragmentCallbacks = (FragmentCallbacks) context;
    }

    /**
     * Intentionally does nothing, so this hook never reloads the types.
     */
    @Override
    public void refresh() {

    }


    /**
     * Receives a type and its display name, which the host forwards to the detail screen.
     */
    public interface FragmentCallbacks {

        void onParticipantTypeClick(String type, String participantsRepresentationName);
    }

}
