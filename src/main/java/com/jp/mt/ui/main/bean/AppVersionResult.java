/*
 * Holds one version-check response: an update flag and version details, kf_id and kf_name, a set
 * of link entries as ShareURL objects, and AreaVersion, CosParams and ImParams sub-objects. Each
 * field is written only by its setter and read only by its getter, with no validation, defaults or
 * cross-field checks, so consumers see exactly what was stored. Reference fields left unset are
 * null and int fields are 0, so callers must null-check a ShareURL such as wallet before reading
 * its url.
 */
package com.jp.mt.ui.main.bean;

import com.jp.mt.bean.CosParams;
import com.jp.mt.bean.ImParams;

public class AppVersionResult {

    /**
     * need_update is a plain int with no range check, and an unset value reads as 0. The class
     * does not compare version_code with anything to derive it.
     */
    private int need_update;
    private String file_url;
    /**
     * version_code is numeric while version_name is free text, so only version_code can be
     * compared arithmetically; for example, 12 > 11 holds however version_name is spelled.
     */
    private int version_code;
    private String version_desc;
    private String version_name;
    /**
     * version_time is kept as raw text, and no date parsing happens here.
     */
    private String version_time;
    private String kf_id;
    private String kf_name;
    /**
     * Each ShareURL field is an independent object reference. The setters store the given instance
     * without copying, so later changes made to it through another reference show up here too.
     */
    private ShareURL vip_apply;
    private ShareURL vip;
    private ShareURL wallet;
    private ShareURL share_day;
    private ShareURL share_cart;
    private ShareURL market;
    private ShareURL newcomer;
    private ShareURL about;
    private ShareURL order_service;
    private ShareURL dev_team;
    private ShareURL vip_me;
    private ShareURL goods_introduce;
    private ShareURL goods_classify;
    /**
     * These three sub-objects are stored by reference like the ShareURL fields, and their contents
     * are not inspected here.
     */
    private AreaVersion area;
    private CosParams cos_params;
    private ImParams im_params;

    public ShareURL getAbout() {
        return about;
    }

    public AreaVersion getArea() {
        return area;
    }

    public CosParams getCos_params() {
        return cos_params;
    }

    public ShareURL getDev_team() {
        return dev_team;
    }

    public String getFile_url() {
        return file_url;
    }

    public ShareURL getGoods_classify() {
        return goods_classify;
    }

    public ShareURL getGoods_introduce() {
        return goods_introduce;
    }

    public ImParams getIm_params() {
        return im_params;
    }

    public String getKf_id() {
        return kf_id;
    }

    public String getKf_name() {
        return kf_name;
    }

    public ShareURL getMarket() {
        return market;
    }

    public int getNeed_update() {
        return need_update;
    }

    public ShareURL getNewcomer() {
        return newcomer;
    }

    public ShareURL getOrder_service() {
        return order_service;
    }

    public ShareURL getShare_cart() {
        return share_cart;
    }

    public ShareURL getShare_day() {
        return share_day;
    }

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_desc() {
        return version_desc;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getVersion_time() {
        return version_time;
    }

    public ShareURL getVip() {
        return vip;
    }

    public ShareURL getVip_apply() {
        return vip_apply;
    }

    public ShareURL getVip_me() {
        return vip_me;
    }

    public ShareURL getWallet() {
        return wallet;
    }

    public void setAbout(ShareURL about) {
        this.about = about;
    }

    public void setArea(AreaVersion area) {
        this.area = area;
    }

    public void setCos_params(CosParams cos_params) {
        this.cos_params = cos_params;
    }

    public void setDev_team(ShareURL dev_team) {
        this.dev_team = dev_team;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public void setGoods_classify(ShareURL goods_classify) {
        this.goods_classify = goods_classify;
    }

    public void setGoods_introduce(ShareURL goods_introduce) {
        this.goods_introduce = goods_introduce;
    }

    public void setIm_params(ImParams im_params) {
        this.im_params = im_params;
    }

    public void setKf_id(String kf_id) {
        this.kf_id = kf_id;
    }

    public void setKf_name(String kf_name) {
        this.kf_name = kf_name;
    }

    public void setMarket(ShareURL market) {
        this.market = market;
    }

    public void setNeed_update(int need_update) {
        this.need_update = need_update;
    }

    public void setNewcomer(ShareURL newcomer) {
        this.newcomer = newcomer;
    }

    public void setOrder_service(ShareURL order_service) {
        this.order_service = order_service;
    }

    public void setShare_cart(ShareURL share_cart) {
        this.share_cart = share_cart;
    }

    public void setShare_day(ShareURL share_day) {
        this.share_day = share_day;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public void setVersion_desc(String version_desc) {
        this.version_desc = version_desc;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public void setVersion_time(String version_time) {
        this.version_time = version_time;
    }

    public void setVip(ShareURL vip) {
        this.vip = vip;
    }

    public void setVip_apply(ShareURL vip_apply) {
        this.vip_apply = vip_apply;
    }

    public void setVip_me(ShareURL vip_me) {
        this.vip_me = vip_me;
    }

    public void setWallet(ShareURL wallet) {
        this.wallet = wallet;
    }

}
