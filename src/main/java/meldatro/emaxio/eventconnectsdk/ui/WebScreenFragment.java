package meldatro.emaxio.eventconnectsdk.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import meldatro.emaxio.ui.WebscreenFragment;

/**
 * The web page screen of the event modules (terms, about): the app's web fragment, which tells
 * its host about each link the user follows.
 */
public class WebScreenFragment extends WebscreenFragment {

    private OnFragmentInteractionListener mListener;

    public static WebScreenFragment newInstance(String url) {
        WebScreenFragment fragment = new WebScreenFragment();
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    protected void onLinkFollowed(String url) {
        if (mListener != null) {
            mListener.onFragmentInteraction(Uri.parse(url));
        }
    }

    /** Implemented by the screens that host this fragment. */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
