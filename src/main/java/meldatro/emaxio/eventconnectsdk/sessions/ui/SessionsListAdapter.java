/*
 * Binds each session of a list to a card: title, description, location, a 12-hour time range, the
 * creator's name and picture, and a randomly coloured strip. A tap is forwarded to the
 * SessionsListFragment listener along with the row position and the parent pager position. The
 * adapter reads the list it was given directly, so getItemCount follows that list's size.
 * formatData converts the "HH:mm:ss" times from the API for display and yields an empty string
 * when parsing fails.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.normelor.common.UIDataManager;
import com.normelor.utils.FirebaseAnalyticsTracker;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;
import com.normelor.utils.ShowMoreShowLessTextViewUtil;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.emaxio.util.CircularNetworkImageView;
import meldatro.emaxio.util.EcUtility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SessionsListAdapter extends RecyclerView.Adapter<SessionsListAdapter.ViewHolder> {

    private static final String TAG = SessionsListAdapter.class.getSimpleName();
    /**
     * Receives every row click. It must be non-null by the time a row is tapped.
     */
    private SessionsListFragment.FragmentListener mFragmentListener;
    /**
     * Stored as given, without a copy. Changes made to this list elsewhere show up on the next
     * bind.
     */
    private List<SessionsListDto.Session> sessionsListDtos;
    /**
     * Compared with SessionMonthPagerAdapter.OFFICIAL_TYPE to decide whether the creator block is
     * shown.
     */
    private int mSessionType;
    private String mAppId;
    private String mAgendaType;



    /**
     * Sent back with each click so the listener knows which pager page the row belongs to.
     */
    private int mParentViewPagerPos;
    private String mCardsColor;


    public SessionsListAdapter(List<SessionsListDto.Session> sessionsListDtos, int sessionType,
                               String cardsColor, String agendaType, String appId,
                               int parentViewPagerPos, SessionsListFragment.FragmentListener fragmentListener) {
        this.sessionsListDtos = sessionsListDtos;
        this.mSessionType = sessionType;
        this.mCardsColor = cardsColor;
        this.mAgendaType = agendaType;
        this.mAppId = appId;
        this.mParentViewPagerPos = parentViewPagerPos;
        this.mFragmentListener = fragmentListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cardView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_session_list, parent, false);
        // Every position uses the same layout, so viewType is ignored.
        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The official session type hides the creator details block. Every other type shows it.
        if (SessionMonthPagerAdapter.OFFICIAL_TYPE == mSessionType) {
            holder.layoutUserDetails.setVisibility(View.GONE);
        } else {
            holder.layoutUserDetails.setVisibility(View.VISIBLE);
        }
        final SessionsListDto.Session session = sessionsListDtos.get(position);
        holder.textView.setText(session.sessionName);
        holder.descTextView.setText(session.description);
        // The configured sub-heading colour must be a string that Color.parseColor accepts, such
        // as "#RRGGBB", or parseColor throws. An empty value falls back to the fixed light colour.
        if (!TextUtils.isEmpty(UIDataManager.getInstance().uiColors.subHeadingTextColour)) {
            holder.descTextView.setTextColor(Color.parseColor(UIDataManager.getInstance().uiColors.subHeadingTextColour));
        } else {
            holder.descTextView.setTextColor(Color.parseColor("#F4F4F4"));
        }
        // A location of "." is treated as no location. This writes back into the shared session
        // object, so later binds and other readers see the empty string.
        if (".".equals(session.location)) {
            session.location = "";
        }
        holder.locationTextView.setText(session.location);
        // For example, startTime "14:30:00" and endTime "16:00:00" show "02:30 PM to 04:00 PM". An
        // unparseable side shows as empty, for example " to 04:00 PM".
        holder.sessionTimeTextView.setText(String.format("%s to %s", formatData(session.startTime), formatData(session.endTime)));
        // The time layout is hidden when there is no location and shown otherwise.
        if (TextUtils.isEmpty(session.location)) {
            holder.timeLayout.setVisibility(View.GONE);
        } else {
            holder.timeLayout.setVisibility(View.VISIBLE);
        }
        // Shows only the start time, followed by a trailing space.
        holder.startTimeTextView.setText(String.format("%s ", formatData(session.startTime)));
        holder.sessionCreatorNameTextView.setText(session.createdBy);
        // A non-empty owner image is loaded through the shared image loader. Otherwise a random
        // default profile picture is set first and a null URL is passed, so the view has a default
        // image to show.
        if (!TextUtils.isEmpty(session.ownerImage)) {
            holder.profileImageView.setImageUrl(session.ownerImage, ImageCacheManager.getInstance(holder.itemView.getContext()).getImageLoader());
        } else {
            holder.profileImageView.setDefaultImageResId(EcUtility.getRandomProfileResource(holder.itemView.getContext()));
            holder.profileImageView.setImageUrl(null, ImageCacheManager.getInstance(holder.itemView.getContext()).getImageLoader());
        }

        // A new listener is set on every bind, capturing this bind's position and session. The
        // title view is passed as the view container.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "session id" + session.id);
                Log.d(TAG, "SESSIONS_POSITION" + position);
                mFragmentListener.onSessionItemClick(session.id, position, mParentViewPagerPos,
                        mAppId, session, holder.textView);
            }
        });
        // A new random colour from R.array.colors is picked on every bind, so a row's strip can
        // change colour when it is rebound.
        int color = EcUtility.generateRandomRgbColor(holder.itemView.getContext(), R.array.colors);
        holder.sessionColorView.setBackgroundColor(color);

    }

    private void sendFirebaseAnalyticsData(SessionsListDto.Session session,
                                           ViewHolder holder) {
        Bundle bundle = new Bundle();
        bundle.putString("agenda_id", session.id);
        bundle.putString("agenda_name", session.sessionName);
        FirebaseAnalyticsTracker.geFirebaseAnalytics(holder.itemView.getContext()).logEvent("agenda_screen", bundle);
    }

    @Override
    public int getItemCount() {
        return sessionsListDtos.size();
    }

    /**
     * A new SimpleDateFormat is built on each call. The output uses the default locale's AM/PM
     * marker, for example "09:05:00" becomes "09:05 AM". Input that does not match the pattern is
     * logged and gives an empty string.
     */
    private String formatData(String inputText) {
        String formattedDate = "";
        // time format from api
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        try {
            Date time = format.parse(inputText);
            // time format to display
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
            formattedDate = timeFormat.format(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /** ViewHolder for a session list item */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ShowMoreShowLessTextViewUtil descTextView;
        public TextView locationTextView;
        public TextView sessionTimeTextView;
        ImageLoader imageLoader;
        public CircularNetworkImageView profileImageView;
        public TextView sessionCreatorNameTextView;
        public TextView startTimeTextView;
        public TextView mSessionDate;
        TextView sessionTimingsTextView;
        CardView sessionItemCardView;
        LinearLayout layoutUserDetails;
        LinearLayout timeLayout;
        View sessionColorView;

        /**
         * Finds each child view once per holder, so onBindViewHolder only sets their contents.
         */
        public ViewHolder(View v) {
            super(v);
            textView = (TextView) v.findViewById(R.id.session_title);
            descTextView = (ShowMoreShowLessTextViewUtil) v.findViewById(R.id.session_description);
            locationTextView = (TextView) v.findViewById(R.id.session_location);
            sessionTimeTextView = (TextView) v.findViewById(R.id.session_time);
            mSessionDate = (TextView) v.findViewById(R.id.sessionDate);
            startTimeTextView = (TextView) v.findViewById(R.id.start_time);
            sessionCreatorNameTextView = (TextView) v.findViewById(R.id.creator_name_txt);
            profileImageView = (CircularNetworkImageView) v.findViewById(R.id.profile_image);
            imageLoader = ImageCacheManager.getInstance(v.getContext()).getImageLoader();
            layoutUserDetails = (LinearLayout) v.findViewById(R.id.layout_user_details);
            sessionItemCardView = (CardView) v.findViewById(R.id.session_list_adapter_layout);
            timeLayout = (LinearLayout) v.findViewById(R.id.time_layout);
            sessionColorView = (View) v.findViewById(R.id.sessionColorView);
        }
    }
}
