package meldatro.emaxio.eventconnectsdk;

import com.normelor.common.BaseManager;
import com.normelor.communication.BaseCommunicationManager;

/**
 * Process-wide singleton that holds the app callback listener.
 */
public class EcBaseManager extends BaseManager {


    public static final String TAG = "EcBaseManager";

    private static EcBaseManager sEcBaseManager;
    public BaseCommunicationManager.EmaxioAppCallbackListener mEmaxioAppCallbackListener;

    /**
     * Synchronized getInstance method, which only return the instance of the class. This class is implemented
     * in a way that even if two threads hits the getInstance() method, only one instance will be created.
     */
    public synchronized static EcBaseManager getInstance() {
        if (sEcBaseManager == null) {
            sEcBaseManager = new EcBaseManager();
        }

        return sEcBaseManager;
    }

    /**
     * Leaves the singleton and its listener in place.
     */
    public void cleanUp() {


    }

    /**
     * Replaces any listener set before; only one is held.
     */
    public void initAppCallbackListener(BaseCommunicationManager.EmaxioAppCallbackListener mEmaxioAppCallbackListener) {
        this.mEmaxioAppCallbackListener = mEmaxioAppCallbackListener;
    }


}
