package com.gartavia.blacksheepvalue.model;

/**
 * One entry of the bottom bar or the account menu: its title and its icon resource.
 */
public class MenuData {

    private final String menuTitle;
    private final int menuImage;

    public MenuData(String menuTitle, int menuImage) {
        this.menuTitle = menuTitle;
        this.menuImage = menuImage;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public int getMenuImage() {
        return menuImage;
    }
}
