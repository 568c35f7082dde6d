// Stand-in for the unserved Carson_Ho SearchLayout (app-modified copy): called with the text of a tapped history entry.
package scut.carson_ho.searchview;

public interface TagCallBack {
    void tagClick(String string);
}
