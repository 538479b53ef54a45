/*
 * Holds one saved article's row: a key assigned on insert, nine text values from the story, and
 * the time it was saved. SavedNewsDao builds it through the no-argument constructor and setters
 * when reading a row, and reads it through the getters when binding one. Each field must therefore
 * keep a matching column and Properties index there.
 */
package com.dordatia.models;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A saved article (greenDAO entity, table SAVED_NEWS of "dordatia-db"). date is when it was
 * saved: the saved list shows the newest first. Written in the shape greenDAO's generator gives;
 * SavedNewsDao maps it.
 */
@Entity
public class SavedNews {

    /**
     * Left null on a new object; the DAO fills it in with the new row id after insert. A non-null
     * id makes hasKey true.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * All nine story values are plain text, including premium, exclusive and the created time;
     * nothing here parses them.
     */
    private String story_article_id;
    private String story_title;
    private String story_created;
    private String img_full_path;
    private String content_type;
    private String premium;
    private String exclusive;
    private String category_name;
    private String authors;
    /**
     * A null date is stored as NULL and read back as null rather than as time zero.
     */
    private java.util.Date date;

    /**
     * Takes the values in column order, the same order in which SavedNewsDao.Properties numbers
     * them 0 to 10.
     */
    public SavedNews(Long id, String story_article_id, String story_title, String story_created, String img_full_path, String content_type, String premium, String exclusive, String category_name, String authors, java.util.Date date) {
        this.id = id;
        this.story_article_id = story_article_id;
        this.story_title = story_title;
        this.story_created = story_created;
        this.img_full_path = img_full_path;
        this.content_type = content_type;
        this.premium = premium;
        this.exclusive = exclusive;
        this.category_name = category_name;
        this.authors = authors;
        this.date = date;
    }

    /**
     * Used by SavedNewsDao.readEntity, which then sets each field from the cursor.
     */
    public SavedNews() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStory_article_id() {
        return story_article_id;
    }

    public void setStory_article_id(String story_article_id) {
        this.story_article_id = story_article_id;
    }

    public String getStory_title() {
        return story_title;
    }

    public void setStory_title(String story_title) {
        this.story_title = story_title;
    }

    public String getStory_created() {
        return story_created;
    }

    public void setStory_created(String story_created) {
        this.story_created = story_created;
    }

    public String getImg_full_path() {
        return img_full_path;
    }

    public void setImg_full_path(String img_full_path) {
        this.img_full_path = img_full_path;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getExclusive() {
        return exclusive;
    }

    public void setExclusive(String exclusive) {
        this.exclusive = exclusive;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getAuthors() {
        return authors;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public java.util.Date getDate() {
        return date;
    }

    public void setDate(java.util.Date date) {
        this.date = date;
    }
}
