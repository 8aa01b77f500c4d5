package meldatro.emaxio.orderDetails.dto;

import com.google.gson.annotations.SerializedName;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.Event;

import java.util.List;

/**
 * One order with the event it is for, its ticket holders and, when the tickets are for sessions,
 * the sessions (null otherwise).
 */
public class OrdersDetailResponse {

    @SerializedName("orders")
    private Orders orders;

    @SerializedName("eventDetails")
    private Event eventDetails;

    @SerializedName("sessionDetails")
    private SessionDetails[] sessionDetails;

    public Orders getOrders() {
        return orders;
    }

    public Event getEventDetails() {
        return eventDetails;
    }

    public SessionDetails[] getSessionDetails() {
        return sessionDetails;
    }

    /** The order itself: its number, what it cost and one ticket holder a ticket. */
    public static class Orders {

        @SerializedName("orderNo")
        private String orderNo;

        @SerializedName("ticketCost")
        private String ticketCost;

        @SerializedName("ticketHolder")
        private List<TicketHolder> ticketHolder;

        public String getOrderNo() {
            return orderNo;
        }

        public String getTicketCost() {
            return ticketCost;
        }

        public List<TicketHolder> getTicketHolder() {
            return ticketHolder;
        }
    }
}
