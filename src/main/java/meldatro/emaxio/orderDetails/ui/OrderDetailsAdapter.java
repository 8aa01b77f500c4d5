/*
 * Shows one card per ticket holder of an order in a RecyclerView. The constructor takes the
 * ticket-holder list out of the response, onCreateViewHolder inflates order_details_item, and
 * onBindViewHolder fills in the ticket number, the type name, an optional category and a QR image
 * loaded by URL through the shared Volley ImageLoader. The row count is simply the size of that
 * list.
 */
package meldatro.emaxio.orderDetails.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.ImageCacheManager;

import meldatro.emaxio.R;
import meldatro.emaxio.orderDetails.dto.OrdersDetailResponse;
import meldatro.emaxio.orderDetails.dto.TicketHolder;

import java.util.List;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.ViewHolderClass> {

    private List<TicketHolder> mResponseList;

    public OrderDetailsAdapter(OrdersDetailResponse responseList) {
        // Reads getOrders().getTicketHolder() once, here; rows follow that list's order.
        mResponseList = responseList.getOrders().getTicketHolder();
    }

    @Override
    public ViewHolderClass onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_details_item, parent, false);
        return new ViewHolderClass(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderClass holder, int position) {
        final TicketHolder ticketHolder = mResponseList.get(position);
        holder.mTicketNumberTextView.setText(ticketHolder.getTicketNumber());
        holder.mTicketTypeTextView.setText(ticketHolder.getTicketType().getTypeName());
        // When the category name is null or empty, both the value and its title label are hidden
        // rather than leaving a blank line.
        if (!TextUtils.isEmpty(ticketHolder.getCategoryName())) {
            holder.mTicketCategoryTextView.setText(ticketHolder.getCategoryName());
            holder.mTicketCategoryTextView.setVisibility(View.VISIBLE);
            holder.mTicketCategoryTitle.setVisibility(View.VISIBLE);
        } else {
            holder.mTicketCategoryTextView.setVisibility(View.GONE);
            holder.mTicketCategoryTitle.setVisibility(View.GONE);
        }
           // NetworkImageView fetches the bar-code URL through the cached ImageLoader and drops
           // any earlier request when this holder is reused for another row.
           holder.mQRCodeImageView.setImageUrl(ticketHolder.getBarCode(), ImageCacheManager.getInstance(holder.itemView.getContext()).getImageLoader());


    }

    @Override
    public int getItemCount() {
        return mResponseList.size();
    }


    /**
     * Looks up the row's views once per inflated item, so binding does not search the layout
     * again.
     */
    public class ViewHolderClass extends RecyclerView.ViewHolder {
        private TextView mFullNameTextView;
        private TextView mTicketNumberTextView, mTicketTypeTextView, mTicketCategoryTextView,
        mTicketCategoryTitle;

        private NetworkImageView mQRCodeImageView;

        public ViewHolderClass(View itemView) {
            super(itemView);
            mFullNameTextView = (TextView) itemView.findViewById(R.id.attendee_name_text);
            mTicketNumberTextView = (TextView) itemView.findViewById(R.id.ticket_number_text);
            mTicketTypeTextView = (TextView) itemView.findViewById(R.id.ticket_type_text);
            mTicketCategoryTextView = (TextView) itemView.findViewById(R.id.category_text);
            mTicketCategoryTitle = (TextView) itemView.findViewById(R.id.category_title);
            mQRCodeImageView = (NetworkImageView) itemView.findViewById(R.id.qr_code_image_view_confirmation);
        }


    }

    private void makeImageRequest(NetworkImageView networkImageView, final String barCodeUrl, Context context) {
        ImageLoader imageLoader = ImageCacheManager.getInstance(context).getImageLoader();
        if (barCodeUrl != null) {
            networkImageView.setImageUrl(barCodeUrl, imageLoader);
        }

    }
}
