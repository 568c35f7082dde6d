// Stand-in for the app's FlycoTabLayout addition: a tab whose icons are image URLs and which carries a link.
package com.flyco.tablayout.listener;

public interface CustomLinkTabEntity {
    String getTabTitle();

    String getTabSelectedIcon();

    String getTabUnselectedIcon();

    String getTabLink();
}
