/*
 * Holds one mutable EcConfig in a lazily created shared instance, and callers read or replace it
 * through the public field. cleanUp discards the instance, so the next getInstance starts again
 * with a new, empty EcConfig.
 */
package meldatro.emaxio.eventconnectsdk.io;

import com.normelor.common.BaseManager;

import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;

public class EcConfigManager extends BaseManager {
    public static final String TAG = EcConfigManager.class.getSimpleName();

    private static EcConfigManager sEcConfigManager;
    public EcConfig mEcConfig = new EcConfig();

    public static EcConfigManager getInstance() {
        if (sEcConfigManager == null) {
            sEcConfigManager = new EcConfigManager();
        }
        return sEcConfigManager;
    }

    @Override
    public void cleanUp() {
        sEcConfigManager = null;
    }

}
