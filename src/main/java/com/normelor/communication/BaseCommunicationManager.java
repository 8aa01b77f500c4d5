package com.normelor.communication;

import android.content.Context;

import com.normelor.common_dto.EmaxioSidePanel;

/**
 * The callbacks through which the shared modules (login, event pages, payments) ask the app to
 * open its own screens. The app implements them and registers the implementation with each
 * module's manager at start.
 */
public class BaseCommunicationManager {

    /** Screens that the login and ticketing modules hand back to the app. */
    public interface AppCallBackListener {
        void onTransactionComplete(Context context);

        void launchEmaxioHomeScreen(Context context);

        void launchEmaxioSplashScreen(Context context);

        void launchFeedScreen(Context context, String sourceIntent);

        void launchTicketPage(Context context);
    }

    /** Where the user goes once a login or PIN step has succeeded. */
    public interface UserLoginListener {
        void launchLoginSuccessScreen(Context context, String transitionCode, String targetIntent);
    }

    /** Screens of the app that the event modules (sessions, surveys, side panel, home feed) open. */
    public interface EmaxioAppCallbackListener {
        void launchAppSplashScreen(Context context);

        void launchAgendaScreen(Context context);

        void launchSettingsScreen(Context context);

        void launchParticipantsScreen(Context context, String callToActionTypes, String callToActionRepresentationName);

        void launchMultipleSurveyScreen(Context context, String sessionId, String source, String participantsTypes,
                                        String participantsRepresentationName, String fromIntent);

        void launchAboutEmaxioScreen(Context context, String surveyParentId);

        void launchPollsAndSurveyScreen(Context context, String surveyId, String surveyName);

        void launchTopicsPage(Context context, String cardExtra);

        void launchRsvpFormPage(Context context, String cardExtra);

        void launchEnquiryPage(Context context, String cardExtra);

        void sendCleverTapPush(Context context, String message);

        void launchMultipleEventListScreen(Context context);

        Class<?> getClassForKey(EmaxioSidePanel item, Context context);

        /** Opens the screen of a side panel or features grid item, chosen by its key and type. */
        void launchSidePanelScreen(Context context, EmaxioSidePanel item);

        void getSelectedCollectionIdFromPosition(int position);
    }

    /** Event data that the payment module asks for. */
    public interface PaymentCallBackListener {
        String getCurrencyFromEventId(String eventId);

        void getEventDetailsFromEventId(String eventId);
    }
}
