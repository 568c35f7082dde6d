/*
 * Lets the user type or pick an order search and hands it to the results screen. initView
 * configures search_view for order searches and routes both a submitted query and a tapped history
 * tag to toSearch. toSearch opens the results screen with the text and finishes this one. The
 * search view's back action also finishes this screen, and the clear button calls deleteData on
 * the search view.
 */
package com.jp.mt.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.jp.mt.util.StatusBarUtils;

import scut.carson_ho.searchview.SearchView;
import scut.carson_ho.searchview.ICallBack;
import scut.carson_ho.searchview.TagCallBack;
import scut.carson_ho.searchview.bCallBack;

public class OrderSearchActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.search_view)
    SearchView search_view;


    private AppApplication application;

	/**
	 * Holds a single content string with a getter and setter; as a non-static inner class, it
	 * needs an enclosing activity instance to be created.
	 */
	public class searchContent{
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    public static void startAction(Context context) {
        Intent intent = new Intent(context, OrderSearchActivity.class);
        context.startActivity(intent);
    }


    /**
     * finish comes after starting the results screen, so pressing back from the results skips this
     * screen.
     */
    private void toSearch(String search) {

        OrderSearchResultActivity.startAction(mContext,search);
        finish();
    }


    @Override
    public void initView() {
        StatusBarUtils.initStatusBar(this,search_view,true);
        application= (AppApplication) getApplication();

        search_view.setSearchType(SearchView.TYPE_ORDER);

        search_view.setOnClickSearch(new ICallBack() {

            @Override
            public void SearchAciton(String string) {

               toSearch(string);

            }
        });

		search_view.setOnClickBack(new bCallBack() {
			@Override
			public void BackAciton() {
				finish();
			}
		});



        search_view.setOnTagClick(new TagCallBack() {

            // 参数 = 点击搜索历史中的标签内容
            @Override
            public void tagClick(String string) {
				toSearch(string);
            }
        });


    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }



    @Override
    protected void onResume() {
        super.onResume();
    }


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Reached through the bound click listener; only ll_clear has a case, so any other id does
	 * nothing.
	 */
	@OnClick({R.id.ll_clear})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_clear:
                search_view.deleteData();
                break;

        }

    }
}
