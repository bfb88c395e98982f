/*
 * Maps WordConsole entities to a ten-column SQLite table for greenDAO's AbstractDao, which calls
 * these methods to create or drop the table, bind an entity into statements and rebuild entities
 * from cursor rows. The key is the text column NUM, not a rowid, so it always comes from the
 * entity: updateKeyAfterInsert only echoes num, and getKey and hasKey read it. Four things must
 * stay in step: the column order in createTable, the Property ordinals, the bind indexes and the
 * cursor offsets. Bind index n always pairs with ordinal n minus one.
 */
package com.sollenor.nicebook.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.BookDaoSession;

import com.sollenor.nicebook.bookparts.WordConsole;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Saved chapter lists (table WORD_CONSOLE); the key is the chapter url, Id is the book _id.
 */
public final class WordConsoleDao extends AbstractDao<WordConsole, String> {

    public static final String TABLENAME = "WORD_CONSOLE";

    /**
     * Properties of entity WordConsole.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make NUM the column that lookups by key, updates and
         * deletes match on.
         */
        public final static Property Num = new Property(0, String.class, "num", true, "NUM");
        public final static Property Cid = new Property(1, String.class, "cid", false, "CID");
        public final static Property Vid = new Property(2, String.class, "vid", false, "VID");
        public final static Property Tit = new Property(3, String.class, "tit", false, "TIT");
        public final static Property Id = new Property(4, String.class, "id", false, "ID");
        public final static Property BookId = new Property(5, String.class, "bookId", false, "BOOK_ID");
        /**
         * L and Index are int, not Integer, so they can never be null; their columns are NOT NULL,
         * and they are always bound and read without a null check.
         */
        public final static Property L = new Property(6, int.class, "l", false, "L");
        public final static Property Index = new Property(7, int.class, "index", false, "INDEX");
        public final static Property Start = new Property(8, Long.class, "start", false, "START");
        public final static Property End = new Property(9, Long.class, "end", false, "END");
    }


    public WordConsoleDao(DaoConfig config, BookDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "INDEX" and "END" are SQL keywords, and the double quotes around every name let them
        // serve as column names. Because NUM is NOT NULL, inserting an entity whose num is null
        // fails with a constraint error; no key is generated for it.
        db.execSQL("CREATE TABLE " + constraint + "\"WORD_CONSOLE\" (" + //
                "\"NUM\" TEXT PRIMARY KEY NOT NULL ," + // 0: num
                "\"CID\" TEXT," + // 1: cid
                "\"VID\" TEXT," + // 2: vid
                "\"TIT\" TEXT," + // 3: tit
                "\"ID\" TEXT," + // 4: id
                "\"BOOK_ID\" TEXT," + // 5: bookId
                "\"L\" INTEGER NOT NULL ," + // 6: l
                "\"INDEX\" INTEGER NOT NULL ," + // 7: index
                "\"START\" INTEGER," + // 8: start
                "\"END\" INTEGER);"); // 9: end
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORD_CONSOLE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WordConsole entity) {
        // Clears values left from an earlier entity on a reused statement, so every nullable field
        // skipped below binds as NULL rather than keeping the previous row's value.
        stmt.clearBindings();
 
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(1, num);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(2, cid);
        }
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(3, vid);
        }
 
        String tit = entity.getTit();
        if (tit != null) {
            stmt.bindString(4, tit);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(5, id);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(6, bookId);
        }
 
        // getL returns an int, so no null check is needed; index 7 is ordinal 6 plus one.
        stmt.bindLong(7, entity.getL());
 
        stmt.bindLong(8, entity.getIndex());
 
        Long start = entity.getStart();
        if (start != null) {
            stmt.bindLong(9, start);
        }
 
        Long end = entity.getEnd();
        if (end != null) {
            stmt.bindLong(10, end);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WordConsole entity) {
        // Same binding as the DatabaseStatement overload, for an Android SQLiteStatement; the two
        // overloads must keep identical index order.
        stmt.clearBindings();
 
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(1, num);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(2, cid);
        }
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(3, vid);
        }
 
        String tit = entity.getTit();
        if (tit != null) {
            stmt.bindString(4, tit);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(5, id);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(6, bookId);
        }
 
        stmt.bindLong(7, entity.getL());
 
        stmt.bindLong(8, entity.getIndex());
 
        Long start = entity.getStart();
        if (start != null) {
            stmt.bindLong(9, start);
        }
 
        Long end = entity.getEnd();
        if (end != null) {
            stmt.bindLong(10, end);
        }
    }

    @Override
    public final String readKey(Cursor cursor, int offset) {
        // The key is at offset + 0; with offset 3, for example, NUM is read from column 3 and END
        // from column 12.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public final WordConsole readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, which must match the Property ordinals.
        // Columns 6 and 7 use getInt directly because the schema forbids NULL there.
        WordConsole entity = new WordConsole( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // num
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // vid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tit
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bookId
            cursor.getInt(offset + 6), // l
            cursor.getInt(offset + 7), // index
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // start
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // end
        );
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, WordConsole entity, int offset) {
        // Refills an existing entity field by field, using the same offsets as the constructor
        // form above.
        entity.setNum(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTit(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBookId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setL(cursor.getInt(offset + 6));
        entity.setIndex(cursor.getInt(offset + 7));
        entity.setStart(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setEnd(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
    }

    @Override
    public final String updateKeyAfterInsert(WordConsole entity, long rowId) {
        // rowId is ignored because NUM is not a rowid alias; the key is the num the entity already
        // carried into the insert.
        return entity.getNum();
    }

    @Override
    public final String getKey(WordConsole entity) {
        if(entity != null) {
            return entity.getNum();
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(WordConsole entity) {
        // Expects a non-null entity, unlike getKey.
        return entity.getNum() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
