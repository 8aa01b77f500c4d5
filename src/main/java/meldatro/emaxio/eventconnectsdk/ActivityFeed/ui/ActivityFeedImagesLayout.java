/*
 * Row of up to three circular attendee avatars, each after the first pulled back so it overlaps
 * the one before. setData clears the layout and adds one image view per attendee from the first
 * three of the given list. Each image is loaded through the shared Volley ImageLoader.
 */
package meldatro.emaxio.eventconnectsdk.ActivityFeed.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.android.volley.toolbox.ImageLoader;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.ActivityFeed.io.dto.ActivityFeedResponseDto;
import meldatro.emaxio.util.CircularImageViewWithBlackBorder;
import meldatro.emaxio.util.EcUtility;

import java.util.List;

public class ActivityFeedImagesLayout extends LinearLayout {

    private List<ActivityFeedResponseDto.Attendee> attendees;

    public ActivityFeedImagesLayout(Context context) {
        super(context);
    }

    public ActivityFeedImagesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityFeedImagesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(List<ActivityFeedResponseDto.Attendee> attendees) {
        this.attendees = attendees;
        List<ActivityFeedResponseDto.Attendee> inflatableList = attendees;
        // subList(0, 3) keeps the first three entries: 5 attendees give 3 views, 2 attendees give
        // 2. subList is a view backed by the caller's list.
        if (attendees != null && attendees.size() >= 3) {
            inflatableList = attendees.subList(0, 3);
        }
        // Old children are removed first, so calling setData again on a recycled row does not keep
        // adding views.
        removeAllViews();
        // A null or empty list leaves the layout with no children.
        if (attendees != null && !attendees.isEmpty()) {
            int i = 0;
            for (ActivityFeedResponseDto.Attendee attendeeDto : inflatableList) {
                CircularImageViewWithBlackBorder imageView =
                        (CircularImageViewWithBlackBorder) LayoutInflater.from(getContext())
                                .inflate(R.layout.list_item_home_image_view, this, false)
                                .findViewById(R.id.home_feed_image_item);

                // Converts 51dp to pixels for the screen density; at density 2.0 this is 102 px,
                // used for both width and height.
                float targetDpDefWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        51, getResources().getDisplayMetrics());
                // A negative margin in pixels, -20 px at density 2.0, which makes each avatar
                // after the first overlap the previous one.
                float targetDpMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        -10, getResources().getDisplayMetrics());
                LinearLayout.LayoutParams param = new LayoutParams((int) targetDpDefWidth, (int) targetDpDefWidth);
                // The first avatar keeps a zero margin so the row starts flush with the layout's
                // edge.
                if (i != 0) {
                    param.setMargins((int) targetDpMargin, 0, 0, 0);
                }
                imageView.setLayoutParams(param);
                ImageLoader imageLoader = ImageCacheManager.getInstance(getContext()).getImageLoader();
                imageView.setImageUrl(attendeeDto.image, imageLoader);
                // The default image, chosen by EcUtility, is what the view shows while the URL
                // loads or when no image is available.
                imageView.setDefaultImageResId(EcUtility.getRandomProfileResource(imageView.getContext()));
                addView(imageView);
                i++;
            }
        }
    }
}
