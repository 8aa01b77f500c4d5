/*
 * Downloads the details of one order through a connection object and reports the result to the
 * caller's listener. downloadOrderDetails wraps that listener in a Volley success listener and a
 * Volley error listener. On success the response is also kept in a public field on the shared
 * singleton, so later readers can use the last order fetched without asking again.
 */
package meldatro.emaxio.orderDetails;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normelor.common.BaseManager;

import meldatro.emaxio.orderDetails.dto.OrdersDetailResponse;
import meldatro.emaxio.orderDetails.io.OrderDetailsConnectionManager;

public class OrderDetailsManager extends BaseManager {

    private static OrderDetailsManager sOrderDetailsManager;

    public static synchronized OrderDetailsManager getInstance() {
        if (sOrderDetailsManager == null) {
            sOrderDetailsManager = new OrderDetailsManager();
        }
        return sOrderDetailsManager;
    }

    /**
     * Holds the latest successful response; each success replaces it, and a failure leaves the
     * previous value in place.
     */
    public OrdersDetailResponse mOrdersDetailResponse;

    public void downloadOrderDetails(Context context, String orderId,
                                     OrderDetailsListener orderDetailsListener, String token) {
        // A new connection object is made per call; the token is passed straight through to it.
        OrderDetailsConnectionManager orderDetailsMapperIO = new OrderDetailsConnectionManager();
        orderDetailsMapperIO.downloadOrderDetail(context, orderId, getOrderDetailsDownloadSuccessListener(orderDetailsListener),
                getOrderDetailsDownloadErrorListener(orderDetailsListener), token);
    }

    public Response.Listener<OrdersDetailResponse> getOrderDetailsDownloadSuccessListener(final OrderDetailsListener orderDetailsListener) {
        return new Response.Listener<OrdersDetailResponse>() {
            @Override
            public void onResponse(OrdersDetailResponse orderDetailsResponse) {
                // The cache is updated before the listener runs, so the listener can already read
                // mOrdersDetailResponse.
                mOrdersDetailResponse = orderDetailsResponse;
                // A null listener is allowed; the response is still cached.
                if (orderDetailsListener != null) {
                    orderDetailsListener.onOrderDetailsDownloaded(orderDetailsResponse);
                }
            }
        };
    }

    public Response.ErrorListener getOrderDetailsDownloadErrorListener(final OrderDetailsListener orderDetailsListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors are printed and passed on to the listener; nothing is cached.
                volleyError.printStackTrace();
                if (orderDetailsListener != null) {
                    orderDetailsListener.onOrderDetailsDownloadFailed(volleyError);
                }
            }
        };
    }

    public interface OrderDetailsListener {

        void onOrderDetailsDownloaded(OrdersDetailResponse orderDetailsResponse);

        void onOrderDetailsDownloadFailed(VolleyError volleyError);
    }

    @Override
    public void cleanUp() {

    }
}
