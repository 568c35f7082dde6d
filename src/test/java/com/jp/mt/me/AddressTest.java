/*
 * Drives the address book and the address editor against the backend. It covers adding with the
 * three-level region picker, refusing an address without a region, closing the picker with back,
 * and saving a two-level region. It also covers setting the default, editing, deleting, and
 * choosing an address for an order. Addresses are either entered through the screens or posted
 * straight to the backend by saved(). Results are checked both on screen, row by row through
 * row(), and by asking the backend. Rows in the list are awaited after a save, not read at once.
 */
package com.jp.mt.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jaydenxiao.common.baserx.RxManager;
import com.jp.mt.R;
import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.me.activity.AddressEidtActivity;
import com.jp.mt.ui.me.activity.AddressListActivity;

import org.junit.Test;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** J-41 the address book, J-42 adding or editing an address. */
public class AddressTest extends MeCase {

    private AddressListActivity book(int canSelect) throws Exception {
        // canSelect is passed through as given; the last test opens the book with 1 to choose an
        // address for an order.
        AddressListActivity list = open(AddressListActivity.class, new Intent().putExtra("canSelect", canSelect));
        // settle() lets the book's first load finish before the screen is handed back.
        settle();
        return list;
    }

    private void saved(String name, String detail) throws Exception {
        // The JSON is built by concatenation, so name and detail must hold no quotes or
        // backslashes. The name doubles as store_name, and the region is fixed to 浙江省, 杭州市, 西湖区.
        String json = "{\"name\":\"" + name + "\",\"store_name\":\"" + name + "\",\"mobile\":\"13911112222\","
                + "\"province\":\"浙江省\",\"city\":\"杭州市\",\"county\":\"西湖区\",\"address\":\"" + detail + "\",\"postal_code\":\"\"}";
        // The JSON is sent as a URL-encoded form value in UTF-8, so the Chinese text survives.
        ask("AddUserAddress", "userId=1&userAddressInfo=" + URLEncoder.encode(json, "UTF-8"));
    }

    /** The list row that shows this text. */
    private static View row(View root, String text) {
        // Climbs from the text to the RecyclerView's direct child, which is the row's item view;
        // the text must lie inside a list.
        View v = find(root, text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static void pick(ViewGroup picker, String name) {
        ListView list = null;
        // The last ListView child wins, and the same list is searched again for the next level
        // after each pick.
        for (int i = 0; i < picker.getChildCount(); i++) if (picker.getChildAt(i) instanceof ListView) list = (ListView) picker.getChildAt(i);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Clicks the first item equal to name, passing its position as the id.
            if (name.equals(list.getAdapter().getItem(i))) { list.performItemClick(null, i, i); return; }
        }
        // A region that is missing fails the test with its name.
        throw new AssertionError("no region " + name);
    }

    @Test public void anAddressAddedWithThePickedRegionAppearsInTheBookAsDefault() throws Exception {
        signIn(1, "o-seed-1");
        AddressListActivity list = book(0);
        // An empty book shows tv_empty.
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_empty).getVisibility());
        click(list.findViewById(R.id.tv_add));
        // follow returns the editor started by the add tap.
        AddressEidtActivity edit = follow(list, AddressEidtActivity.class);
        ((EditText) edit.findViewById(R.id.et_username)).setText("张三");
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13911112222");
        click(edit.findViewById(R.id.et_area));
        ViewGroup picker = edit.findViewById(R.id.apvAddress);
        pick(picker, "浙江省");
        pick(picker, "杭州市");
        pick(picker, "西湖区");
        tap(picker, "确定");
        // The picked levels are joined with single spaces.
        assertEquals("浙江省 杭州市 西湖区", ((TextView) edit.findViewById(R.id.et_area)).getText().toString());
        // Confirming hides the picker panel.
        assertEquals(View.GONE, edit.findViewById(R.id.ll_address_view).getVisibility());
        ((EditText) edit.findViewById(R.id.et_address)).setText("文三路1号");
        click(edit.findViewById(R.id.tv_save));
        waitFor(edit::isFinishing);
        waitFor(() -> find(root(list), "张三") != null);
        // In the list, the region and the street are joined with no spaces.
        assertTrue(find(row(root(list), "张三"), "浙江省杭州市西湖区文三路1号") != null);
        // The first address added becomes the default.
        assertTrue(find(row(root(list), "张三"), "已设为默认") != null);
        assertEquals(View.GONE, list.findViewById(R.id.tv_empty).getVisibility());
    }

    /** A new address in the editor, its name, phone and street typed in. */
    private AddressEidtActivity newAddress(String street) throws Exception {
        signIn(1, "o-seed-1");
        // An empty strAddress opens the editor on a new address.
        AddressEidtActivity edit = open(AddressEidtActivity.class, new Intent().putExtra("strAddress", ""));
        ((EditText) edit.findViewById(R.id.et_username)).setText("张三");
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13911112222");
        ((EditText) edit.findViewById(R.id.et_address)).setText(street);
        return edit;
    }

    @Test public void theEditorRefusesAnAddressWithoutRegion() throws Exception {
        AddressEidtActivity edit = newAddress("文三路1号");
        click(edit.findViewById(R.id.tv_save));
        // The refusal appears as a dialog, not as a toast.
        assertTrue(find(dialog(), "请选择区域信息！") != null);
        settle();
        assertFalse(edit.isFinishing());
        // Nothing reached the backend, because its address search has no '张三'.
        assertFalse(ask("GetUserAddressSearchList", "userId=1&keyword=").contains("张三"));
    }

    @Test public void backClosesTheRegionPickerWhichThenOpensAgain() throws Exception {
        AddressEidtActivity edit = newAddress("文三路1号");
        click(edit.findViewById(R.id.et_area));
        // Back while the picker is open closes the picker rather than the editor.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, edit.findViewById(R.id.ll_address_view).getVisibility());
        assertFalse(edit.isFinishing());
        click(edit.findViewById(R.id.et_area));
        assertTrue(edit.findViewById(R.id.apvAddress).isShown());
    }

    @Test public void aRegionOfTwoLevelsIsSavedWithItsDistrictAsCounty() throws Exception {
        // This region has only two levels, so the district picked second is stored as both city
        // and county.
        AddressEidtActivity edit = newAddress("皇后大道中1号");
        click(edit.findViewById(R.id.et_area));
        ViewGroup picker = edit.findViewById(R.id.apvAddress);
        pick(picker, "香港特别行政区");
        pick(picker, "中西區");
        tap(picker, "确定");
        click(edit.findViewById(R.id.tv_save));
        waitFor(edit::isFinishing);
        assertTrue(ask("GetUserAddressSearchList", "userId=1&keyword=").contains("\"city\":\"中西區\",\"county\":\"中西區\""));
    }

    @Test public void theBookSetsTheDefaultEditsDeletesAndHandsTheChosenAddressToTheOrder() throws Exception {
        signIn(1, "o-seed-1");
        // Two addresses are posted straight to the backend, '张三' first.
        saved("张三", "文三路1号");
        saved("李四", "教工路2号");
        AddressListActivity list = book(1);
        // '李四' is awaited because the book loads after it opens.
        waitFor(() -> find(root(list), "李四") != null);

        tap(row(root(list), "李四"), "设为默认");
        waitFor(() -> find(row(root(list), "李四"), "已设为默认") != null);
        // Only one row is the default, so '张三' shows the set-default action again.
        assertTrue(find(row(root(list), "张三"), "设为默认") != null);
        // The user's record now names '李四' as its address.
        assertTrue(ask("GetUserInfo", "userId=1").contains("\"ua_name\":\"李四\""));

        tap(row(root(list), "张三"), "编辑");
        AddressEidtActivity edit = follow(list, AddressEidtActivity.class);
        // The editor opens with the row's region already filled in.
        assertEquals("浙江省 杭州市 西湖区", ((TextView) edit.findViewById(R.id.et_area)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_address)).setText("文三路9号");
        click(edit.findViewById(R.id.tv_save));
        waitFor(() -> find(root(list), "浙江省杭州市西湖区文三路9号") != null);

        tap(row(root(list), "李四"), "删除");
        waitFor(() -> find(root(list), "李四") == null);
        assertFalse(ask("GetUserAddressSearchList", "userId=1&keyword=").contains("李四"));

        List<String> chosen = new ArrayList<>();
        RxManager order = new RxManager();
        // Listens on selectAddressAction and collects each address string posted there.
        order.<String>on(AppConstants.selectAddressAction, chosen::add);
        tap(row(root(list), "张三"), "选择");
        settle();
        // The subscription is ended only after settle() has let the posted address arrive.
        order.clear();
        assertTrue(list.isFinishing());
        // Exactly one address is posted, and it carries the edited street.
        assertEquals(1, chosen.size());
        assertTrue(chosen.get(0).contains("文三路9号"));
    }
}
