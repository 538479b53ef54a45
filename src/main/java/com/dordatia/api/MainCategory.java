/*
 * Describes one menu entry as parsed by Gson: an id, title, URL, icons, flags and a list of child
 * entries of the nested SubCategory type. Setters let code build or change entries after parsing.
 * getChild_items hands out the stored list itself, so changes made through it are seen by every
 * holder of this object.
 */
package com.dordatia.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MainCategory {

    @SerializedName("item_id")
    private String item_id;
    @SerializedName("item_title")
    private String item_title;
    /**
     * Null when the JSON lacks the key or sends null, so callers must check it before iterating.
     */
    @SerializedName("child_items")
    private ArrayList<SubCategory> child_items;

    @SerializedName("item_url")
    private String item_url;
    @SerializedName("item_icon")
    private String item_icon;
    @SerializedName("active_item_icon")
    private String active_item_icon;
    /**
     * The initializer runs because the class has a no-argument constructor, so a missing key
     * leaves false. An explicit JSON null still overwrites it with null.
     */
    @SerializedName("item_isactive")
    private Boolean item_isactive=false;
    /**
     * Primitive ints default to 0 when the key is absent. A JSON null cannot overwrite a
     * primitive, so the field also reads 0 in that case.
     */
    @SerializedName("item_webview")
    private int item_webview;
    @SerializedName("show_icon")
    private int show_icon;

    public String getItem_id() {
        return item_id;
    }


    public String getItem_title() {
        return item_title;
    }

    public ArrayList<SubCategory> getChild_items() {
        return child_items;
    }

    public String getItem_url() {
        return item_url;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setItem_title(String item_title) {
        this.item_title = item_title;
    }

    public String getItem_icon() {
        return item_icon;
    }

    public void setItem_icon(String item_icon) {
        this.item_icon = item_icon;
    }

    public String getActive_item_icon() {
        return active_item_icon;
    }

    public void setActive_item_icon(String active_item_icon) {
        this.active_item_icon = active_item_icon;
    }

    public Boolean getItem_isactive() {
        return item_isactive;
    }

    public void setItem_isactive(Boolean item_isactive) {
        this.item_isactive = item_isactive;
    }

    public int getItem_webview() {
        return item_webview;
    }

    public void setItem_webview(int item_webview) {
        this.item_webview = item_webview;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    public int getShow_icon() {
        return show_icon;
    }

    public void setShow_icon(int show_icon) {
        this.show_icon = show_icon;
    }

    /**
     * Stores the given list as is, without a copy.
     */
    public void setChild_items(ArrayList<SubCategory> subCategories) {
        this.child_items = subCategories;
    }

    /**
     * Same shape as the parent but without children or an active icon. It is static so that Gson
     * can create it without an outer instance.
     */
    public static class SubCategory {
        @SerializedName("item_id")
        private String item_id;
        @SerializedName("item_title")
        private String item_title;
        @SerializedName("item_icon")
        private String item_icon;

        @SerializedName("item_webview")
        private int item_webview;
        @SerializedName("show_icon")
        private int show_icon;

        @SerializedName("item_url")
        private String item_url;
        /**
         * The key here is item_is_active, unlike the parent's item_isactive, so the two flags read
         * different JSON names. The default of false follows the same rules as in the parent.
         */
        @SerializedName("item_is_active")
        private Boolean item_is_active=false;

        public int getShow_icon() {
            return show_icon;
        }

        public void setShow_icon(int show_icon) {
            this.show_icon = show_icon;
        }

        public Boolean getItem_is_active() {
            return item_is_active;
        }

        public void setItem_is_active(Boolean item_is_active) {
            this.item_is_active = item_is_active;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public void setItem_title(String item_title) {
            this.item_title = item_title;
        }

        public void setItem_url(String item_url) {
            this.item_url = item_url;
        }

        public String getItem_icon() {
            return item_icon;
        }

        public void setItem_icon(String item_icon) {
            this.item_icon = item_icon;
        }

        public int getItem_webview() {
            return item_webview;
        }

        public void setItem_webview(int item_webview) {
            this.item_webview = item_webview;
        }

        public String getItem_url() {
            return item_url;
        }

        public String getItem_id() {
            return item_id;
        }


        public String getItem_title() {
            return item_title;
        }
    }
}
