/*
 * Pages through an event's image list in a ViewPager, with one inflated data-bound page per image
 * and the event title on every page. Tapping any page reports the event id given to the
 * constructor through HomeFeedFragment's callbacks. The page's root view also serves as its key,
 * which ties instantiateItem, destroyItem and isViewFromObject together.
 */
package meldatro.emaxio.feed.ui;

import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import meldatro.emaxio.R;
import meldatro.emaxio.databinding.ListItemCurouselImageBinding;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;

public class CarouselImageViewPagerAdapter extends PagerAdapter {

    private static final String TAG = CarouselImageViewPagerAdapter.class.getSimpleName();
    private HomeFeedFragment.FragmentCallbacks mFragmentCallbacks;
    public Handler handler;
    private HomeFeedResponseDto.EventDetails mEventDetails;
    private String mType;
    private String mEventId;

    /**
     * eventDetails and its images list must be non-null, since getCount and instantiateItem read
     * them without checks.
     */
    public CarouselImageViewPagerAdapter(HomeFeedResponseDto.EventDetails eventDetails,
                                         HomeFeedFragment.FragmentCallbacks fragmentCallbacks,String event_id) {
        mEventDetails = eventDetails;
        mFragmentCallbacks=fragmentCallbacks;
        mEventId=event_id;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {

        // Inflated with attachToRoot false and then added to the container below, as a
        // PagerAdapter must add its own page views.
        ListItemCurouselImageBinding curouselImageBinding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.list_item_curousel_image, container, false);
        View rootView = curouselImageBinding.getRoot();
        // position indexes straight into images, so getCount and this lookup share one range.
        String image = mEventDetails.images.get(position);
        curouselImageBinding.eventTitle.setText(mEventDetails.title);
        curouselImageBinding.setObject(image);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   // Every page reports the same event id, whatever image was tapped.
                   mFragmentCallbacks.onViewDetailsClicked(mEventId);
                }
            });
        //Add the view to the container
        container.addView(rootView);
        return rootView;
    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        return mEventDetails.images.size();
    }

    /**
     * Remove a page for the given position.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem returns the page's root view as its key.
        container.removeView((View) object);
    }

    /**
     * Determines whether a page View is associated with a specific key object
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
