/*
 * Maps WordVector entities to a five-column SQLite table for greenDAO's AbstractDao, which calls
 * these methods to create the table, bind entities into statements and read them back from cursor
 * rows. The key is the text column CHA_URL, so keys come only from the entity:
 * updateKeyAfterInsert ignores the rowid and returns chaUrl. The column order, Property ordinals,
 * bind indexes and cursor offsets must all agree.
 */
package com.sollenor.nicebook.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.BookDaoSession;

import com.sollenor.nicebook.bookparts.WordVector;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Chapter contents (table WORD_VECTOR) keyed by the chapter url; the parsed chapter is not stored.
 */
public final class WordVectorDao extends AbstractDao<WordVector, String> {

    public static final String TABLENAME = "WORD_VECTOR";

    /**
     * Properties of entity WordVector.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * CHA_URL at ordinal 0 is the primary key, and its bind index is 1.
         */
        public final static Property ChaUrl = new Property(0, String.class, "chaUrl", true, "CHA_URL");
        public final static Property ChaPos = new Property(1, Integer.class, "chaPos", false, "CHA_POS");
        public final static Property TimeMillis = new Property(2, Long.class, "timeMillis", false, "TIME_MILLIS");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Id = new Property(4, String.class, "id", false, "ID");
    }


    public WordVectorDao(DaoConfig config, BookDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CHA_URL is NOT NULL, so inserting an entity whose chaUrl is null fails with a constraint
        // error; all other columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WORD_VECTOR\" (" + //
                "\"CHA_URL\" TEXT PRIMARY KEY NOT NULL ," + // 0: chaUrl
                "\"CHA_POS\" INTEGER," + // 1: chaPos
                "\"TIME_MILLIS\" INTEGER," + // 2: timeMillis
                "\"CONTENT\" TEXT," + // 3: content
                "\"ID\" TEXT);"); // 4: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORD_VECTOR\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WordVector entity) {
        // Clears bindings left from a previous entity, so skipped null fields bind as NULL.
        stmt.clearBindings();
 
        String chaUrl = entity.getChaUrl();
        if (chaUrl != null) {
            stmt.bindString(1, chaUrl);
        }
 
        Integer chaPos = entity.getChaPos();
        if (chaPos != null) {
            // chaPos is unboxed and widened from Integer to long for bindLong; for example, a
            // position of 5 is stored as integer 5.
            stmt.bindLong(2, chaPos);
        }
 
        Long timeMillis = entity.getTimeMillis();
        if (timeMillis != null) {
            stmt.bindLong(3, timeMillis);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(5, id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WordVector entity) {
        // Same binding for an Android SQLiteStatement; keep the index order identical to the
        // overload above.
        stmt.clearBindings();
 
        String chaUrl = entity.getChaUrl();
        if (chaUrl != null) {
            stmt.bindString(1, chaUrl);
        }
 
        Integer chaPos = entity.getChaPos();
        if (chaPos != null) {
            stmt.bindLong(2, chaPos);
        }
 
        Long timeMillis = entity.getTimeMillis();
        if (timeMillis != null) {
            stmt.bindLong(3, timeMillis);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(5, id);
        }
    }

    @Override
    public final String readKey(Cursor cursor, int offset) {
        // Reads only CHA_URL at the start offset, giving the key without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public final WordVector readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order. For offset 0, column 2 becomes timeMillis and
        // column 4 becomes id.
        WordVector entity = new WordVector( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // chaUrl
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // chaPos
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // timeMillis
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // id
        );
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, WordVector entity, int offset) {
        // Overwrites all five fields of the existing entity, writing null wherever the row holds
        // NULL.
        entity.setChaUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setChaPos(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTimeMillis(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public final String updateKeyAfterInsert(WordVector entity, long rowId) {
        // rowId is ignored because CHA_URL is not a rowid alias; the key is the chaUrl the entity
        // already had.
        return entity.getChaUrl();
    }

    @Override
    public final String getKey(WordVector entity) {
        if(entity != null) {
            return entity.getChaUrl();
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(WordVector entity) {
        // Expects a non-null entity, unlike getKey.
        return entity.getChaUrl() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
