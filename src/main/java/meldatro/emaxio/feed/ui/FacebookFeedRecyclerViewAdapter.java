/*
 * Renders Facebook posts, one row per entry. Each row shows the post image, message, author name
 * and date, plus the page logo. The logo URL on every row comes from the single page-picture DTO
 * given to the constructor; everything else comes from the post itself. Images load through the
 * ImageCacheManager loader, and each timestamp is cut to its day part and reformatted before it is
 * shown.
 */
package meldatro.emaxio.feed.ui;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.feed.io.dto.FacebookFeedDto;
import meldatro.emaxio.feed.io.dto.FacebookFeedPageDto;
import meldatro.emaxio.util.CircularNetworkImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FacebookFeedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = FacebookFeedRecyclerViewAdapter.class.getSimpleName();
    private List<FacebookFeedDto.Data> mFeedList;
    private FacebookFeedPageDto mFacebookFeedPageDto;

    public FacebookFeedRecyclerViewAdapter(List<FacebookFeedDto.Data> feedList, FacebookFeedPageDto facebookFeedPageDto) {
        this.mFeedList = feedList;
        this.mFacebookFeedPageDto = facebookFeedPageDto;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.facebook_feed_item_layout, parent, false);
        return new FacebookFeedViewholder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FacebookFeedDto.Data dataItem = mFeedList.get(position);
        FacebookFeedViewholder feedViewholder = (FacebookFeedViewholder) holder;

        // The loader is looked up from ImageCacheManager on each bind; the post image and the page
        // logo both use it.
        ImageLoader imageLoader = ImageCacheManager.getInstance(feedViewholder.itemView.getContext()).getImageLoader();
        Log.d("Feed Url", dataItem.picture + "");
        // An empty picture clears the recycled image view so it does not show an earlier
        // post's image.
        if (!TextUtils.isEmpty(dataItem.picture)) {
            feedViewholder.fbFeedImage.setImageUrl(dataItem.picture, imageLoader);
        } else {
            feedViewholder.fbFeedImage.setImageUrl(null, imageLoader);
        }

        if (!TextUtils.isEmpty(dataItem.message)) {
            feedViewholder.fbFeedMessage.setText(dataItem.message);
        } else {
            // The message is cleared explicitly so that a recycled row does not keep the previous
            // post's text.
            feedViewholder.fbFeedMessage.setText("");
        }

        // Each post must carry a non-null from object, because its name is read without a check.
        feedViewholder.pageTitle.setText(dataItem.from.name);

        // Splitting on "T" keeps the date part of an ISO-style timestamp, so
        // "yyyy-MM-ddTHH:mm:ss..." becomes "yyyy-MM-dd", which formatData turns into the "MMM dd,
        // yyyy" form; updated_time must be non-null.
        String[] dates = dataItem.updated_time.split("T");

        feedViewholder.feedTime.setText(formatData(dates[0]));

        // The page picture is a request of its own; when it failed, the rows show no logo.
        feedViewholder.pageLogo.setImageUrl(mFacebookFeedPageDto != null && mFacebookFeedPageDto.data != null
                ? mFacebookFeedPageDto.data.url : null, imageLoader);

    }

    @Override
    public int getItemCount() {
        return mFeedList.size();
    }

    /**
     * Parses a "yyyy-MM-dd" string and rewrites it as a short month name, the day and the year in
     * the default locale; text that does not parse gives an empty string and a printed stack
     * trace.
     */
    private String formatData(String dateReceived) {
        String formattedDate = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = simpleDateFormat.parse(dateReceived);
            SimpleDateFormat simpleDateFormatNew = new SimpleDateFormat("MMM dd, yyyy");

            formattedDate = simpleDateFormatNew.format(date);
        } catch (ParseException e) {
            formattedDate = "";
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Looks up the row's views once so that onBindViewHolder only fills them in.
     */
    public class FacebookFeedViewholder extends RecyclerView.ViewHolder {

        NetworkImageView fbFeedImage;
        TextView fbFeedMessage;
        TextView pageTitle;
        TextView feedTime;
        CircularNetworkImageView pageLogo;

        public FacebookFeedViewholder(View itemView) {
            super(itemView);
            fbFeedImage = (NetworkImageView) itemView.findViewById(R.id.facebook_feed_img);
            fbFeedMessage = (TextView) itemView.findViewById(R.id.feed_message);
            pageTitle = (TextView) itemView.findViewById(R.id.feed_page_name);
            feedTime = (TextView) itemView.findViewById(R.id.feed_time);
            pageLogo = (CircularNetworkImageView) itemView.findViewById(R.id.page_logo);
        }
    }
}
