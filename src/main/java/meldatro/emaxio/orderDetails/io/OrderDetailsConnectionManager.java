/*
 * Fetches one order's details over HTTP. downloadOrderDetail builds a GET URL with the order
 * number as a query parameter, wraps it in a GsonRequest that turns the JSON body into an
 * OrdersDetailResponse, and adds it to the app-wide Volley queue, so the result arrives later
 * through the given listeners.
 */
package meldatro.emaxio.orderDetails.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.orderDetails.dto.OrdersDetailResponse;

public class OrderDetailsConnectionManager {
    private static final String TAG=OrderDetailsConnectionManager.class.getSimpleName();

    public void downloadOrderDetail( Context context, String orderNo,
                                     Response.Listener<OrdersDetailResponse> responseListener, Response.ErrorListener error, String tag){
        String url= context.getString(R.string.tickets_base_url) + "/api/resource/order-details?orderNo="+orderNo;
        Log.i("OrderDetailsUrl",url);
        GsonRequest request=new GsonRequest<OrdersDetailResponse>(context,Request.Method.GET,url,OrdersDetailResponse.class,responseListener,error);
        // The tag lets the caller cancel this request later with the same string.
        request.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }
}
