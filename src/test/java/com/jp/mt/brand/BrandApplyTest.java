package com.jp.mt.brand;

import static com.jp.mt.brand.BrandListTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jp.mt.R;
import com.jp.mt.ShopTestCase;
import com.jp.mt.ui.brand.activity.BrandApplyActivity;
import com.jp.mt.ui.brand.activity.SupplierApplyActivity;
import com.jp.mt.ui.brand.frament.BrandListFrament;
import com.jp.mt.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

public class BrandApplyTest extends ShopTestCase {

    /** The applications the backend holds. */
    private JsonArray applications() throws Exception {
        Field f = backend.getClass().getDeclaredField("data");
        f.setAccessible(true);
        JsonObject data = (JsonObject) f.get(backend);
        return data.has("applications") ? data.getAsJsonArray("applications") : new JsonArray();
    }

    private BrandApplyActivity agentForm(String brandId) throws Exception {
        signIn(1, "o-seed-1");
        Intent intent = new Intent(app, BrandApplyActivity.class).putExtra("brandId", brandId);
        BrandApplyActivity a = Robolectric.buildActivity(BrandApplyActivity.class, intent).setup().get();
        settle();
        return a;
    }

    private static void fill(Activity a, String name, String phone, String desc) {
        ((EditText) a.findViewById(R.id.et_username)).setText(name);
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_desc)).setText(desc);
    }

    /** Waits for the answer dialog and returns it. */
    private static Dialog answerDialog() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static boolean shows(Dialog d, String text) {
        return !texts(d.getWindow().getDecorView(), text).isEmpty();
    }

    @Test public void anAgentApplicationShowsTheBrandsTermsAndIsStored() throws Exception {
        BrandApplyActivity a = agentForm("1");
        assertEquals("山野茶社", text(a, R.id.tv_brand_name));
        assertTrue(text(a, R.id.tv_need_orders).contains("10单"));
        assertTrue(text(a, R.id.tv_need_members).contains("3人"));

        fill(a, "张三", "13800000000", "想代理茶叶");
        a.findViewById(R.id.tv_submit).performClick();
        Dialog d = answerDialog();
        assertTrue(shows(d, a.getString(R.string.apply_success)));
        JsonObject held = applications().get(0).getAsJsonObject();
        assertEquals("franchiser", held.get("type").getAsString());
        assertEquals("1", held.get("userId").getAsString());
        assertEquals("1", held.get("brand_id").getAsString());
        assertEquals("张三", held.get("name").getAsString());
        assertEquals("13800000000", held.get("phone").getAsString());
        assertEquals("想代理茶叶", held.get("desc").getAsString());

        texts(d.getWindow().getDecorView(), "我知道啦").get(0).performClick();
        assertTrue(a.isFinishing());
    }

    @Test public void aFormThatFailsTheChecksIsNotSent() throws Exception {
        BrandApplyActivity a = agentForm("1");
        TextInputLayout phone = a.findViewById(R.id.til_phone);
        TextInputLayout desc = a.findViewById(R.id.til_desc);

        fill(a, "张三", "12345", "");
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals(a.getString(R.string.check_phone_wrong), phone.getError().toString());

        StringBuilder longDesc = new StringBuilder();
        for (int i = 0; i < 101; i++) longDesc.append('字');
        fill(a, "张三", "13800000000", longDesc.toString());
        assertEquals(a.getString(R.string.check_apply_reason), desc.getError().toString());
        a.findViewById(R.id.tv_submit).performClick();
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, applications().size());
    }

    @Test public void anApplicationForAnUnknownBrandIsRefusedAndTheRefusalShown() throws Exception {
        BrandApplyActivity a = agentForm("99");
        fill(a, "张三", "13800000000", "");
        a.findViewById(R.id.tv_submit).performClick();
        Dialog d = answerDialog();
        assertTrue(shows(d, "申请失败"));
        assertTrue(shows(d, "品牌不存在"));
        texts(d.getWindow().getDecorView(), "关闭").get(0).performClick();
        assertFalse(a.isFinishing());
        assertEquals(0, applications().size());
    }

    /** The brand list fragment, hosted where MainActivity keeps one, leads to the supplier form. */
    @Test public void aSupplierApplicationIsStored() throws Exception {
        signIn(2, "o-seed-2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.getSupportFragmentManager().beginTransaction().add(R.id.contaner, new BrandListFrament()).commitNow();
        waitFor(() -> !texts(main.findViewById(R.id.contaner), "棉语").isEmpty());
        while (shadowOf(main).getNextStartedActivity() != null) { }  // what the main screen opened itself
        main.findViewById(R.id.fab1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SupplierApplyActivity.class.getName(), next.getComponent().getClassName());
        SupplierApplyActivity a = Robolectric.buildActivity(SupplierApplyActivity.class, next).setup().get();
        fill(a, "李四", "13900000000", "自有工厂");
        ((EditText) a.findViewById(R.id.et_brand)).setText("布艺坊");
        a.findViewById(R.id.tv_submit).performClick();
        Dialog d = answerDialog();
        assertTrue(shows(d, a.getString(R.string.supplier_apply_success)));
        JsonObject held = applications().get(0).getAsJsonObject();
        assertEquals("supplier", held.get("type").getAsString());
        assertEquals("2", held.get("userId").getAsString());
        assertEquals("李四", held.get("name").getAsString());
        assertEquals("13900000000", held.get("phone").getAsString());
        assertEquals("布艺坊", held.get("brand").getAsString());
        assertEquals("自有工厂", held.get("desc").getAsString());
    }
}
