package meldatro.emaxio.eventconnectsdk;

import android.content.Context;

import com.normelor.common.BaseManager;
import com.normelor.utils.Log;

/**
 * Process-wide singleton; cleanUp() drops the instance so the next getInstance() builds a new one.
 */
public class EcBaseCommunicationManager extends BaseManager {
    public static final String TAG = "EcBaseCommunicationManager";

    private static EcBaseCommunicationManager sBaseCommunicationManager;

    /**
     * Synchronized getInstance method, which only return the instance of the class. This class is implemented
     * in a way that even if two threads hits the getInstance() method, only one instance will be created.
     */
    public synchronized static EcBaseCommunicationManager getInstance() {
        if (sBaseCommunicationManager == null) {
            Log.d(TAG,"=="+TAG);
            sBaseCommunicationManager = new EcBaseCommunicationManager();
        }

        return sBaseCommunicationManager;
    }

    /**
     * Only clears the static reference; callers still holding the old instance keep using it.
     */
    public void cleanUp() {

        sBaseCommunicationManager = null;

    }


    public interface AppCallbackListener {
        public void onLoginSuccess(Context context);
    }

}
