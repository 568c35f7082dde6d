/*
 * Lets a user split one product purchase across several shipping recipients, then hands the result
 * to an order preview. The product arrives as an intent extra, and initData turns its in-stock SKU
 * choices into the first row of datas. Each row holds recipient details, its own SKU list and its
 * own totals. The list's item listener edits rows by position. The bottom SKU panel, the area
 * picker and the external address list write back to the row at currentEditPostion, so that index
 * has to be set before any of them opens. recountAmount keeps row and overall totals in step, and
 * toOrder checks every row before handing the carts on.
 */
package com.jp.mt.ui.goods.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.util.PriceFormatter;
import com.jp.mt.util.StatusBarUtils;
import com.jp.mt.util.StringUtils;
import com.jp.mt.util.ViewAnimUtils;
import com.jp.mt.ui.goods.adapter.OrderMutliListAdapter;
import com.jp.mt.ui.goods.bean.MutliOrderInfo;
import com.jp.mt.ui.goods.bean.OrderAdd;
import com.jp.mt.ui.goods.bean.OrderAddress;
import com.jp.mt.ui.goods.bean.ProductInfo;
import com.jp.mt.ui.goods.bean.ProductSku;
import com.jp.mt.ui.goods.bean.ProductSkuMain;
import com.jp.mt.ui.goods.fragment.GoodsSkuFragment;
import com.jp.mt.ui.goods.viewholder.OrderMutliListViewHolder;
import com.jp.mt.ui.main.bean.ShoppingCart;
import com.jp.mt.ui.main.bean.ShoppingCartDetail;
import com.jp.mt.ui.me.activity.AddressListActivity;
import com.jp.mt.ui.me.bean.UserAddress;
import com.jp.mt.R;
import com.ywp.addresspickerlib.AddressPickerView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class OrderMultiActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    NormalTitleBar toolbar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.iv_image_top)
    ImageView iv_image_top;
    @Bind(R.id.tv_product_title)
    TextView tv_product_title;
    @Bind(R.id.tv_amount)
    TextView tv_amount;
    @Bind(R.id.tv_total_amount_sale)
    TextView tv_total_amount_sale;
    @Bind(R.id.ll_guige_panel)
    RelativeLayout ll_guige_panel;
    @Bind(R.id.tv_panel_back)
    TextView tv_panel_back;
    @Bind(R.id.apvAddress)
    AddressPickerView apvAddress;
    @Bind(R.id.ll_address_view)
    LinearLayout ll_address_view;
    @Bind(R.id.tv_address_blank)
    TextView tv_address_blank;

    /**
     * Views of the bottom SKU panel. initBottomMenu looks them up with findViewById instead of
     * ButterKnife binding them.
     */
    private ImageView sku_panel_iv_image;
    private TextView sku_panel_price;
    private TextView sku_panel_title;
    private SlidingTabLayout sku_panel_tabLayout;
    private ViewPager sku_panel_viewPager;


    private OrderMutliListAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    //原始对象
    private ProductInfo mProductInfo;


    private OrderAddress mOrderAddress = new OrderAddress();
    private OrderAdd mOrderAdd = new OrderAdd();
    /**
     * One entry per recipient row shown by the adapter; every position received from the item
     * listener is an index into this list.
     */
    private List<MutliOrderInfo> datas = new ArrayList<>();
    private int order_type = 1;

    //当前要修改地址的下标
    private int currentEditPostion = 0;
    /**
     * A value of 0 means the next address picked in the address list fills the sender text; any
     * other value fills the recipient fields. selectAddress sets it and setSelectAddress reads it.
     */
    private int currentAddressType = 0;
    private int totalQuantity = 0;
    /**
     * Sums over all rows: totalAmount uses each SKU's user_price and totalAmountSale its price.
     * recountAmount rebuilds both from zero.
     */
    private float totalAmount = 0;
    private float totalAmountSale = 0;
    /**
     * mSkuFragments feeds the pager, and skuFragments holds the same fragments typed as
     * GoodsSkuFragment. Both are filled in the group order of mProductInfo.getSku(), and
     * setGuigeValue relies on that order when it indexes skuFragments by group.
     */
    private ArrayList<Fragment> mSkuFragments = new ArrayList<>();
    private String[] skuTitles;
    private List<GoodsSkuFragment> skuFragments = new ArrayList<>();
    private AppApplication application;
    private UserInfo user;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_mutli;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        toolbar.setTitleText("填写订单");
        application = (AppApplication) getApplication();
        // The logged-in user has to be available at this point, because initData copies the user's
        // stored address into the first row.
        user = application.getUserInfo();

        this.order_type = getIntent().getIntExtra("order_type", 1);
        StatusBarUtils.setStatusBar(this, null, false);
        // initBottomMenu must run before initData, because initData calls setGuigeInfo, which
        // fills the panel views found there. initData in turn runs before the adapter below is
        // created, and it updates only text views, never mAdapter.
        initBottomMenu();
        initData();
        setOrderInfo();
        initEvent();

        mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new OrderMutliListAdapter(this, datas, mOnItemClickListener);
        recyclerView.setAdapter(mAdapter);

        // The spacer above the area picker is given the status bar height in pixels.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_address_blank.getLayoutParams();
        params.height = getStatusBarHeight();
        tv_address_blank.setLayoutParams(params);

    }

    private void initEvent() {
        // Results from AddressListActivity come back through this event as a JSON string. The
        // address is applied to the row at currentEditPostion, which selectAddress set before
        // opening the list.
        mRxManager.on(AppConstants.selectAddressAction, new Action1<String>() {
            @Override
            public void call(String com) {
                UserAddress userAddress = (UserAddress) JsonUtils.fromJson(com.toString(), UserAddress.class);
                setSelectAddress(userAddress);
            }
        });
        apvAddress.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String provinceCode, String cityCode, String districtCode) {
                // The picker's text is split on single spaces, and its first three parts become
                // province, city and county; for example "A B C" gives A, B and C. Fewer than
                // three parts throws ArrayIndexOutOfBoundsException.
                String[] strs = address.split(" ");
                MutliOrderInfo currentAddress = datas.get(currentEditPostion);
                currentAddress.setProvince(strs[0]);
                currentAddress.setCity(strs[1]);
                currentAddress.setCounty(strs[2]);
                mAdapter.notifyItemChanged(currentEditPostion);
                ll_address_view.setVisibility(View.GONE);
            }
        });
    }

    private void initData() {
        // This extra is put by startAction; the first row is built from it together with the
        // user's details.
        mProductInfo = (ProductInfo) getIntent().getSerializableExtra("mProductInfo");
        MutliOrderInfo h = new MutliOrderInfo();
        h.setBrand_id(mProductInfo.getBrand_id());
        h.setBrand_name(mProductInfo.getBrand_name());
        h.setBrand_icon(mProductInfo.getBrand_icon());
        h.setUser_name(user.getUa_name());
        h.setMobile(user.getUa_mobile());
        h.setProvince(user.getUa_province());
        h.setCity(user.getUa_city());
        h.setCounty(user.getUa_county());
        h.setAddress(user.getUa_address());
        // The first row starts in the 'check' state with the user's stored address, and
        // onUnCheckAddress is what moves a row to 'paste'.
        h.setAddress_status("check");
        List<ProductSkuMain> skuMainList = mProductInfo.getSku();
        List<ProductSku> temp = new ArrayList<>();
        // Only SKUs with a positive quantity, inside groups whose group quantity is also positive,
        // are kept, each as a new ProductSku built from the source entry. For example, with group
        // quantities 3 and 0, the second group is skipped entirely.
        for (int i = 0; i < skuMainList.size(); i++) {
            if (skuMainList.get(i).getQuantity() > 0) {
                List<ProductSku> skuDetailList = skuMainList.get(i).getDetail();
                for (int j = 0; j < skuDetailList.size(); j++) {
                    ProductSku skuDetail = new ProductSku(skuDetailList.get(j));
                    if (skuDetail.getQuantity() > 0) {
                        temp.add(skuDetail);
                    }
                }
            }
        }
        h.setDetail(temp);
        datas.add(h);
        // Totals are computed before the adapter exists; recountAmount only touches datas and the
        // two total text views.
        recountAmount();
        setGuigeInfo();

    }

    private void setOrderInfo() {
        tv_product_title.setText(mProductInfo.getTitle());
        ImageLoaderUtils.display(this, iv_image_top, mProductInfo.getCover_img());
        if (order_type == 2) {
        }
    }

    /**
     * Looks up a framework dimension by name and returns 0 when it is absent or the lookup throws
     * NotFoundException. The pixel size is multiplied by the system density, divided by the app's
     * density and rounded, so with both at 3.0 a 72 px value gives 72.
     */
    private int getInternalDimensionSize(String key) {
        int result = 0;
        try {
            int resourceId = getResources().getIdentifier(key, "dimen", "android");
            if (resourceId > 0) {
                float heightDp = getResources().getDimensionPixelSize(resourceId) * Resources.getSystem().getDisplayMetrics().density;
                float densityDpi = getResources().getDisplayMetrics().density;
                result = Math.round(heightDp / densityDpi);//并四舍五入
            }
        } catch (Resources.NotFoundException e) {
        }
        return result;
    }

    /**
     * 获取通知栏高度
     */
    public int getStatusBarHeight() {
        return getInternalDimensionSize("status_bar_height");
    }

    /**
     * 自定义点击监听
     */
    private OrderMutliListViewHolder.OnItemClickListener mOnItemClickListener;

    {
        // Assigned in an instance initializer, so the listener exists from construction and is
        // non-null when initView hands it to the adapter. Every callback takes a row position and
        // indexes datas directly.
        mOnItemClickListener = new OrderMutliListViewHolder.OnItemClickListener() {


            @Override
            public void onUnCheckAddress(int position) {
                // The row's recipient fields are cleared and it moves to the 'paste' state. The
                // whole row is then redrawn, without the 'part' payload.
                currentEditPostion = position;
                MutliOrderInfo currentAddress = datas.get(currentEditPostion);
                currentAddress.setUser_name("");
                currentAddress.setMobile("");
                currentAddress.setProvince("");
                currentAddress.setCity("");
                currentAddress.setCounty("");
                currentAddress.setAddress("");
                currentAddress.setAddress_status("paste");
                mAdapter.notifyItemChanged(currentEditPostion);
            }

            @Override
            public void onCheckAddress(int position, String content) {
                currentEditPostion = position;
                // The lookup result is written by handleAddress to currentEditPostion as it stood
                // when the request was sent.
                getAddress(mContext, application.getUserInfo().getUserId(), content);
            }

            @Override
            public void onAreaSelect(int position) {
                // Only the position is stored here; the row itself changes when the picker's sure
                // listener in initEvent fires.
                currentEditPostion = position;
                ll_address_view.setVisibility(View.VISIBLE);

            }

            @Override
            public void onDeleteItem(int position) {
                delAddress(position);
            }

            @Override
            public void onAddNewAddress(int position) {
                addNewAddress(position);
            }

            @Override
            public void onSenderChanged(int position, String content) {
                // These text callbacks write straight into the row model and send no adapter
                // notification.
                datas.get(position).setSender(content);

            }

            @Override
            public void onNameChanged(int position, String content) {
                datas.get(position).setUser_name(content);
            }


            @Override
            public void onMobileChanged(int position, String content) {
                datas.get(position).setMobile(content);
            }

            @Override
            public void onAddressChanged(int position, String content) {
                datas.get(position).setAddress(content);
            }

            @Override
            public void onSelectAddress(int position, int type) {
                selectAddress(position, type);
            }

            @Override
            public void onMessageChanged(int position, String content) {
                datas.get(position).setMessage(content);
            }

            @Override
            public void onSelectGuige(int position) {
                selectGuige(position);
            }

            //Sku编辑事件
            @Override
            public void onTextChanged(int position, int innerPosition, int quantity) {
                // The edited quantity is stored on the row's SKU entry, and then that row's
                // quantity and all totals are recomputed.
                datas.get(position).getDetail().get(innerPosition).setQuantity(quantity);
                recountCurrAddressCount(position);
            }
        };
    }

    /**
     * Sums one row's SKU quantities into the row, recalculates every row's amounts and the overall
     * totals, then redraws the row with the 'part' payload.
     */
    private void recountCurrAddressCount(int position) {
        int tempQuantity = 0;
        for (int i = 0; i < datas.get(position).getDetail().size(); i++) {
            tempQuantity += datas.get(position).getDetail().get(i).getQuantity();
        }
        datas.get(position).setQuantity(tempQuantity);
        recountAmount();
        mAdapter.setData(datas);
        mAdapter.notifyItemChanged(position, "part");
    }

    /**
     * checkOrder calls this for the first row that fails; it puts that row back in the 'check'
     * address state and redraws it.
     */
    private void noticeEmptyAddress(int position) {
        datas.get(position).setAddress_status("check");
        mAdapter.notifyItemChanged(position);
    }


    /**
     * 统计当前商戶金額
     */
    private void recountAmount() {
        // Rebuilds the totals from zero over every row's SKU entries and also stores each row's
        // amount, sale amount and quantity. For example, a row with 2 at user_price 10 (price 12)
        // and 1 at user_price 5 (price 6) gets amount 25, amountSale 30 and quantity 3.
        totalQuantity = 0;
        totalAmount = 0;
        totalAmountSale = 0;
        for (int i = 0; i < datas.size(); i++) {
            float tempAmount = 0;
            float tempSale = 0;
            int tempQuantity = 0;
            for (int j = 0; j < datas.get(i).getDetail().size(); j++) {
                int quantity = datas.get(i).getDetail().get(j).getQuantity();
                float user_price = datas.get(i).getDetail().get(j).getUser_price();
                float price = datas.get(i).getDetail().get(j).getPrice();
                tempQuantity += quantity;
                tempAmount += quantity * user_price;
                tempSale += quantity * price;
            }
            datas.get(i).setAmount(tempAmount);
            datas.get(i).setAmountSale(tempSale);
            datas.get(i).setQuantity(tempQuantity);
            totalQuantity += tempQuantity;
            totalAmount += tempAmount;
            totalAmountSale += tempSale;
        }
        tv_amount.setText("" + PriceFormatter.format(totalAmount));
        tv_total_amount_sale.setText("" + PriceFormatter.format(totalAmountSale));
    }

    /**
     * Turns each row into a ShoppingCart with one ShoppingCartDetail per SKU, and opens the order
     * preview only when checkOrder accepts every cart. Each row's amount and quantity are the
     * values last stored by recountAmount.
     */
    private void toOrder() {

        ArrayList<ShoppingCart> shoppingCartArrayList = new ArrayList<>();
        ArrayList<ShoppingCartDetail> shoppingCartDetailArrayList = new ArrayList<>();

        for (int i = 0; i < datas.size(); i++) {
            ShoppingCart shoppingCart = new ShoppingCart();
            MutliOrderInfo sub_orderInfo = datas.get(i);
            ShoppingCart s = new ShoppingCart();
            s.setMain_goods_id(mProductInfo.getGoods_id());
            s.setSender(sub_orderInfo.getSender());
            s.setUser_name(sub_orderInfo.getUser_name());
            s.setProvince(sub_orderInfo.getProvince());
            s.setCity(sub_orderInfo.getCity());
            s.setCounty(sub_orderInfo.getCounty());
            s.setMobile(sub_orderInfo.getMobile());
            s.setAddress(sub_orderInfo.getAddress());
            s.setSubAmount(sub_orderInfo.getAmount());
            s.setSubQuantity(sub_orderInfo.getQuantity());
            s.setBrand_id(sub_orderInfo.getBrand_id());
            s.setBrand_name(sub_orderInfo.getBrand_name());
            s.setBrand_icon(sub_orderInfo.getBrand_icon());
            s.setMessage(sub_orderInfo.getMessage());
            s.setSelectBuy(1);
            List<ShoppingCartDetail> details = new ArrayList<>();
            for (int j = 0; j < sub_orderInfo.getDetail().size(); j++) {
                ProductSku productSku = sub_orderInfo.getDetail().get(j);
                ShoppingCartDetail detail1 = new ShoppingCartDetail();
                detail1.setQuantity(productSku.getQuantity());
                detail1.setGoods_id(productSku.getGoods_id());
                detail1.setCover_img(productSku.getCover_img());
                // The SKU's full title goes into spec1, spec2 is left empty, and every detail gets
                // the product's title.
                detail1.setGoods_spec1(productSku.getFull_title());
                detail1.setGoods_spec2("");
                detail1.setPrice(productSku.getPrice());
                detail1.setUser_price(productSku.getUser_price());
                detail1.setTitle(mProductInfo.getTitle());
                details.add(detail1);
            }
            s.setDetial(details);
            shoppingCartArrayList.add(s);
        }
        if (checkOrder(shoppingCartArrayList)) {
            OrderPreviewActivity.startAction(this, shoppingCartArrayList, 2);
        }


    }

    /**
     * Checks the carts in row order and stops at the first problem: name, then mobile, then
     * province, city and county together, then the detailed address. It shows one toast, flags
     * that row and returns false. With no carts it returns true.
     */
    private boolean checkOrder(ArrayList<ShoppingCart> shoppingCartArrayList) {

        for (int i = 0; i < shoppingCartArrayList.size(); i++) {
            ShoppingCart shoppingCart = shoppingCartArrayList.get(i);
            if (!StringUtils.isNotEmpty(shoppingCart.getUser_name(), true)) {
                showShortToast("收件人不能为空！");
                noticeEmptyAddress(i);
                return false;
            }
            if (!StringUtils.isNotEmpty(shoppingCart.getMobile(), true)) {
                showShortToast("收件人电话不能为空！");
                noticeEmptyAddress(i);
                return false;
            }
            if ((!StringUtils.isNotEmpty(shoppingCart.getProvince(), true)) || (!StringUtils.isNotEmpty(shoppingCart.getCity(), true)) || (!StringUtils.isNotEmpty(shoppingCart.getCounty(), true))) {
                showShortToast("收件人区域不能为空！");
                noticeEmptyAddress(i);
                return false;
            }
            if (!StringUtils.isNotEmpty(shoppingCart.getAddress(), true)) {
                showShortToast("详细地址不能为空！");
                noticeEmptyAddress(i);
                return false;
            }
        }
        return true;
    }


    /**
     * A single handler serves all bound clicks and picks its action by view id.
     */
    @OnClick({R.id.tv_back, R.id.tv_top_close, R.id.tv_guige_apply, R.id.tv_order})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            //关闭规格
            case R.id.tv_top_close:
                showGuigePanel(false);
                break;
            //应用规格
            case R.id.tv_guige_apply:
                // setBuyQuantity replaces the row's SKU list from the panel first, so the recount
                // after it sums the new quantities. The new row object has no quantity or amount
                // until that recount runs.
                setBuyQuantity();
                recountCurrAddressCount(currentEditPostion);
                showGuigePanel(false);
                break;
            //下单
            case R.id.tv_order:
                toOrder();
                break;
        }
    }


    /**
     * 获取收获地址
     */

    public void getAddress(Context mContext, int uid, String addr) {
        // Sends the user id and the entered text as a GetAddress request. The reply arrives
        // asynchronously, and a failed request leaves the row untouched.
        HttpClient client = HttpClient.getInstance(mContext);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", uid + "");
        params.put("address", addr + "");
        final int position = currentEditPostion;
        client.request(mContext, "GetAddress", params, new HttpResponseHandler(0) {
            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, String responseString, int sort) {
                // The index in use is saved and currentEditPostion is pointed at the captured row
                // for handleAddress, then restored in finally so edits begun meanwhile keep their
                // row. Any exception during parsing leaves the row unchanged.
                int editPosition = currentEditPostion;
                currentEditPostion = position;
                try {
                    handleAddress(responseString);
                } catch (Exception e) {
                } finally {
                    currentEditPostion = editPosition;
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

        });

    }

    /**
     * Parses the reply as BaseResult<UserAddress>, copies the address into the row at
     * currentEditPostion and marks the row 'check'. It throws when the reply has no data object,
     * and onSuccess catches that.
     */
    private void handleAddress(String json) {
        BaseResult<UserAddress> result = JsonUtils.fromJson(json, new TypeToken<BaseResult<UserAddress>>() {
        }.getType());
        UserAddress data = result.getData();
        MutliOrderInfo currentAddress = datas.get(currentEditPostion);
        currentAddress.setUser_name(data.getName());
        currentAddress.setMobile(data.getMobile());
        currentAddress.setProvince(data.getProvince());
        currentAddress.setCity(data.getCity());
        currentAddress.setCounty(data.getCounty());
        currentAddress.setAddress(data.getAddress());
        currentAddress.setAddress_status("check");
        mAdapter.notifyItemChanged(currentEditPostion);

    }

    /**
     * Records which row, and which field (0 for sender, anything else for recipient), the next
     * address-list result applies to, then opens the list. The result comes back later through the
     * selectAddressAction event.
     */
    public void selectAddress(int position, int which) {
        currentEditPostion = position;
        currentAddressType = which;
        AddressListActivity.startAction(mContext, 1);
    }

    /**
     * For type 0 the address is flattened into one sender string: name, comma, mobile, comma, then
     * province, city, county and address run together, e.g. N,M,PCDA. For any other type the
     * recipient fields are set and the row is marked 'check'.
     */
    private void setSelectAddress(UserAddress userAddress) {
        if (currentAddressType == 0) {
            String sender = userAddress.getName() + "," + userAddress.getMobile() + ","
                    + userAddress.getProvince() + userAddress.getCity() + userAddress.getCounty() + userAddress.getAddress();
            datas.get(currentEditPostion).setSender(sender);
        } else {
            MutliOrderInfo currentAddress = datas.get(currentEditPostion);
            currentAddress.setUser_name(userAddress.getName());
            currentAddress.setMobile(userAddress.getMobile());
            currentAddress.setProvince(userAddress.getProvince());
            currentAddress.setCity(userAddress.getCity());
            currentAddress.setCounty(userAddress.getCounty());
            currentAddress.setAddress(userAddress.getAddress());
            currentAddress.setAddress_status("check");
            datas.set(currentEditPostion, currentAddress);
        }
        mAdapter.setData(datas);
        mAdapter.notifyItemChanged(currentEditPostion, "part");

    }

    /**
     * 初始化UI
     */
    private void initBottomMenu() {
        sku_panel_iv_image = findViewById(R.id.sku_panel_iv_image);
        sku_panel_title = findViewById(R.id.sku_panel_title);
        sku_panel_price = findViewById(R.id.sku_panel_price);
        sku_panel_tabLayout = findViewById(R.id.sku_panel_tabLayout);
        sku_panel_viewPager = findViewById(R.id.sku_panel_viewPager);
        // Keeps up to 100 pages on either side of the current one attached, so each group's
        // fragment stays created while another tab is shown.
        sku_panel_viewPager.setOffscreenPageLimit(100);
    }

    /**
     * 选择规格
     */
    public void selectGuige(int position) {
        // The panel edits the row at this position, and that row's quantities load into the panel
        // once the show animation ends.
        currentEditPostion = position;
        showGuigePanel(true);
    }


    /**
     * 显示/关闭 选择规格对话框
     */
    private void showGuigePanel(boolean isShow) {
        // Showing fades in the backdrop and animates the panel in; setGuigeValue runs only when
        // that animation ends. Hiding reverses the views and reloads nothing.
        if (isShow) {
            tv_panel_back.setVisibility(View.VISIBLE);
            ViewAnimUtils.showView(tv_panel_back, 500);
            ll_guige_panel.setVisibility(View.VISIBLE);
            ll_guige_panel.setAnimation(ViewAnimUtils.createShowAnimation(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setGuigeValue();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            }));
        } else {
            tv_panel_back.setVisibility(View.GONE);
            ViewAnimUtils.hideView(tv_panel_back, 500);
            ll_guige_panel.setVisibility(View.GONE);
            ll_guige_panel.setAnimation(ViewAnimUtils.createHideAnimation());
        }
    }

    /**
     * 加载商品规格到底部规格选项框
     *
     */
    public void setGuigeInfo() {
        // Builds one tab and one GoodsSkuFragment per SKU group, using the group title as the tab
        // label. initData calls it once, and it appends to both fragment lists. Any exception is
        // printed and leaves the panel only partly set up.
        try {
            ImageLoaderUtils.display(OrderMultiActivity.this, sku_panel_iv_image, mProductInfo.getCover_img());
            sku_panel_title.setText(mProductInfo.getTitle());
            sku_panel_price.setText("￥" + mProductInfo.getPrice());
            List<ProductSkuMain> skuLists = mProductInfo.getSku();
            skuTitles = new String[skuLists.size()];
            for (int i = 0; i < skuLists.size(); i++) {
                skuTitles[i] = skuLists.get(i).getTitle();
                mSkuFragments.add(createSkuFragment(skuLists.get(i).getDetail(), i));
            }
            // This local mAdapter shadows the list adapter field and serves only the pager.
            MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager());
            sku_panel_viewPager.setAdapter(mAdapter);
            sku_panel_tabLayout.setViewPager(sku_panel_viewPager, skuTitles);
            sku_panel_tabLayout.setCurrentTab(0);
            sku_panel_viewPager.setCurrentItem(0);
            sku_panel_tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int poistion) {
                    sku_panel_viewPager.setCurrentItem(poistion);
                }

                @Override
                public void onTabReselect(int poistion) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 创建尺规规格Fragment
     */
    private Fragment createSkuFragment(List<ProductSku> skuDetails, int position) {
        // The fragment reports quantity changes through mOnInputNumberListener. It is also kept in
        // skuFragments so that setGuigeValue can reset its data later.
        GoodsSkuFragment skuFragment = GoodsSkuFragment.newInstance(skuDetails, position, 1);
        skuFragment.setOnInputNumberListener(mOnInputNumberListener);
        skuFragments.add(skuFragment);
        return skuFragment;
    }

    /**
     * position is the SKU group. The tab badge shows that group's total, and then the group and
     * product quantities are recomputed from mProductInfo.
     */
    private GoodsSkuFragment.OnInputNumberListener mOnInputNumberListener = new GoodsSkuFragment.OnInputNumberListener() {
        @Override
        public void onChangeTotal(int position, int total) {
            sku_panel_tabLayout.showMsg(position, total);
            recountGuigeAmount();
        }
    };

    /**
     * 重新计算规格小计
     */
    private void recountGuigeAmount() {
        // Writes each group's summed detail quantity into the group, and the sum over all groups
        // into the product; details 1+2 and 0+4 give groups 3 and 4 and a product total of 7.
        // setBuyQuantity skips groups whose quantity is not positive, so this has to run after
        // quantities change.
        int tQ = 0;
        for (int i = 0; i < mProductInfo.getSku().size(); i++) {
            int subQ = 0;
            for (int k = 0; k < mProductInfo.getSku().get(i).getDetail().size(); k++) {
                subQ += mProductInfo.getSku().get(i).getDetail().get(k).getQuantity();
            }
            mProductInfo.getSku().get(i).setQuantity(subQ);
            tQ += subQ;
        }
        mProductInfo.setTotalQuantity(tQ);
    }

    /**
     * 从规格选项取出数据应用到当前商品列表
     */
    private void setBuyQuantity() {
        // Replaces the row at currentEditPostion with a new object. It keeps the brand, sender,
        // recipient, status and message fields, and takes its SKU list from the panel's positive
        // quantities, filtered as in initData. Quantity and amount are not carried over, so the
        // caller recounts them.
        MutliOrderInfo currentAddress = datas.get(currentEditPostion);

        MutliOrderInfo h = new MutliOrderInfo();
        h.setBrand_icon(currentAddress.getBrand_icon());
        h.setBrand_name(currentAddress.getBrand_name());
        h.setBrand_id(currentAddress.getBrand_id());
        h.setSender(currentAddress.getSender());
        h.setUser_name(currentAddress.getUser_name());
        h.setMobile(currentAddress.getMobile());
        h.setProvince(currentAddress.getProvince());
        h.setCity(currentAddress.getCity());
        h.setCounty(currentAddress.getCounty());
        h.setAddress_status(currentAddress.getAddress_status());
        h.setAddress(currentAddress.getAddress());
        h.setMessage(currentAddress.getMessage());


        List<ProductSkuMain> skuMainList = mProductInfo.getSku();
        List<ProductSku> temp = new ArrayList<>();
        for (int i = 0; i < skuMainList.size(); i++) {
            if (skuMainList.get(i).getQuantity() > 0) {
                List<ProductSku> skuDetailList = skuMainList.get(i).getDetail();
                for (int j = 0; j < skuDetailList.size(); j++) {
                    ProductSku skuDetail = new ProductSku(skuDetailList.get(j));
                    if (skuDetail.getQuantity() > 0) {
                        temp.add(skuDetail);
                    }
                }
            }
        }

        h.setDetail(temp);
        datas.set(currentEditPostion, h);
        mAdapter.setData(datas);
        mAdapter.notifyItemChanged(currentEditPostion);

    }

    //把当前地址的规格数量加载到规格选项
    private void setGuigeValue() {
        // Loads the row's SKU quantities into the panel. Every panel quantity is first set to 0,
        // so SKUs missing from the row show 0, and then each row entry is matched to the panel
        // entry with the same goods_id.
        List<ProductSku> skuDetailList = datas.get(currentEditPostion).getDetail();
        List<ProductSkuMain> skuMainList = mProductInfo.getSku();


        // 规格数量清零
        for (int i = 0; i < skuMainList.size(); i++) {
            List<ProductSku> skuDetails = skuMainList.get(i).getDetail();
            for (int k = 0; k < skuDetails.size(); k++) {
                skuDetails.get(k).setQuantity(0);
            }
        }

        // 把当前选择的数量给规格列表
        for (int i = 0; i < skuDetailList.size(); i++) {
            for (int k = 0; k < skuMainList.size(); k++) {
                List<ProductSku> skuDetails = skuMainList.get(k).getDetail();
                for (int j = 0; j < skuDetails.size(); j++) {
                    if (skuDetails.get(j).getGoods_id() == skuDetailList.get(i).getGoods_id()) {
                        skuDetails.get(j).setQuantity(skuDetailList.get(i).getQuantity());
                    }
                }
            }
        }
        // Group and product totals are recomputed before each fragment receives its group's detail
        // list and each tab badge its group quantity. The loop indexes skuFragments by group, so
        // it needs one fragment per group in the same order.
        recountGuigeAmount();
        for (int i = 0; i < skuMainList.size(); i++) {
            skuFragments.get(i).resetData(skuMainList.get(i).getDetail());
            sku_panel_tabLayout.showMsg(i, skuMainList.get(i).getQuantity());
        }

    }

    @Override
    public void onBackPressed() {
        // Back closes the SKU panel first, then the area picker, and leaves the activity only when
        // neither one is visible.
        if (ll_guige_panel != null && ll_guige_panel.getVisibility() == View.VISIBLE) {
            showGuigePanel(false);
            return;
        }

        if (ll_address_view != null && ll_address_view.getVisibility() == View.VISIBLE) {
            ll_address_view.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }


    private void addNewAddress(int position) {
        // A new row gets the product's brand plus new ProductSku entries built from the first
        // row's SKUs, so it starts with the first row's quantities and empty recipient fields. It
        // reads datas.get(0), so at least one row has to exist. After a full refresh the list
        // scrolls to the new last item.
        MutliOrderInfo h = new MutliOrderInfo();
        h.setBrand_id(mProductInfo.getBrand_id());
        h.setBrand_name(mProductInfo.getBrand_name());
        h.setBrand_icon(mProductInfo.getBrand_icon());
        List<ProductSku> temp = new ArrayList<>();
        for (int i = 0; i < datas.get(0).getDetail().size(); i++) {
            temp.add(new ProductSku(datas.get(0).getDetail().get(i)));
        }
        h.setDetail(temp);
        datas.add(h);
        recountAmount();
        mAdapter.setData(datas);
        mAdapter.notifyDataSetChanged();
        mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        mLinearLayoutManager.scrollToPositionWithOffset(mAdapter.getItemCount() - 1, 0);
        mLinearLayoutManager.setStackFromEnd(false);

    }

    private void delAddress(int position) {
        // Rows after the removed one shift down by one, so the edit index is reset to 0 instead of
        // being left on a moved or missing row.
        currentEditPostion = 0;
        datas.remove(position);
        mAdapter.setData(datas);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Puts the extras that initView and initData read, 'order_type' and the Serializable
     * 'mProductInfo', then opens the activity with a fade transition.
     */
    public static void startAction(Activity activity, ProductInfo productInfo, int order_type) {
        Intent intent = new Intent(activity, OrderMultiActivity.class);
        intent.putExtra("order_type", order_type);
        intent.putExtra("mProductInfo", productInfo);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Serves the SKU-group fragments from mSkuFragments, titled from skuTitles at the same index;
     * its page count follows mSkuFragments.
     */
    private class MyPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mSkuFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mSkuFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return skuTitles[position];
        }
    }
}
