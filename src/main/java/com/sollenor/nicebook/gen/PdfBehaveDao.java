/*
 * Maps PdfBehave entities to a one-column SQLite table through greenDAO's AbstractDao, which calls
 * these methods. createTable and dropTable shape the schema, the bindValues pair writes the key
 * into statements, and readKey and readEntity rebuild entities from cursor rows. The only column
 * is an INTEGER PRIMARY KEY, so SQLite can pick the key itself, and updateKeyAfterInsert copies it
 * back into the entity.
 */
package com.sollenor.nicebook.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.BookDaoSession;

import com.sollenor.nicebook.sdcardlib.PdfBehave;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Table PDF_BEHAVE of the schema; it holds only its key.
 */
public final class PdfBehaveDao extends AbstractDao<PdfBehave, Long> {

    public static final String TABLENAME = "PDF_BEHAVE";

    /**
     * Properties of entity PdfBehave.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor column offset, and ordinal plus one is the statement parameter
         * index; "_id" is the column name queries must use.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public PdfBehaveDao(DaoConfig config, BookDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a schema that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PDF_BEHAVE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PDF_BEHAVE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PdfBehave entity) {
        // Clears values left on a reused statement, so a null id stays unbound, binds as NULL, and
        // SQLite then assigns the next rowid.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, PdfBehave entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // offset is where this DAO's columns start in the cursor row; with offset 0, the key is
        // column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public final PdfBehave readEntity(Cursor cursor, int offset) {
        PdfBehave entity = new PdfBehave( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    @Override
    public final void readEntity(Cursor cursor, PdfBehave entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public final Long updateKeyAfterInsert(PdfBehave entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite rowid is the _id itself, so after this the
        // entity holds the key its row was stored under.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public final Long getKey(PdfBehave entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(PdfBehave entity) {
        // Expects a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
