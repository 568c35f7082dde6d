/*
 * Describes one selectable template. TemplateSelectListAdapter loads cover_img with Glide and
 * shows source_title, while the other fields are only stored here.
 */
package com.jp.mt.ui.template.bean;

public class TemplateMode {

    /**
     * Passed straight to Glide's load, so a null value reaches Glide with no check here.
     */
    private String cover_img;
    private int source;
    private String source_title;
    private int status;
    private int templateId;
    /**
     * An int like ProductCard's view_type, but TemplateSelectListAdapter does not use it to choose
     * a view type.
     */
    private int view_type;

    public String getCover_img() {
        return cover_img;
    }

    public int getSource() {
        return source;
    }

    public String getSource_title() {
        return source_title;
    }

    public int getStatus() {
        return status;
    }

    public int getTemplateId() {
        return templateId;
    }

    public int getView_type() {
        return view_type;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSource_title(String source_title) {
        this.source_title = source_title;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setView_type(int view_type) {
        this.view_type = view_type;
    }
}
