// Stand-in for the unserved Carson_Ho SearchLayout (app-modified copy): called with the submitted search text.
package scut.carson_ho.searchview;

public interface ICallBack {
    void SearchAciton(String string);
}
