/*
 * Maps SavedNews objects to rows of one SQLite table and back for greenDAO. Writing goes through
 * bindValues, which binds eleven columns by 1-based position. Reading goes through readEntity,
 * which takes them at the cursor offset plus 0 to 10. Both follow the index order of Properties
 * and of the CREATE TABLE statement, so adding or moving a column must change all four together.
 * After an insert, the base class hands the new row id to updateKeyAfterInsert, which writes it
 * into the object.
 */
package com.dordatia.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SAVED_NEWS", in the shape greenDAO's generator gives. date is stored as epoch
 * milliseconds.
 */
public class SavedNewsDao extends AbstractDao<SavedNews, Long> {

    public static final String TABLENAME = "SAVED_NEWS";

    /**
     * Properties of entity SavedNews.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The index is the column position used by bindValues and readEntity; true marks the
         * primary key, whose column is "_id" rather than the upper-case field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Story_article_id = new Property(1, String.class, "story_article_id", false, "STORY_ARTICLE_ID");
        public final static Property Story_title = new Property(2, String.class, "story_title", false, "STORY_TITLE");
        public final static Property Story_created = new Property(3, String.class, "story_created", false, "STORY_CREATED");
        public final static Property Img_full_path = new Property(4, String.class, "img_full_path", false, "IMG_FULL_PATH");
        public final static Property Content_type = new Property(5, String.class, "content_type", false, "CONTENT_TYPE");
        public final static Property Premium = new Property(6, String.class, "premium", false, "PREMIUM");
        public final static Property Exclusive = new Property(7, String.class, "exclusive", false, "EXCLUSIVE");
        public final static Property Category_name = new Property(8, String.class, "category_name", false, "CATEGORY_NAME");
        public final static Property Authors = new Property(9, String.class, "authors", false, "AUTHORS");
        /**
         * Declared as Date although its column is INTEGER; bindValues and readEntity do the
         * conversion.
         */
        public final static Property Date = new Property(10, java.util.Date.class, "date", false, "DATE");
    }

    public SavedNewsDao(DaoConfig config) {
        super(config);
    }

    /**
     * The constructor DaoSession uses, which ties the DAO to that session.
     */
    public SavedNewsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the call does nothing on an existing table; with false, SQLite
        // reports an error because the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SAVED_NEWS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STORY_ARTICLE_ID\" TEXT," + // 1: story_article_id
                "\"STORY_TITLE\" TEXT," + // 2: story_title
                "\"STORY_CREATED\" TEXT," + // 3: story_created
                "\"IMG_FULL_PATH\" TEXT," + // 4: img_full_path
                "\"CONTENT_TYPE\" TEXT," + // 5: content_type
                "\"PREMIUM\" TEXT," + // 6: premium
                "\"EXCLUSIVE\" TEXT," + // 7: exclusive
                "\"CATEGORY_NAME\" TEXT," + // 8: category_name
                "\"AUTHORS\" TEXT," + // 9: authors
                "\"DATE\" INTEGER);"); // 10: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there is an SQLite error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVED_NEWS\"");
    }

    /** Binds the columns in the order of Properties; a null value stays unbound (NULL). */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SavedNews entity) {
        // The statement is reused, so this clears the previous entity's values; otherwise unbound
        // positions would keep old values instead of NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves position 1 unbound, so SQLite assigns the next AUTOINCREMENT value on
        // insert.
        if (id != null) stmt.bindLong(1, id);
        // The array order matches columns 2 to 10, so texts[i] goes to position i + 2:
        // story_article_id lands at 2, and authors (i = 8) at 10.
        String[] texts = {entity.getStory_article_id(), entity.getStory_title(), entity.getStory_created(), entity.getImg_full_path(),
                entity.getContent_type(), entity.getPremium(), entity.getExclusive(), entity.getCategory_name(), entity.getAuthors()};
        for (int i = 0; i < texts.length; i++) if (texts[i] != null) stmt.bindString(i + 2, texts[i]);
        java.util.Date date = entity.getDate();
        // Position 11 is the DATE column; getTime gives milliseconds since 1970 UTC, which
        // readEntity turns back with new Date(long).
        if (date != null) stmt.bindLong(11, date.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SavedNews entity) {
        // Wraps the Android statement so both bindValues overloads share one body.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the entity's columns start later in a joined row; column offset + 0 is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SavedNews readEntity(Cursor cursor, int offset) {
        SavedNews entity = new SavedNews();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SavedNews entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setStory_article_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStory_title(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStory_created(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImg_full_path(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent_type(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPremium(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExclusive(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCategory_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAuthors(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Mirrors bindValues: NULL stays null, otherwise the stored milliseconds become a Date
        // again.
        entity.setDate(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
    }

    @Override
    protected final Long updateKeyAfterInsert(SavedNews entity, long rowId) {
        // Writes the SQLite row id into the object, so later update or delete calls by key find
        // this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SavedNews entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SavedNews entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO's update calls write changes to existing rows.
        return true;
    }
}
