/*
 * Binds a list of BookedTicket records to rows inflated from ticket_list_with_sessions_item in a
 * RecyclerView. Each bind splits the event start date into day and month and shows the
 * HTML-decoded title, the attendee count, the formatted price and the booking date. It also stores
 * the order number and event name as tags on the row view. The ViewHolder click handler reads
 * those tags back and passes them to the FragmentListener given at construction, so a row carries
 * click data only after it has been bound.
 */
package meldatro.emaxio.myTickets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normelor.utils.AppUtility;

import meldatro.emaxio.R;
import meldatro.emaxio.myTickets.io.dto.TicketsResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TicketsAdapter extends RecyclerView.Adapter<TicketsAdapter.ViewHolder> {
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<TicketsResponse.BookedTicket> mList;
    private final TicketsListFragment.FragmentListener listItemClickListener;

    public TicketsAdapter(List<TicketsResponse.BookedTicket> mList,
            TicketsListFragment.FragmentListener listItemClickListener) {
        this.mList = mList;
        this.listItemClickListener = listItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent
                .getContext())
                .inflate(R.layout.ticket_list_with_sessions_item, parent, false);

        return new ViewHolder(itemView, listItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TicketsResponse.BookedTicket item = mList.get(position);
        // A formatter is built on every bind; the pattern uses hh, the 12-hour hour field, for
        // server timestamps.
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss",
                Locale.US);
        String startDateString = item.startDate;
        try {
            Date startDate = myFormat.parse(startDateString);
            // Date.toString() has the form "EEE MMM dd HH:mm:ss zzz yyyy", so after splitting on
            // spaces token 1 is the short month name and token 2 is the two-digit day of month.
            String date[] = startDate.toString().split(" ");

            String eventStartDate = date[2];
            String eventMonth = date[1];

            holder.ticketItemDateTextView.setText(eventStartDate);
            holder.ticketItemMonthTextView.setText(eventMonth);


        } catch (ParseException e) {
            // When the start date can't be parsed, both date fields are blanked so a recycled row
            // does not keep the previous item's day and month.
            e.printStackTrace();
            holder.ticketItemDateTextView.setText("");
            holder.ticketItemMonthTextView.setText("");
        }

        // fromHtml turns markup and entities in the event name into styled text.
        holder.ticketItemTitleTextView.setText(Html.fromHtml(item.name));
        holder.ticketItemTotalAttendeeCount.setText(item.totalAttendees);

        // The test is on ticketPrice, but the text shown is built from currency and paidAmount;
        // the empty branch clears text left from a recycled row.
        if (!TextUtils.isEmpty(item.ticketPrice)) {
            holder.ticketItemPrice.setText(getPriceAndCurrency(item.currency, item.paidAmount, holder.itemView.getContext()));
        } else {
            holder.ticketItemPrice.setText("");
        }

        String orderDate = getOrderDate(item.date.date);
        holder.bookedOnDate.setText(String.format("Booked On : %s", orderDate));

        // View ids serve only as unique tag keys here; ViewHolder.onClick reads the same two keys
        // to get the order number and event name.
        holder.itemView.setTag(R.id.ticket_item_price, item.orderNo);
        holder.itemView.setTag(R.id.ticket_item_title, item.name);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    /**
     * INR passes the amount as a format argument to the rupess string resource, USD prefixes "$ ",
     * and any other code is prefixed with the code and a space, so "EUR" and "10" give "EUR 10".
     */
    private String getPriceAndCurrency(String currencyCode, String price, Context context) {

        price = AppUtility.getText(price);
        String priceAndCurrency;
        switch (currencyCode) {
            case "INR":
                priceAndCurrency = context.getResources().getString(R.string.rupess, price);
                break;
            case "USD":
                priceAndCurrency = "$ " + price;
                break;
            default:
                priceAndCurrency = currencyCode + " " + price;
                break;
        }
        return priceAndCurrency;
    }

    /**
     * Reparses a server timestamp in yyyy-MM-dd hh:mm:ss form into dd MMM yyyy with US month
     * names, returning an empty string when parsing fails.
     */
    private String getOrderDate(String serverDate) {
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US);
        serverDate = AppUtility.getText(serverDate);
        Date date;
        SimpleDateFormat outputFormat;
        String eventStartDate;
        try {
            date = serverFormat.parse(serverDate);
            outputFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            eventStartDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            eventStartDate = "";
        }
        return eventStartDate;
    }



    /**
     * Looks up the row's text views once per inflated row and registers itself as that row's click
     * listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView ticketItemDateTextView, ticketItemMonthTextView;
        TextView ticketItemTitleTextView, ticketItemTotalAttendeeCount, bookedOnDate, ticketItemPrice;
        private TicketsListFragment.FragmentListener listItemClickListener;

        public ViewHolder(View itemView, TicketsListFragment.FragmentListener listItemClickListener) {
            super(itemView);
            ticketItemDateTextView = (TextView) itemView.findViewById(R.id.ticket_item_date);
            ticketItemMonthTextView = (TextView) itemView.findViewById(R.id.ticket_item_month);
            ticketItemTitleTextView = (TextView) itemView.findViewById(R.id.event_item_title);
            ticketItemTotalAttendeeCount = (TextView) itemView.findViewById(R.id.attendee_no);
            bookedOnDate = (TextView) itemView.findViewById(R.id.booked_on_date);
            ticketItemPrice = (TextView) itemView.findViewById(R.id.order_price);
            itemView.setOnClickListener(this);
            this.listItemClickListener = listItemClickListener;
        }

        @Override
        public void onClick(View view) {
            // Order number and event name are stored as tags on the item view
            listItemClickListener.onTicketListClicked((String) view.getTag(R.id.ticket_item_price), (String) view.getTag(R.id.ticket_item_title));
        }
    }
}
