// Stand-in for the unserved AndroidFire common module: callbacks every MVP view implements.
package com.jaydenxiao.common.base;

public interface BaseView {
    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}
