package meldatro.emaxio.orderDetails.dto;

import com.google.gson.annotations.SerializedName;

/**
 * One ticket of an order: its number, its type, its category (may be empty) and the address of
 * its QR code image.
 */
public class TicketHolder {

    @SerializedName("ticketNumber")
    private String ticketNumber;

    @SerializedName("ticketType")
    private TicketType ticketType;

    @SerializedName("categoryName")
    private String categoryName;

    @SerializedName("barCode")
    private String barCode;

    public String getTicketNumber() {
        return ticketNumber;
    }

    public TicketType getTicketType() {
        return ticketType;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getBarCode() {
        return barCode;
    }

    public static class TicketType {

        @SerializedName("typeName")
        private String typeName;

        public String getTypeName() {
            return typeName;
        }
    }
}
