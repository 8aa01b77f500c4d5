/*
 * Holds the navigation menu's side panel entries in a lazily built shared instance.
 * setNavigationMenuItemList stores a list, and getMenuItemList returns that same reference,
 * ignoring its Context, or null before any list is set. cleanUp drops the instance, so the next
 * getInstance starts with no list.
 */
package meldatro.emaxio.eventconnectsdk;

import android.content.Context;

import com.normelor.common.BaseManager;
import com.normelor.common_dto.EmaxioSidePanel;

import java.util.List;

public class NavigationMenuManager extends BaseManager {

    private static NavigationMenuManager sNavigationMenuManager;
    List<EmaxioSidePanel> navigationMenuItemList;

    public static NavigationMenuManager getInstance() {
        if (sNavigationMenuManager == null) {
            sNavigationMenuManager = new NavigationMenuManager();
        }
        return sNavigationMenuManager;
    }

    public void setNavigationMenuItemList(List<EmaxioSidePanel> navigationMenuItemList) {
        this.navigationMenuItemList = navigationMenuItemList;
    }

    public List<EmaxioSidePanel> getMenuItemList(Context context) {
        return navigationMenuItemList;
    }

    @Override
    public void cleanUp() {
        sNavigationMenuManager = null;
    }
}
