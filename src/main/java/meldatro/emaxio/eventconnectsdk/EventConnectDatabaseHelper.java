/*
 * Extends the shared database helper so that the Sessions entity table is also created. It hands
 * out one lazily created DAO for that table.
 */
package meldatro.emaxio.eventconnectsdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.normelor.database.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;

import java.sql.SQLException;

public class EventConnectDatabaseHelper extends DatabaseHelper {

    private Dao<SessionDetailResponseDto.Sessions, String> sessionDao = null;


    /**
     * Constructor
     */
    EventConnectDatabaseHelper(Context context) {
        super(context);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        super.onCreate(database, connectionSource);

        //For Sessions/ Agenda
        try {
            // An existing table is left untouched. An SQLException is only printed, so onCreate
            // still completes.
            TableUtils.createTableIfNotExists(connectionSource, SessionDetailResponseDto.Sessions.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    Dao<SessionDetailResponseDto.Sessions, String> getSessionDao() throws SQLException {
        // The DAO is looked up on first use and cached in sessionDao for later calls.
        if (sessionDao == null) {
            sessionDao = getDao(SessionDetailResponseDto.Sessions.class);
        }
        return sessionDao;
    }

}
