/*
 * Shows one order's detail screen, with recommended goods below it. initView reads the order
 * number from the launching intent, requests the order and sets up a three-column recommendations
 * grid. The order response goes to setOderInfo, which first asks for recommendations, then parses
 * the JSON into order and fills the views, the item list and one button per server-sent action.
 * The recommendations response goes to setTuijianList, which hands the list to the adapter built
 * in initView. order stays null until a response parses, and onClick reads it to copy numbers,
 * start support chat or open the logistics page.
 */
package com.jp.mt.ui.order.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.R;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.BottomAction;
import com.jp.mt.bean.CommonList;
import com.jp.mt.util.StatusBarUtils;
import com.jp.mt.util.ShareUtil;
import com.jp.mt.util.AppUtils;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.main.activity.ImChatActivity;
import com.jp.mt.ui.main.activity.KfActivity;
import com.jp.mt.ui.main.adapter.RecoomendListAdapter;
import com.jp.mt.ui.main.bean.RecommendProduct;
import com.jp.mt.ui.main.bean.ShareURL;
import com.jp.mt.ui.order.adapter.MyOrderDetailAdapter;
import com.jp.mt.ui.order.bean.MyOrder;

import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

public class OrderInfoActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.toolbar)
    NormalTitleBar toolbar;
    @Bind(R.id.tv_order_status)
    TextView tv_order_status;
    @Bind(R.id.tv_kefu)
    TextView tv_kefu;
    @Bind(R.id.tv_express_name_top)
    TextView tv_express_name_top;
    @Bind(R.id.tv_express_no_top)
    TextView tv_express_no_top;
    @Bind(R.id.iv_brand_image)
    ImageView iv_brand_image;
    @Bind(R.id.tv_brand_name)
    TextView tv_brand_name;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_amount)
    TextView tv_amount;
    @Bind(R.id.tv_express_fee)
    TextView tv_express_fee;
    @Bind(R.id.tv_payment_amount)
    TextView tv_payment_amount;

    @Bind(R.id.tv_order_no)
    TextView tv_order_no;
    @Bind(R.id.tv_order_time)
    TextView tv_order_time;
    @Bind(R.id.tv_pay_type)
    TextView tv_pay_type;
    @Bind(R.id.tv_pay_time)
    TextView tv_pay_time;
    @Bind(R.id.tv_express_name)
    TextView tv_express_name;
    @Bind(R.id.tv_express_no)
    TextView tv_express_no;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.rv_tuijian)
    RecyclerView rv_tuijian;
    @Bind(R.id.ll_menu)
    LinearLayout ll_menu;
    @Bind(R.id.ll_bar)
    LinearLayout ll_bar;

    /**
     * Set in initView; supplies the user id for both requests and the IM switch that onClick
     * reads.
     */
    private AppApplication application;
    private String order_no;
    /**
     * Null until setOderInfo parses a response, and it keeps that value even if a later step there
     * throws.
     */
    private MyOrder order;
    /**
     * Starts empty and is the list handed to the recommendations adapter; setTuijianList passes
     * new data through the adapter's setData rather than writing this field.
     */
    private List<RecommendProduct> tj_datas=new ArrayList<>();
    private RecoomendListAdapter mRecoomendListAdapter;

    /**
     * Sets no "order_no" extra, so initView reads null and the request sends the text "null" as
     * the order number; startAction sets the extra.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, OrderInfoActivity.class);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_info;
    }

    @Override
    public void initPresenter() {

    }


    /**
     * Copies the express name and number joined by one space, e.g. "SF" and "123" give "SF 123"; a
     * null part is copied as the text "null". onClick checks that order is loaded before calling
     * it.
     */
    private void copyDoc(){
        String text ="";
        text= order.getExpress_name()+" "+order.getExpress_no();
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(text);

    }
    /**
     * Copies the order number as received; onClick calls this only after checking that order is
     * loaded.
     */
    private void copyOrderNO(){
        String text ="";
        text= order.getOrderNo();
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(text);

    }



    /**
     * Receives the raw body from the GetOrderInfo success callback. Any exception below is caught
     * and printed, and the views after the failing step keep their layout defaults.
     */
    private void setOderInfo(String json) {
        // Requested before parsing, so recommendations still load when the order JSON fails to
        // parse.
        getTuijianGoods(mContext,application.getUserInfo().getUserId());
        try {
            TypeToken<BaseResult<MyOrder>> type = new TypeToken<BaseResult<MyOrder>>() {
            };
            BaseResult<MyOrder> result = JsonUtils.fromJson(json, type.getType());

            // If the response has no data, the next line throws and nothing on the screen is
            // filled.
            order=result.getData();

            tv_order_status.setText(order.getStatusTitle());

            // A null or empty express name shows the placeholder text and blanks the top number;
            // otherwise the name and number are shown as received.
            if(order.getExpress_name()!=null&&!order.getExpress_name().equals("")){
                tv_express_name_top.setText(order.getExpress_name());
                tv_express_no_top.setText(order.getExpress_no());
                }
            else{
                tv_express_name_top.setText("暂无快递信息");
                tv_express_no_top.setText("");

            }
            ImageLoaderUtils.display(mContext,iv_brand_image,order.getBrand_icon());
            tv_brand_name.setText(order.getBrand_name());
            tv_name.setText(order.getAccept_name());
            tv_phone.setText(order.getAccept_phone());
            tv_address.setText(order.getAccept_address());
            // Amounts are shown as received after a currency sign, e.g. 58.5 shows as ￥58.5.
            tv_amount.setText("￥"+order.getGoods_amount());
            tv_express_fee.setText("￥"+order.getExpress_fee());
            tv_payment_amount.setText("￥"+order.getPayable_amount());
            tv_order_no.setText(order.getOrderNo());
            // Times arrive with a "T" between date and time; "yyyy-MM-ddTHH:mm:ss" becomes
            // "yyyy-MM-dd HH:mm:ss". A null order time throws here and skips the rest of the binding,
            // including the action buttons. A null payment time leaves the field empty.
            tv_order_time.setText(order.getOrder_time().replace("T"," "));
            tv_pay_type.setText(order.getPayment_type());
            tv_pay_time.setText(order.getPayment_time() == null ? "" : order.getPayment_time().replace("T"," "));
            // The lower express fields get the raw values with no placeholder, unlike the top
            // ones.
            tv_express_name.setText(order.getExpress_name());
            tv_express_no.setText(order.getExpress_no());


            // Tapping the adapter's main view opens the goods page for the order's main goods id,
            // read from order at tap time.
            MyOrderDetailAdapter.OnViewClickListener onViewClickListener= new MyOrderDetailAdapter.OnViewClickListener() {
                @Override
                public void onMainViewClick() {
                    GoodsActivity.startAction(mContext,order.getMain_goods_id());
                }
            };
            // Every call builds a fresh adapter and a vertical layout manager for the detail list.
            MyOrderDetailAdapter myOrderAllMoreAdapter = new MyOrderDetailAdapter(mContext,order.getDetail(),0);
            myOrderAllMoreAdapter.setOnViewClickListener(onViewClickListener);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(myOrderAllMoreAdapter);
            myOrderAllMoreAdapter.notifyDataSetChanged();//刷新数据

            // A null or empty action list hides ll_menu. Otherwise one tappable text per action is
            // appended to ll_bar, which this method never clears, so a second call adds the
            // buttons again.
            List<BottomAction> actionList=order.getAction();
            if(actionList!=null&&actionList.size()>0){
                ll_menu.setVisibility(View.VISIBLE);
                for(int i=0;i<actionList.size();i++){
                    final String url=actionList.get(i).getUrl();
                    final String title=actionList.get(i).getTitle();

                    // Each action's title fills the title, the share title and the circle share
                    // title, with an empty description and cover. The resulting JSON goes to the
                    // web page as its share data.
                    ShareURL shareURL=new ShareURL();
                    shareURL.setUrl(url);
                    shareURL.setTitle(title);
                    shareURL.setShare_title(title);
                    shareURL.setShare_title_circle(title);
                    shareURL.setDesc("");
                    shareURL.setCover_image("");
                    final String share_content= JsonUtils.toJson(shareURL);


                    // Inflated with no parent, so the view has no layout parameters until addView
                    // supplies defaults.
                    TextView textView= (TextView) LayoutInflater.from(this).inflate(R.layout.item_sub_action,null);
                    textView.setText(title);

                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebActivity.startAction(mContext,url,title,false,share_content);
                        }
                    });
                    // Must come before getLayoutParams below: addView is what gives the view its
                    // LinearLayout parameters, and without it the cast there would see null.
                    ll_bar.addView(textView);

                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) textView.getLayoutParams(); //取控件textView当前的布局参数
                    // setMargins takes pixels, so the 12 is not scaled by screen density.
                    linearParams.setMargins(12, 0, 0, 0);
                    textView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件textView上
                }
            }else{
                ll_menu.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the list out of the response wrapper and gives it to the adapter. If the data field is
     * null, the call throws inside the try, the error is printed and the grid stays as it was.
     */
    private void setTuijianList(String json) {
        try {
            TypeToken<BaseResult<CommonList<RecommendProduct>>> type = new TypeToken<BaseResult<CommonList<RecommendProduct>>>() {
            };
            BaseResult<CommonList<RecommendProduct>> re = JsonUtils.fromJson(json, type.getType());
            // Relies on initView having created mRecoomendListAdapter before this response
            // arrives.
            mRecoomendListAdapter.setData(re.getData().getList());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the order number under the key that initView reads.
     */
    public static void startAction(Context context, String order_no) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        intent.putExtra("order_no", order_no);
        context.startActivity(intent);
    }

    /**
     * Posts GetOrderInfo with the user id and order number as strings. Only success is handled:
     * the body goes to setOderInfo, and a failure leaves the screen unfilled with no message.
     */
    public void getOrderInfo(Context context, int userId,String order_no) {
        HttpClient httpClient = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + userId);
        // Concatenation turns a null order number into the text "null".
        params.put("order_no", "" +order_no);
        httpClient.request(context, "GetOrderInfo", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code,String msg, int requestCode) {
                setOderInfo(msg);

            }

            @Override
            public void onFailure(int arg0, String msg, Throwable arg2) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Requests liked products for the user with goods id "0". Only page 1 is fetched, and a
     * failure leaves the grid with its initial empty list.
     */
    public void getTuijianGoods(Context context, int userId) {
        HttpClient httpClient = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("goods_id", "0");
        params.put("userId", "" + userId);
        params.put("pageIndex", "" + 1);

        httpClient.request(context, "GetLikeProductList", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code,String msg, int requestCode) {
                setTuijianList(msg);

            }

            @Override
            public void onFailure(int arg0, String msg, Throwable arg2) {
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * application must be set before its user info is read for the request. The adapter created
     * below must also exist before the recommendations response arrives, since that response is
     * handled through it.
     */
    @Override
    public void initView() {
        application = (AppApplication) getApplication();
        toolbar.setTitleText("订单详情");
        order_no = getIntent().getStringExtra("order_no");
        StatusBarUtils.initStatusBar(this,null,false);
        getOrderInfo(mContext,application.getUserInfo().getUserId(),order_no);

        mRecoomendListAdapter = new RecoomendListAdapter(mContext, tj_datas);
        rv_tuijian.setHasFixedSize(true);
        // Three columns, scrolling vertically; nested scrolling is off, so the grid does not take
        // nested scroll events itself.
        rv_tuijian.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        rv_tuijian.setAdapter(mRecoomendListAdapter);
        rv_tuijian.setNestedScrollingEnabled(false);



    }



    /**
     * Starts another installed app's launcher activity by package name; a null or empty name does
     * nothing.
     */
    public void launchApp(String packageName) {
        if (packageName == null || packageName.equals(""))
            return;

        Intent i = getPackageManager().getLaunchIntentForPackage(packageName);
        // the package may not be installed
        if (i != null)
            startActivity(i);

    }

    /**
     * Shows msg in a dialog with two buttons. The second button runs controller.hide() and then
     * launchApp with the package named below.
     */
    public void showMsg(String msg) {
        final LemonHelloInfo dialog=new LemonHelloInfo();
        dialog.setTitle("温馨提示");
        dialog.setContent(msg);
        dialog.setContentFontSize(14);
        // The first action only closes the dialog.
        dialog.addAction(
                new LemonHelloAction("取消", getResources().getColor(R.color.colorDivider), new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView controller, LemonHelloInfo dialogView, LemonHelloAction button) {
                        controller.hide();
                    }
                })
        );
        dialog.addAction(
                new LemonHelloAction("前往微信", 0xffFF0000, new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView controller, LemonHelloInfo dialogView, LemonHelloAction button) {
                        controller.hide();
                        launchApp("com.tencent.mm");
                    }
                })
        );
        dialog.show(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Both this annotation and the bound listeners lead here; each case acts on the tapped view's
     * id.
     */
    @OnClick({R.id.tv_back,R.id.ll_logistics,R.id.tv_share_kf,R.id.tv_kefu,R.id.tv_share_express,R.id.tv_share_order})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_kefu:
                // IM chat needs a loaded order and the app-wide IM switch equal to 1. Otherwise,
                // including before the order loads, the plain support screen opens.
                if (order != null && application.getAppVersionResult().getIm_params().getIm_open() == 1) {
                    ImChatActivity.startAction(mContext, order.getKf_id(), order.getKf_name());
                } else {
                    KfActivity.startAction(mContext);
                }
                break;

            case R.id.tv_share_order:

                // Ignored until the order has loaded, since the copy reads the order number.
                if (order == null) break;
                copyOrderNO();
                AppUtils.showWeChatDialog(mContext,"订单编号已复制，\n是否前往微信发送给好友？");

                break;
            case R.id.tv_share_express:

                if (order == null) break;
                copyDoc();
                AppUtils.showWeChatDialog(mContext,"快递单号已复制，\n是否前往微信发送给好友？");

                break;
            case R.id.ll_logistics:
                // Opens the order's express tracking URL in the web screen, with share data titled
                // for logistics and an empty description and cover.
                ShareURL shareURL=new ShareURL();
                shareURL.setTitle("物流查看");
                shareURL.setShare_title("物流查看");
                shareURL.setDesc("");
                shareURL.setCover_image("");
                shareURL.setUrl(order.getExpress_url());
                WebActivity.startAction(mContext,order.getExpress_url(),"查看物流",false,JsonUtils.toJson(shareURL));
                break;
            case R.id.tv_share_kf:
                // Shares the order's support title, description and link, with the launcher icon
                // as the image; the description is passed twice.
                ShareUtil.share(1, order.getKf_title(), order.getKf_desc(), order.getKf_url(),
                        BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher), order.getKf_desc());
                break;

        }

    }

}
