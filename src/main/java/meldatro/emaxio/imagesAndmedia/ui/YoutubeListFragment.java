/*
 * The video list's contract with its host: a tapped video is handed to the host to play.
 */
package meldatro.emaxio.imagesAndmedia.ui;

import android.support.v4.app.Fragment;

import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;

public class YoutubeListFragment extends Fragment {

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(EcConfig.YoutubeIds item);
    }
}
