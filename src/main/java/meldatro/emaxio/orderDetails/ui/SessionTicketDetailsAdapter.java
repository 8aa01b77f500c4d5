/*
 * Lists an order's sessions in a RecyclerView. The constructor wraps the response's session array
 * in a fixed-size list, and each row shows the session name, the time range, an optional venue,
 * and the session date split into a day part and a month-and-year part.
 */
package meldatro.emaxio.orderDetails.ui;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import meldatro.emaxio.R;
import meldatro.emaxio.orderDetails.dto.OrdersDetailResponse;
import meldatro.emaxio.orderDetails.dto.SessionDetails;

import java.util.Arrays;
import java.util.List;

public class SessionTicketDetailsAdapter extends RecyclerView.Adapter<SessionTicketDetailsAdapter.ViewHolderClass> {

    private List<SessionDetails> mResponseList;

    public SessionTicketDetailsAdapter(OrdersDetailResponse ordersDetailResponse) {

        // Arrays.asList gives a fixed-size view of the array, so the row count always equals the
        // array length.
        mResponseList = Arrays.asList(ordersDetailResponse.getSessionDetails());

    }

    @Override
    public ViewHolderClass onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.session_details_item_layout, parent, false);
        return new ViewHolderClass(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderClass holder, int position) {
       SessionDetails sessionDetails = mResponseList.get(position);
       holder.mSessionName.setText(sessionDetails.sessionName);
       // Joins the raw start and end strings, e.g. "10:00" and "11:30" give "10:00 - 11:30".
       holder.mSessionTime.setText(sessionDetails.startTime+" - "+sessionDetails.endTime);
       // An empty or null venue hides the venue line rather than showing "Venue : ".
       if(!TextUtils.isEmpty(sessionDetails.venue)){
           holder.mSessionVenue.setText("Venue : "+sessionDetails.venue);
           holder.mSessionVenue.setVisibility(View.VISIBLE);
       }else{
           holder.mSessionVenue.setVisibility(View.GONE);
       }
       // Expects at least three space-separated parts: the first is shown as the day and the next
       // two as "<month> , <year>". Fewer parts would throw ArrayIndexOutOfBoundsException.
       String datesArray[]=sessionDetails.sessionDate.split(" ");
       holder.mSessionDate.setText(datesArray[0]);
       holder.mSessionMonthYear.setText(datesArray[1]+" , "+datesArray[2]);
    }

    @Override
    public int getItemCount() {
        return mResponseList.size();
    }


    public class ViewHolderClass extends RecyclerView.ViewHolder {
        private TextView mSessionName, mSessionTime, mSessionVenue,mSessionDate,mSessionMonthYear;

        public ViewHolderClass(View itemView) {
            super(itemView);

            mSessionName = (TextView) itemView.findViewById(R.id.session_title);
            mSessionTime = (TextView) itemView.findViewById(R.id.session_time);
            mSessionVenue = (TextView) itemView.findViewById(R.id.session_venue);
            mSessionDate=(TextView)itemView.findViewById(R.id.session_date);
            mSessionMonthYear=(TextView)itemView.findViewById(R.id.session_month_year);

        }


    }
}
