/*
 * Shows the sessions saved as favorites in the local database as a vertical list or, when there
 * are none, a message whose link opens the agenda screen. onCreateView finds the views, and
 * onAttach takes the host as MySessionsFragment.FragmentCallbacks. The list is then read once in
 * onActivityCreated and handed to an adapter together with those callbacks, which handle session
 * taps. The progress bar is hidden in both outcomes, because the database call returns the list
 * directly.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.EcBaseManager;
import meldatro.emaxio.eventconnectsdk.EventConnectDatabaseManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;

import java.util.List;

public class FavoritedSessionsFragment extends EcBaseFragment {

    private RecyclerView mRecyclerViewFavoritedSessions;
    private TextView mErrorText;
    private ProgressBar mProgressBar;
    private FavoritedSessionsListAdapter mFavoritedSessionsListAdapter;
    /**
     * Set in onAttach from the host activity and passed to the adapter; onAttach runs before
     * onActivityCreated, so it is set by the time the adapter is built.
     */
    private MySessionsFragment.FragmentCallbacks mFragmentCallbacks;

    public static FavoritedSessionsFragment newInstance() {
        Bundle args = new Bundle();

        FavoritedSessionsFragment fragment = new FavoritedSessionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fravorited_sessions_parent_layout, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mRecyclerViewFavoritedSessions = (RecyclerView) view.findViewById(R.id.recycler_view);
        mErrorText = (TextView) view.findViewById(R.id.error_text);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // A vertical list in normal order, not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerViewFavoritedSessions.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Read straight from the database each time the activity is created; null and an empty
        // list both lead to the empty-state message.
        List<SessionDetailResponseDto.Sessions> mFavSessions = EventConnectDatabaseManager.getInstance(getContext()).getFavoritedSessions();
        if (getActivity() != null) {


            if (mFavSessions != null && !mFavSessions.isEmpty()) {
                mRecyclerViewFavoritedSessions.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mErrorText.setVisibility(View.GONE);
                mFavoritedSessionsListAdapter = new FavoritedSessionsListAdapter(mFavSessions, mFragmentCallbacks);
                mRecyclerViewFavoritedSessions.setAdapter(mFavoritedSessionsListAdapter);

            } else {
                mRecyclerViewFavoritedSessions.setVisibility(View.GONE);
                mErrorText.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                // The offsets 35 to 60 below mark " Check upcoming sessions" in this text, with
                // the end index exclusive, so " now" stays plain. Changing the wording means
                // recounting them, and an end past the text length makes setSpan throw.
                SpannableString ss = new SpannableString("You haven't favourite any sessions. Check upcoming sessions now");

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The agenda screen is opened through the app callback listener held by
                        // EcBaseManager.
                        EcBaseManager.getInstance().mEmaxioAppCallbackListener.launchAgendaScreen(getContext());

                    }

                    @Override
                    public void updateDrawState(TextPaint textPaint) {
                        // Keeps the link color from the base class but drops the underline.
                        super.updateDrawState(textPaint);
                        textPaint.setUnderlineText(false);
                    }
                };
                ss.setSpan(clickableSpan, 35, 60, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mErrorText.setText(ss);
                // LinkMovementMethod is what lets the span receive clicks; the transparent
                // highlight hides the background that would show on a tap.
                mErrorText.setMovementMethod(LinkMovementMethod.getInstance());
                mErrorText.setHighlightColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement MySessionsFragment.FragmentCallbacks; any other activity makes
        // this cast throw ClassCastException.
        mFragmentCallbacks = (MySessionsFragment.FragmentCallbacks) context;
    }


    @Override
    public void refresh() {

    }
}
