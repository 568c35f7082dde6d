/*
 * Holds storage settings as plain strings: a bucket name, two save directories and an id and key
 * pair, all null until set.
 */
package com.jp.mt.bean;

public class CosParams {
    private String bucket;
    private String cos_save_dir;
    /**
     * forevery_id and forevery_key are stored and returned exactly as given; no check ties the two
     * together.
     */
    private String forevery_id;
    private String forevery_key;
    /**
     * A second save directory kept apart from cos_save_dir; nothing here chooses between them, so
     * the caller picks which to use.
     */
    private String goods_cos_save_dir;

    public String getBucket() {
        return bucket;
    }

    public String getCos_save_dir() {
        return cos_save_dir;
    }

    public String getForevery_id() {
        return forevery_id;
    }

    public String getForevery_key() {
        return forevery_key;
    }

    public String getGoods_cos_save_dir() {
        return goods_cos_save_dir;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setCos_save_dir(String cos_save_dir) {
        this.cos_save_dir = cos_save_dir;
    }

    public void setForevery_id(String forevery_id) {
        this.forevery_id = forevery_id;
    }

    public void setForevery_key(String forevery_key) {
        this.forevery_key = forevery_key;
    }

    public void setGoods_cos_save_dir(String goods_cos_save_dir) {
        this.goods_cos_save_dir = goods_cos_save_dir;
    }


}
