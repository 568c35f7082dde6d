// Stand-in for the unserved Carson_Ho SearchLayout (app-modified copy): called when the back button is tapped.
package scut.carson_ho.searchview;

public interface bCallBack {
    void BackAciton();
}
