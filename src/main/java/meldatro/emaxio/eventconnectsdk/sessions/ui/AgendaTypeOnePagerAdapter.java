/*
 * FragmentStatePagerAdapter built from the track tags the agenda pager fragment fetches. As shown,
 * getCount returns zero, so a pager using it shows no pages and never asks getItem for a fragment.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionTracksDto;

import java.util.List;

public class AgendaTypeOnePagerAdapter extends FragmentStatePagerAdapter {


    public AgendaTypeOnePagerAdapter(FragmentManager fm, List<SessionTracksDto.Tags> list) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return 0;
    }
}
