/*
 * Builds full request URLs by prefixing a relative path with one of four base URLs read from
 * string resources; the methods differ only in which resource they read.
 */
package meldatro.emaxio.util;

import android.content.Context;

import meldatro.emaxio.R;

public class EmaxioUrlUtility {

    public static final boolean DEBUG = false;

    public static String getFinalUrl(Context pContext, String url) {
        // The "%s%s" format joins the two strings with no separator, so the base must end with, or
        // the path begin with, any slash that is needed.
        return String.format("%s%s", pContext.getString(R.string.base_url_live_emaxio), url);
    }
    public static String getFinalSurveyUrl(Context pContext, String url) {
        return String.format("%s%s", pContext.getString(R.string.base_url_live_surveypoll), url);
    }
    public static String getFinalSaveSurveyUrl(Context pContext, String url) {
        return String.format("%s%s", pContext.getString(R.string.base_url_live_save_survey), url);
    }
    public static String getFinalSaveSessionQuestionsUrl(Context pContext, String url) {
        return String.format("%s%s", pContext.getString(R.string.base_url_live_save_session_questions), url);
    }


}
