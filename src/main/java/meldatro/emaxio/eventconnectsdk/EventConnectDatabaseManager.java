/*
 * Keeps a shared store of favourited sessions on top of a database helper whose session DAO does
 * the reads and writes. Saving and removing favourites are queued on one worker thread and report
 * back through a Callback on that thread. Listing favourites and checking one run at once on the
 * caller's thread. getInstance builds the single manager lazily. cleanUp queues the helper's close
 * behind any pending writes and clears the instance, so the next getInstance starts fresh.
 */
package meldatro.emaxio.eventconnectsdk;

import android.content.Context;

import com.android.volley.VolleyError;
import com.normelor.utils.Log;
import com.meldatro.meldatro_eventslisting_sdk.common.BaseManager;

import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventConnectDatabaseManager extends BaseManager {

    private static final String TAG = EventConnectDatabaseManager.class.getSimpleName();
    /**
     * Shared instance. Only the Context passed to the first getInstance call reaches the helper;
     * later contexts are ignored until cleanUp clears this field.
     */
    private static EventConnectDatabaseManager sEventConnectDatabaseManager;
    EventConnectDatabaseHelper eventConnectDatabaseHelper;
    private ExecutorService mExecutorService;

    private EventConnectDatabaseManager(Context context) {
        eventConnectDatabaseHelper = new EventConnectDatabaseHelper(context);
        // One thread runs saves, removals and the final close in the order they were submitted, so
        // a close queued by cleanUp never overtakes a pending write.
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    public static synchronized EventConnectDatabaseManager getInstance(Context context) {
        if (sEventConnectDatabaseManager == null) {
            sEventConnectDatabaseManager = new EventConnectDatabaseManager(context);
        }
        return sEventConnectDatabaseManager;
    }

    public void saveSessionAsFav(final SessionDetailResponseDto.Sessions session, final Callback<String> callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final int rowsCreated = eventConnectDatabaseHelper.getSessionDao().create(session);
                    // Success is reported whatever count create returns. The callback runs on the
                    // worker thread, so a caller that touches views must post back to the main
                    // thread.
                    callback.onSuccess("Success");
                    com.normelor.utils.Log.d(TAG, "" + rowsCreated);
                } catch (SQLException e) {
                    e.printStackTrace();
                    callback.onError(new MeldatroError(new VolleyError("Favorite Failed")));
                }
            }
        });
    }

    public void removeFavSession(final SessionDetailResponseDto.Sessions session, final Callback<String> callback) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The deleted-row count is only logged before success is reported, the same as
                    // the created count when saving.
                    final int rowsDeleted = eventConnectDatabaseHelper.getSessionDao().delete(session);
                    callback.onSuccess("Success");
                    com.normelor.utils.Log.d(TAG, "" + rowsDeleted);
                } catch (SQLException e) {
                    e.printStackTrace();
                    callback.onError(new MeldatroError(new VolleyError("Favorite Failed")));
                }
            }
        });
    }

    public List<SessionDetailResponseDto.Sessions> getFavoritedSessions() {
        List<SessionDetailResponseDto.Sessions> favoritedSessions = null;
        try {
            favoritedSessions = eventConnectDatabaseHelper.getSessionDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            com.normelor.utils.Log.d("Currency", "Some issue occurred fetching currency details.");
        }
        // A query failure, a null result and zero rows all give the immutable empty list. Callers
        // never get null, but they cannot add to the result.
        return (favoritedSessions != null && !favoritedSessions.isEmpty()) ? favoritedSessions : Collections.<SessionDetailResponseDto.Sessions>emptyList();
    }

    public boolean isItemFavorited(final SessionDetailResponseDto.Sessions session) {
        boolean idExists = false;
        try {
            // Looks up by session.id alone. A SQLException leaves the answer false, so a read
            // failure looks the same as a session that is not favourited.
            idExists = eventConnectDatabaseHelper.getSessionDao().idExists(session.id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return idExists;
    }

    /**
     * Drops the static reference, closes the helper after queued writes finish and shuts down the
     * executor thread; the next getInstance builds a new helper and executor.
     */
    @Override
    public void cleanUp() {
        if (!mExecutorService.isShutdown()) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    eventConnectDatabaseHelper.close();
                }
            });
            // shutdown still lets the queued close run, but any later execute call on a retained
            // reference to this instance throws RejectedExecutionException.
            mExecutorService.shutdown();
        }
        sEventConnectDatabaseManager = null;
    }
}
