/*
 * Feeds a ViewPager with one SwipeCardFragment per media item, all sharing the media type given to
 * the constructor; as a state pager adapter, it may destroy off-screen fragments and save their
 * state.
 */
package meldatro.emaxio.feed.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import meldatro.emaxio.imagesAndmedia.io.dto.MediaResponseDto;

import java.util.List;

public class SwipeCardPagerAdapter extends FragmentStatePagerAdapter {

    private final List<MediaResponseDto.MediaItemDto> arrayList;
    private static final String TAG = "SwipeCardPagerAdapter";
    private String mMediatype;

    public SwipeCardPagerAdapter(FragmentManager fm, List<MediaResponseDto.MediaItemDto> arrayList, String mMediatype) {
        super(fm);
        this.arrayList = arrayList;
        this.mMediatype=mMediatype;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call creates a new fragment from the item's url and target url.
        return SwipeCardFragment.newInstance(arrayList.get(position).url, arrayList.get(position).targetUrl, mMediatype);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }


}
