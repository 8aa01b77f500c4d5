/*
 * Downloads a media list for a feed item and shows it as a single image pager inside this
 * LinearLayout. downloadData starts the fetch through MediaManager. On a non-null response the
 * callback flattens the grouped media into one list, replaces any earlier children and attaches a
 * freshly inflated pager whose adapter reads that list. Errors only print a stack trace, so
 * whatever was shown before stays in place.
 */
package meldatro.emaxio.feed.ui.customViews;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.normelor.common.CustomViewpager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.feed.ui.HomeFeedFragment;
import meldatro.emaxio.feed.ui.SwipingImagesCustomAdapter;
import meldatro.emaxio.imagesAndmedia.MediaManager;
import meldatro.emaxio.imagesAndmedia.io.dto.MediaResponseDto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SwipingCustomLayout extends LinearLayout {

    private static final String TAG = SwipingCustomLayout.class.getSimpleName();

    /**
     * The same list instance is cleared and refilled by every successful response and is also the
     * one handed to the pager adapter.
     */
    List<MediaResponseDto.MediaItemDto> mediaItemDtoList = new ArrayList<>();

    public SwipingCustomLayout(Context context) {
        super(context);
    }

    public SwipingCustomLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipingCustomLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SwipingCustomLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void downloadData(final String feedId, String configHeaderImage, final String actionTypeString, String autoScrollViewTime, final FragmentManager childFragmentManager, final HomeFeedFragment.FragmentCallbacks fragmentCallbacks) {

        MediaManager.newInstance().fetchMediaList(actionTypeString, feedId, getContext(), TAG, new Callback<MediaResponseDto>() {
            @Override
            public void onSuccess(MediaResponseDto mediaResponseDto) {

                if (mediaResponseDto != null) {
                    // Clearing the list and the children first means a second successful download
                    // replaces the previous pager and items instead of adding to them.
                    mediaItemDtoList.clear();
                    removeAllViews();
                    for (LinkedHashMap<String, List<MediaResponseDto.MediaItemDto>> obj : mediaResponseDto.mediaMap) {
                        // Only the list under each map's first key is taken, and further keys are
                        // ignored; LinkedHashMap keeps insertion order, so this is the first key
                        // put into the map. An empty map makes toArray()[0] throw. For example,
                        // maps {a:[m1,m2]} and {b:[m3]} flatten to [m1, m2, m3].
                        List<MediaResponseDto.MediaItemDto> mediaItemDtos = obj.get(obj.keySet().toArray()[0]);
                        mediaItemDtoList.addAll(mediaItemDtos);
                    }

                    CustomViewpager customViewpager = (CustomViewpager) LayoutInflater.from(getContext()).inflate(R.layout.list_item_swiping_viewpager, SwipingCustomLayout.this, false).findViewById(R.id.swiping_view_pager);
                    customViewpager.setDuration(autoScrollViewTime);
                    customViewpager.setAdapter(new SwipingImagesCustomAdapter(mediaItemDtoList, actionTypeString,fragmentCallbacks));

                    // When the pager is nested in the inflated layout it still has that layout as
                    // its parent, and a view can have only one parent, so it is detached first;
                    // otherwise addView would throw IllegalStateException.
                    if (customViewpager.getParent() != null) {
                        ((ViewGroup) customViewpager.getParent()).removeView(customViewpager);
                    }
                    addView(customViewpager);

                }
            }

            @Override
            public void onError(MeldatroError meldatroError) {
                meldatroError.printStackTrace();
            }
        });
    }
}
