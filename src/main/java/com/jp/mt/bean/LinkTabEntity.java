/*
 * Supplies one tab's title, selected and unselected icons and link to the CustomLinkTabEntity
 * interface by returning stored strings.
 */
package com.jp.mt.bean;

import com.flyco.tablayout.listener.CustomLinkTabEntity;

public class LinkTabEntity implements CustomLinkTabEntity {
    /**
     * The fields are public, so writing them directly changes what the getters return.
     */
    public String title;
    public String selectedIcon;
    public String unSelectedIcon;
    public String link;

    public LinkTabEntity(String title, String selectedIcon, String unSelectedIcon, String url) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
        // The url argument is stored as link and is what getTabLink returns.
        this.link = url;
    }

    @Override
    public String getTabLink() {
        return link;
    }

    @Override
    public String getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public String getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
