package com.jp.mt.ui.template.viewholder;

/**
 * Holds the value type of the category tree nodes.
 */
public class IconTreeItemHolder {

    /**
     * A tree node's icon (a string resource of the icon font) and label.
     */
    public static class IconTreeItem {
        public int icon;
        public String text;

        public IconTreeItem(int icon, String text) {
            this.icon = icon;
            this.text = text;
        }
    }
}
