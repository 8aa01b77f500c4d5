/*
 * Plain holder for one menu entry: its title, numeric id and icon value, all public and mutable.
 */
package meldatro.emaxio.feed.io.dto;

public class MenuItemDto {
   public String title;
   public int menuId;
   public int menuIcon;

    public MenuItemDto(String title, int menuId, int menuIcon) {
        this.title = title;
        this.menuId = menuId;
        this.menuIcon = menuIcon;
    }
}
