/*
 * Shows a paged list of product cards with pull-to-refresh and load-more, and updates a card's
 * follow state in place. initView builds the adapter and requests page one. onRefresh and
 * onLoadMore set the refresh flag on the adapter's page bean and call getData, and the presenter
 * answers through returnTemplateListData, showErrorTip and stopLoading. That flag decides whether
 * a response replaces or extends the rows, and whether an error goes to the full-page tip or to
 * the load-more footer. Hiding the menu on scroll and showing the share menu are passed to the
 * parent fragment, which must be a NewsMainFragment.
 */
package com.jp.mt.ui.template.frament;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.brand.activity.BrandApplyActivity;
import com.jp.mt.ui.main.fragment.NewsMainFragment;
import com.jp.mt.ui.template.adapter.TemplateFavoriteListAdapter;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.ui.template.contract.TemplateFavoriteListContract;
import com.jp.mt.ui.template.model.TemplateFavoriteListModel;
import com.jp.mt.ui.template.presenter.TemplateFavoriteListPresenter;
import com.jp.mt.ui.template.viewholder.TemplateFavoriteListViewHolder;
import com.jp.mt.R;

import java.util.ArrayList;
import java.util.List;

public class TemplateFavoriteListFrament extends BaseFragment<TemplateFavoriteListPresenter, TemplateFavoriteListModel> implements TemplateFavoriteListContract.View, OnRefreshListener, OnLoadMoreListener {
    private AppApplication application;
    private List<ProductCard> datas=new ArrayList<>();
    /**
     * Filter value sent with each list request. It stays -1 when there are no arguments, and
     * becomes 0 if arguments exist without an "index" key, since Bundle.getInt defaults to 0.
     */
    private int index=-1;
    /**
     * Page number of the next request; it is reset to 1 on refresh and advanced by one on every
     * non-null response.
     */
    private int mStartPage = 1;

    @Bind(com.jp.mt.R.id.loadedTip)
    LoadingTip loadedTip;
    @Bind(com.jp.mt.R.id.irc)
    IRecyclerView irc;
    private TemplateFavoriteListAdapter mAdapter;

    @Override
    protected int getLayoutResource() {
        return com.jp.mt.R.layout.fragment_template_layout;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    Handler viewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int num = msg.what;
            switch (num){
            }
        }
    };

    /**
     * Requests the page in mStartPage for the current user and filter index; the 0, the empty
     * string and the action name are sent as fixed request parameters.
     */
    private void getData(){
        showLoading(getString(R.string.loading));
        UserInfo userInfo=application.getUserInfo();
        mPresenter.getTemplateListDataRequest(getContext()
                ,mStartPage
                ,userInfo.getUserId()
                ,index
                ,0
                ,""
                ,"getMouTuiHomePageByFilter_V3");
    }

    private void toEnd() {
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
    }


    @Override
    public void showLoading(String message) {
        // The full-page loading tip appears only for a refresh of an empty list; a load-more keeps
        // the rows visible and relies on the footer's LOADING state.
        if(mAdapter.getPageBean().isRefresh()&&mAdapter.getData().size()<=0) {
            if(loadedTip!=null)loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        if(loadedTip!=null)loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg) {
        // A refresh error shows the message in the full-page tip only when no rows exist, then
        // stops the spinner. A load-more error instead sets the footer to ERROR, so the rows stay
        // visible.
        if (mAdapter.getPageBean().isRefresh()) {
            if (mAdapter.getData().size() <= 0) {
                if(loadedTip!=null){
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    loadedTip.setTips(msg);
                }
            }
            if(irc!=null)irc.setRefreshing(false);
        } else {
            if(irc!=null)irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
    }


    @Override
    protected void initView() {
        application= (AppApplication) getActivity().getApplication();
        Bundle bundle = getArguments();
        if(bundle!=null){
            index = bundle.getInt("index");
        }
        irc.setLayoutManager(new LinearLayoutManager(getContext()));

        // datas is emptied before it is handed to a new adapter, so a recreated view starts with
        // no rows.
        datas.clear();
        mAdapter = new TemplateFavoriteListAdapter(getContext(), datas,this);
        mAdapter.openLoadAnimation(new com.aspsine.irecyclerview.animation.ScaleInAnimation());
        irc.setAdapter(mAdapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        //列表为空时加载第一页数据
        if (mAdapter.getItemCount() <= 0) {
            mStartPage = 1;
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            getData();
        }
        //监听recyclerview滚动
        irc.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Any scroll state change or scroll movement asks the parent to hide its menu; the
            // cast fails if the parent is not a NewsMainFragment.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ((NewsMainFragment)getParentFragment()).hideMenu();

            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ((NewsMainFragment)getParentFragment()).hideMenu();
            }
        });
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Skips the request while a page is already loading or after the end was reached, so
        // repeated footer triggers do not fetch a page twice.
        if(irc.getStatus() != LoadMoreFooterView.Status.LOADING
                && irc.getStatus() != LoadMoreFooterView.Status.THE_END) {
            mAdapter.getPageBean().setRefresh(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            getData();
        }
    }

    @Override
    public void onRefresh() {
        mAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        getData();
    }

    @Override
    public void reload() {
        onRefresh();
    }

    @Override
    public void returnTemplateListData(List<ProductCard> data,int total,String imgRoot) {
        // Example with total 25 and 10 rows per page: a refresh resets to 10 rows, one load-more
        // brings it to 20, and the next adds 5 to reach 25. That is at least total, so the footer
        // shows THE_END and onLoadMore stops requesting.
        mAdapter.setImgUrlRoot(imgRoot);
        // A non-null response advances the page counter even when it is empty, so the next
        // load-more asks for the following page. A null list is handled like an empty one but
        // leaves the counter unchanged.
        if(data!=null){
            //加载数据,刷新时清除其他数据
            mStartPage ++;
            if (mAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                mAdapter.reset(data);
                if (data.size() > 0){
                    if(mAdapter.getItemCount()>=total) toEnd();
                }
                else{
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
                }
            } else {
                // The footer is hidden first. toEnd below can replace that with THE_END; otherwise
                // load-more can fire again.
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                if (data.size() > 0){
                    mAdapter.addAll(data);
                    if(mAdapter.getItemCount()>=total) toEnd();
                }
                else{
                    toEnd();
                }
            }
        }else{
            //加载数据，有可能为空
            if (mAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            } else {
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            }
        }
    }

    public void applayDL(String id){
        BrandApplyActivity.startAction(getContext(),id);
    }

    /**
     * Sends a follow state change for one card, tagged with the current user's id.
     */
    public void SubmitFavorite(int index,int state,int source,int post_id){
        UserInfo userInfo=application.getUserInfo();
        mPresenter.SubmitFavorite(getContext(),userInfo.getUserId(),index,state,source,post_id);
    }

    @Override
    public void returnSubmitFavoriteResult(String result,int position,int state) {
        // Only a result of "1" changes anything. The row is found by adapter position; if it is
        // not currently laid out, there is no holder, so neither the row nor the lists are
        // refreshed.
        if(result.equals("1")){
            RecyclerView.ViewHolder itemHolder = irc.findViewHolderForAdapterPosition(position);
            if (itemHolder != null && itemHolder instanceof TemplateFavoriteListViewHolder) {
                TemplateFavoriteListViewHolder item = (TemplateFavoriteListViewHolder)itemHolder;
                // State 1 switches the row to its followed look, with an unfollow action and mark
                // "1"; any other state restores the follow action and mark "0".
                if(state==1){
                    item.iv_favorite.setImageResource(com.jp.mt.R.drawable.favorite_item_btn_calcent);
                    item.tv_favorite.setText("取消关注");
                    item.tv_favorite.setTextColor(this.getResources().getColor(com.jp.mt.R.color.comment_text));
                    item.tv_favorite_mark.setText("1");
                }else{
                    item.iv_favorite.setImageResource(com.jp.mt.R.drawable.square_item_btn_calc);
                    item.tv_favorite.setText("点击关注");
                    item.tv_favorite.setTextColor(this.getResources().getColor(R.color.main_color));
                    item.tv_favorite_mark.setText("0");
                }
                // After the row changes, this list reloads from page 1, and one second later a
                // mainListReloadAction event asks other subscribers to reload the main list.
                reload();
                //刷新主列表数据
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        mRxManager.post(AppConstants.mainListReloadAction,"");
                    }
                }, 1000);
            }
        }
    }

    public void showMenu(String img, String title, String desc, int linkurl
            , int type
            , String cardid
            , List<ShareImage> list
            , int position){
        // Share menu arguments are passed unchanged to the parent, which must be a
        // NewsMainFragment.
        NewsMainFragment view=(NewsMainFragment)this.getParentFragment();
        view.showMenu(img,title,desc,linkurl,type,cardid,list,position);
    }

    @Override
    public void scrolltoTop(){
        irc.smoothScrollToPosition(0);
    }

    //发送消息
    public void sendViewCommand(int command){
        Message msg = viewHandler.obtainMessage();
        msg.what = command;
        viewHandler.sendMessage(msg);
    }
}
