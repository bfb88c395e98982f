/*
 * Maps WordMark entities to an eight-column SQLite table for greenDAO's AbstractDao, which uses
 * these methods to build the schema, bind entities into statements and read them back from
 * cursors. The key _id is an INTEGER PRIMARY KEY, so an entity inserted with a null id gets the
 * rowid SQLite picks, and updateKeyAfterInsert stores that rowid on the entity. Every other column
 * is nullable, so each field is bound only when non-null and read back as null when its column is
 * NULL.
 */
package com.sollenor.nicebook.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.BookDaoSession;

import com.sollenor.nicebook.faritem.WordMark;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Bookmarks (table WORD_MARK); bookName holds the sheet _id, the key is the creation time in ms.
 */
public final class WordMarkDao extends AbstractDao<WordMark, Long> {

    public static final String TABLENAME = "WORD_MARK";

    /**
     * Properties of entity WordMark.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The other properties follow in column order, and each ordinal plus one is that
         * property's bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NoteUrl = new Property(1, String.class, "noteUrl", false, "NOTE_URL");
        public final static Property BookName = new Property(2, String.class, "bookName", false, "BOOK_NAME");
        public final static Property ChapterName = new Property(3, String.class, "chapterName", false, "CHAPTER_NAME");
        /**
         * chapterIndex and pageIndex are Integer, so unlike primitive ints they may be null and
         * are then stored as NULL.
         */
        public final static Property ChapterIndex = new Property(4, Integer.class, "chapterIndex", false, "CHAPTER_INDEX");
        public final static Property PageIndex = new Property(5, Integer.class, "pageIndex", false, "PAGE_INDEX");
        public final static Property BookContent = new Property(6, String.class, "bookContent", false, "BOOK_CONTENT");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
    }


    public WordMarkDao(DaoConfig config, BookDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column besides _id carries NOT NULL, so any field may be saved empty.
        db.execSQL("CREATE TABLE " + constraint + "\"WORD_MARK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NOTE_URL\" TEXT," + // 1: noteUrl
                "\"BOOK_NAME\" TEXT," + // 2: bookName
                "\"CHAPTER_NAME\" TEXT," + // 3: chapterName
                "\"CHAPTER_INDEX\" INTEGER," + // 4: chapterIndex
                "\"PAGE_INDEX\" INTEGER," + // 5: pageIndex
                "\"BOOK_CONTENT\" TEXT," + // 6: bookContent
                "\"CONTENT\" TEXT);"); // 7: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORD_MARK\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WordMark entity) {
        // Clears values bound for a previous entity, so a field skipped below binds as NULL
        // instead of keeping an old value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so SQLite fills in the next rowid; a set id is
            // stored as given.
            stmt.bindLong(1, id);
        }
 
        String noteUrl = entity.getNoteUrl();
        if (noteUrl != null) {
            stmt.bindString(2, noteUrl);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(3, bookName);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(4, chapterName);
        }
 
        Integer chapterIndex = entity.getChapterIndex();
        if (chapterIndex != null) {
            // The Integer is unboxed and widened to long for bindLong; for example, a chapterIndex
            // of 12 binds as 12L into CHAPTER_INDEX.
            stmt.bindLong(5, chapterIndex);
        }
 
        Integer pageIndex = entity.getPageIndex();
        if (pageIndex != null) {
            stmt.bindLong(6, pageIndex);
        }
 
        String bookContent = entity.getBookContent();
        if (bookContent != null) {
            stmt.bindString(7, bookContent);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WordMark entity) {
        // Same binding as the overload above, for an Android SQLiteStatement; the index order must
        // stay identical in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String noteUrl = entity.getNoteUrl();
        if (noteUrl != null) {
            stmt.bindString(2, noteUrl);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(3, bookName);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(4, chapterName);
        }
 
        Integer chapterIndex = entity.getChapterIndex();
        if (chapterIndex != null) {
            stmt.bindLong(5, chapterIndex);
        }
 
        Integer pageIndex = entity.getPageIndex();
        if (pageIndex != null) {
            stmt.bindLong(6, pageIndex);
        }
 
        String bookContent = entity.getBookContent();
        if (bookContent != null) {
            stmt.bindString(7, bookContent);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, so a caller can get the key without building the
        // whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public final WordMark readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, which must match the ordinals. With offset 0,
        // column 4 becomes chapterIndex and column 5 becomes pageIndex.
        WordMark entity = new WordMark( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // noteUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bookName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chapterName
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // chapterIndex
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // pageIndex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bookContent
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // content
        );
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, WordMark entity, int offset) {
        // Overwrites every field of the given entity, setting null wherever the row holds NULL, so
        // no old value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNoteUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChapterName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChapterIndex(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPageIndex(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setBookContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    public final Long updateKeyAfterInsert(WordMark entity, long rowId) {
        // For an INTEGER PRIMARY KEY the rowid is the _id, so afterwards the entity holds the key
        // its row was stored under.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public final Long getKey(WordMark entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(WordMark entity) {
        // Expects a non-null entity; getKey, by contrast, returns null for a null entity.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
