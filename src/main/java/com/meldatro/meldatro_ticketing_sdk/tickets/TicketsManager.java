/*
 * Declares the callbacks for two saves: a poll or survey answer, whose reply carries the results,
 * and the buyer form. Both failure methods have the same signature, so one implementation could
 * serve both interfaces.
 */
package com.meldatro.meldatro_ticketing_sdk.tickets;

import com.android.volley.VolleyError;
import com.meldatro.meldatro_ticketing_sdk.tickets.dto.PollsAndSurveyresultDto;
import com.meldatro.meldatro_ticketing_sdk.tickets.dto.SaveBuyerFormDataDto;

public class TicketsManager {

    public interface SavePollsDataListener {
        void onBuyerFormDataSaved(PollsAndSurveyresultDto pollsAndSurveyresultDto);

        void onBuyerFormDataSaveFailed(VolleyError volleyError);
    }

    public interface SaveBuyerFormDataListener {
        void onBuyerFormDataSaved(SaveBuyerFormDataDto saveBuyerFormDataDto);

        void onBuyerFormDataSaveFailed(VolleyError volleyError);
    }
}
