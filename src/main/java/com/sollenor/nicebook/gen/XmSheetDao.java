/*
 * Maps XmSheet objects to rows of the SQLite table XM_SHEET, keyed by the String column _ID, on
 * top of greenDAO's AbstractDao. Properties fixes each field's ordinal and column name,
 * createTable declares the columns in that same order, bindValues writes an entity's fields into
 * statement parameters 1 to 35, and both readEntity methods read them back from cursor positions
 * offset+0 to offset+34. These four places rely on one shared column order, so adding, removing or
 * moving a field means changing the Properties index, the CREATE TABLE column, the bind index and
 * both cursor positions together. Booleans are stored as INTEGER 1 or 0, String columns may hold
 * NULL, and every other column is NOT NULL.
 */
package com.sollenor.nicebook.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.BookDaoSession;

import com.sollenor.nicebook.faritem.XmSheet;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Uses String as the key type, so a row's identity is the entity's own _id value and not the
 * SQLite rowid returned by an insert.
 */
public final class XmSheetDao extends AbstractDao<XmSheet, String> {

    /**
     * createTable and dropTable spell the table name as their own literal instead of using this
     * constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "XM_SHEET";

    /**
     * Properties of entity XmSheet.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only property whose primary-key flag is true; its ordinal 0 is cursor position
         * offset+0 and bind parameter 1.
         */
        public final static Property _id = new Property(0, String.class, "_id", true, "_ID");
        /**
         * Boolean properties such as this one map to INTEGER NOT NULL columns holding 1 for true
         * and 0 for false.
         */
        public final static Property Ok = new Property(1, boolean.class, "ok", false, "OK");
        public final static Property XsIntro = new Property(2, String.class, "xsIntro", false, "XS_INTRO");
        public final static Property Time_top = new Property(3, String.class, "time_top", false, "TIME_TOP");
        public final static Property Check = new Property(4, boolean.class, "check", false, "CHECK");
        public final static Property XsName = new Property(5, String.class, "xsName", false, "XS_NAME");
        public final static Property XsAuthor = new Property(6, String.class, "xsAuthor", false, "XS_AUTHOR");
        public final static Property XsCover = new Property(7, String.class, "xsCover", false, "XS_COVER");
        public final static Property ReadTime = new Property(8, String.class, "readTime", false, "READ_TIME");
        /**
         * Long values are stored unchanged in an INTEGER column, so the full long range survives a
         * save and reload.
         */
        public final static Property ReadMills = new Property(9, long.class, "readMills", false, "READ_MILLS");
        public final static Property UpdateTime = new Property(10, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property FirstTime = new Property(11, String.class, "firstTime", false, "FIRST_TIME");
        public final static Property Words = new Property(12, int.class, "words", false, "WORDS");
        public final static Property ReadChapter = new Property(13, int.class, "readChapter", false, "READ_CHAPTER");
        public final static Property CurrChar = new Property(14, int.class, "currChar", false, "CURR_CHAR");
        public final static Property CurrPage = new Property(15, int.class, "currPage", false, "CURR_PAGE");
        public final static Property CurrChaName = new Property(16, String.class, "currChaName", false, "CURR_CHA_NAME");
        public final static Property BookHasUpdate = new Property(17, boolean.class, "bookHasUpdate", false, "BOOK_HAS_UPDATE");
        public final static Property Readed = new Property(18, boolean.class, "readed", false, "READED");
        public final static Property RealSize = new Property(19, int.class, "realSize", false, "REAL_SIZE");
        public final static Property ChapterNum = new Property(20, int.class, "chapterNum", false, "CHAPTER_NUM");
        public final static Property ClearCacheFlag = new Property(21, boolean.class, "clearCacheFlag", false, "CLEAR_CACHE_FLAG");
        public final static Property SubCate = new Property(22, String.class, "subCate", false, "SUB_CATE");
        public final static Property MajCate = new Property(23, String.class, "majCate", false, "MAJ_CATE");
        public final static Property Is_finish = new Property(24, int.class, "is_finish", false, "IS_FINISH");
        /**
         * A float held in a REAL column; it is bound as a double and read back with getFloat, and
         * a float widened to double and narrowed again keeps its exact value.
         */
        public final static Property XsScore = new Property(25, float.class, "xsScore", false, "XS_SCORE");
        public final static Property PlayView = new Property(26, int.class, "playView", false, "PLAY_VIEW");
        public final static Property ChapterLast = new Property(27, String.class, "chapterLast", false, "CHAPTER_LAST");
        public final static Property Sex = new Property(28, int.class, "sex", false, "SEX");
        public final static Property ChapterUrl = new Property(29, String.class, "chapterUrl", false, "CHAPTER_URL");
        public final static Property Charset = new Property(30, String.class, "charset", false, "CHARSET");
        public final static Property IsBookNative = new Property(31, boolean.class, "isBookNative", false, "IS_BOOK_NATIVE");
        public final static Property IsBookTxt = new Property(32, boolean.class, "isBookTxt", false, "IS_BOOK_TXT");
        public final static Property UpdateTimeLocal = new Property(33, long.class, "updateTimeLocal", false, "UPDATE_TIME_LOCAL");
        /**
         * The highest ordinal is 34, so the table has 35 columns and the last bind parameter is
         * 35.
         */
        public final static Property IsBaseSheet = new Property(34, boolean.class, "isBaseSheet", false, "IS_BASE_SHEET");
    }


    /**
     * Hands the table metadata in config and the owning BookDaoSession to AbstractDao, which runs
     * the inserts, queries and updates that call back into the methods below.
     */
    public XmSheetDao(DaoConfig config, BookDaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run
        // against a database that already has XM_SHEET without an error; with false, SQLite raises
        // an error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in Properties ordinal order, as the trailing index comments show; String
        // fields become nullable TEXT, while every primitive field becomes NOT NULL, which holds
        // because bindValues binds every primitive on each call.
        db.execSQL("CREATE TABLE " + constraint + "\"XM_SHEET\" (" + //
                "\"_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: _id
                "\"OK\" INTEGER NOT NULL ," + // 1: ok
                "\"XS_INTRO\" TEXT," + // 2: xsIntro
                "\"TIME_TOP\" TEXT," + // 3: time_top
                "\"CHECK\" INTEGER NOT NULL ," + // 4: check
                "\"XS_NAME\" TEXT," + // 5: xsName
                "\"XS_AUTHOR\" TEXT," + // 6: xsAuthor
                "\"XS_COVER\" TEXT," + // 7: xsCover
                "\"READ_TIME\" TEXT," + // 8: readTime
                "\"READ_MILLS\" INTEGER NOT NULL ," + // 9: readMills
                "\"UPDATE_TIME\" TEXT," + // 10: updateTime
                "\"FIRST_TIME\" TEXT," + // 11: firstTime
                "\"WORDS\" INTEGER NOT NULL ," + // 12: words
                "\"READ_CHAPTER\" INTEGER NOT NULL ," + // 13: readChapter
                "\"CURR_CHAR\" INTEGER NOT NULL ," + // 14: currChar
                "\"CURR_PAGE\" INTEGER NOT NULL ," + // 15: currPage
                "\"CURR_CHA_NAME\" TEXT," + // 16: currChaName
                "\"BOOK_HAS_UPDATE\" INTEGER NOT NULL ," + // 17: bookHasUpdate
                "\"READED\" INTEGER NOT NULL ," + // 18: readed
                "\"REAL_SIZE\" INTEGER NOT NULL ," + // 19: realSize
                "\"CHAPTER_NUM\" INTEGER NOT NULL ," + // 20: chapterNum
                "\"CLEAR_CACHE_FLAG\" INTEGER NOT NULL ," + // 21: clearCacheFlag
                "\"SUB_CATE\" TEXT," + // 22: subCate
                "\"MAJ_CATE\" TEXT," + // 23: majCate
                "\"IS_FINISH\" INTEGER NOT NULL ," + // 24: is_finish
                "\"XS_SCORE\" REAL NOT NULL ," + // 25: xsScore
                "\"PLAY_VIEW\" INTEGER NOT NULL ," + // 26: playView
                "\"CHAPTER_LAST\" TEXT," + // 27: chapterLast
                "\"SEX\" INTEGER NOT NULL ," + // 28: sex
                "\"CHAPTER_URL\" TEXT," + // 29: chapterUrl
                "\"CHARSET\" TEXT," + // 30: charset
                "\"IS_BOOK_NATIVE\" INTEGER NOT NULL ," + // 31: isBookNative
                "\"IS_BOOK_TXT\" INTEGER NOT NULL ," + // 32: isBookTxt
                "\"UPDATE_TIME_LOCAL\" INTEGER NOT NULL ," + // 33: updateTimeLocal
                "\"IS_BASE_SHEET\" INTEGER NOT NULL );"); // 34: isBaseSheet
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table and all its rows; with ifExists false, SQLite raises an error when
        // XM_SHEET is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"XM_SHEET\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, XmSheet entity) {
        // The statement is reused across entities and a null String field is skipped rather than
        // bound, so clearing is what makes a skipped slot NULL; for example, saving one entity
        // with xsIntro "a" and then one with xsIntro null would otherwise write "a" into the
        // second row.
        stmt.clearBindings();
 
        String _id = entity.get_id();
        // A null _id leaves parameter 1 unbound, so it goes in as NULL, which the TEXT PRIMARY KEY
        // NOT NULL column does not accept.
        if (_id != null) {
            stmt.bindString(1, _id);
        }
        // Converts the boolean to 1L or 0L; readEntity turns it back with getShort(...) != 0.
        stmt.bindLong(2, entity.getOk() ? 1L: 0L);
 
        String xsIntro = entity.getXsIntro();
        if (xsIntro != null) {
            stmt.bindString(3, xsIntro);
        }
 
        String time_top = entity.getTime_top();
        if (time_top != null) {
            stmt.bindString(4, time_top);
        }
        stmt.bindLong(5, entity.getCheck() ? 1L: 0L);
 
        String xsName = entity.getXsName();
        if (xsName != null) {
            stmt.bindString(6, xsName);
        }
 
        String xsAuthor = entity.getXsAuthor();
        if (xsAuthor != null) {
            stmt.bindString(7, xsAuthor);
        }
 
        String xsCover = entity.getXsCover();
        if (xsCover != null) {
            stmt.bindString(8, xsCover);
        }
 
        String readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindString(9, readTime);
        }
        // Every primitive column is bound on each call, with no null check, which keeps the NOT
        // NULL constraints of createTable satisfied.
        stmt.bindLong(10, entity.getReadMills());
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(11, updateTime);
        }
 
        String firstTime = entity.getFirstTime();
        if (firstTime != null) {
            stmt.bindString(12, firstTime);
        }
        // Int values are widened to long for bindLong and read back with getInt, so they keep
        // their values as long as only this DAO writes the columns.
        stmt.bindLong(13, entity.getWords());
        stmt.bindLong(14, entity.getReadChapter());
        stmt.bindLong(15, entity.getCurrChar());
        stmt.bindLong(16, entity.getCurrPage());
 
        String currChaName = entity.getCurrChaName();
        if (currChaName != null) {
            stmt.bindString(17, currChaName);
        }
        stmt.bindLong(18, entity.getBookHasUpdate() ? 1L: 0L);
        stmt.bindLong(19, entity.getReaded() ? 1L: 0L);
        stmt.bindLong(20, entity.getRealSize());
        stmt.bindLong(21, entity.getChapterNum());
        stmt.bindLong(22, entity.getClearCacheFlag() ? 1L: 0L);
 
        String subCate = entity.getSubCate();
        if (subCate != null) {
            stmt.bindString(23, subCate);
        }
 
        String majCate = entity.getMajCate();
        if (majCate != null) {
            stmt.bindString(24, majCate);
        }
        stmt.bindLong(25, entity.getIs_finish());
        // bindDouble receives the float widened to double; the REAL column stores it as a double
        // and getFloat narrows it back to the same float.
        stmt.bindDouble(26, entity.getXsScore());
        stmt.bindLong(27, entity.getPlayView());
 
        String chapterLast = entity.getChapterLast();
        if (chapterLast != null) {
            stmt.bindString(28, chapterLast);
        }
        stmt.bindLong(29, entity.getSex());
 
        String chapterUrl = entity.getChapterUrl();
        if (chapterUrl != null) {
            stmt.bindString(30, chapterUrl);
        }
 
        String charset = entity.getCharset();
        if (charset != null) {
            stmt.bindString(31, charset);
        }
        stmt.bindLong(32, entity.getIsBookNative() ? 1L: 0L);
        stmt.bindLong(33, entity.getIsBookTxt() ? 1L: 0L);
        stmt.bindLong(34, entity.getUpdateTimeLocal());
        // Bind indexes are 1-based while cursor positions are 0-based, so each parameter here is
        // the Properties ordinal plus one: isBaseSheet has ordinal 34 and parameter 35.
        stmt.bindLong(35, entity.getIsBaseSheet() ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, XmSheet entity) {
        // Same binding as the DatabaseStatement overload but for Android's SQLiteStatement; both
        // overloads must keep identical indexes and null handling, or rows would differ depending
        // on which statement type AbstractDao uses.
        stmt.clearBindings();
 
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }
        stmt.bindLong(2, entity.getOk() ? 1L: 0L);
 
        String xsIntro = entity.getXsIntro();
        if (xsIntro != null) {
            stmt.bindString(3, xsIntro);
        }
 
        String time_top = entity.getTime_top();
        if (time_top != null) {
            stmt.bindString(4, time_top);
        }
        stmt.bindLong(5, entity.getCheck() ? 1L: 0L);
 
        String xsName = entity.getXsName();
        if (xsName != null) {
            stmt.bindString(6, xsName);
        }
 
        String xsAuthor = entity.getXsAuthor();
        if (xsAuthor != null) {
            stmt.bindString(7, xsAuthor);
        }
 
        String xsCover = entity.getXsCover();
        if (xsCover != null) {
            stmt.bindString(8, xsCover);
        }
 
        String readTime = entity.getReadTime();
        if (readTime != null) {
            stmt.bindString(9, readTime);
        }
        stmt.bindLong(10, entity.getReadMills());
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(11, updateTime);
        }
 
        String firstTime = entity.getFirstTime();
        if (firstTime != null) {
            stmt.bindString(12, firstTime);
        }
        stmt.bindLong(13, entity.getWords());
        stmt.bindLong(14, entity.getReadChapter());
        stmt.bindLong(15, entity.getCurrChar());
        stmt.bindLong(16, entity.getCurrPage());
 
        String currChaName = entity.getCurrChaName();
        if (currChaName != null) {
            stmt.bindString(17, currChaName);
        }
        stmt.bindLong(18, entity.getBookHasUpdate() ? 1L: 0L);
        stmt.bindLong(19, entity.getReaded() ? 1L: 0L);
        stmt.bindLong(20, entity.getRealSize());
        stmt.bindLong(21, entity.getChapterNum());
        stmt.bindLong(22, entity.getClearCacheFlag() ? 1L: 0L);
 
        String subCate = entity.getSubCate();
        if (subCate != null) {
            stmt.bindString(23, subCate);
        }
 
        String majCate = entity.getMajCate();
        if (majCate != null) {
            stmt.bindString(24, majCate);
        }
        stmt.bindLong(25, entity.getIs_finish());
        stmt.bindDouble(26, entity.getXsScore());
        stmt.bindLong(27, entity.getPlayView());
 
        String chapterLast = entity.getChapterLast();
        if (chapterLast != null) {
            stmt.bindString(28, chapterLast);
        }
        stmt.bindLong(29, entity.getSex());
 
        String chapterUrl = entity.getChapterUrl();
        if (chapterUrl != null) {
            stmt.bindString(30, chapterUrl);
        }
 
        String charset = entity.getCharset();
        if (charset != null) {
            stmt.bindString(31, charset);
        }
        stmt.bindLong(32, entity.getIsBookNative() ? 1L: 0L);
        stmt.bindLong(33, entity.getIsBookTxt() ? 1L: 0L);
        stmt.bindLong(34, entity.getUpdateTimeLocal());
        stmt.bindLong(35, entity.getIsBaseSheet() ? 1L: 0L);
    }

    @Override
    public final String readKey(Cursor cursor, int offset) {
        // The key is column offset+0; offset lets the reader start partway along a cursor row, for
        // instance when XM_SHEET columns follow other columns in a joined query, and a NULL key is
        // returned as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public final XmSheet readEntity(Cursor cursor, int offset) {
        // Builds the entity through its all-field constructor, whose arguments are positional;
        // swapping two arguments of the same type, such as two Strings, would still compile yet
        // store each value in the other field.
        XmSheet entity = new XmSheet( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
            cursor.getShort(offset + 1) != 0, // ok
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // xsIntro
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time_top
            cursor.getShort(offset + 4) != 0, // check
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // xsName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // xsAuthor
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // xsCover
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // readTime
            cursor.getLong(offset + 9), // readMills
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // updateTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // firstTime
            cursor.getInt(offset + 12), // words
            cursor.getInt(offset + 13), // readChapter
            cursor.getInt(offset + 14), // currChar
            cursor.getInt(offset + 15), // currPage
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // currChaName
            cursor.getShort(offset + 17) != 0, // bookHasUpdate
            cursor.getShort(offset + 18) != 0, // readed
            cursor.getInt(offset + 19), // realSize
            cursor.getInt(offset + 20), // chapterNum
            cursor.getShort(offset + 21) != 0, // clearCacheFlag
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // subCate
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // majCate
            cursor.getInt(offset + 24), // is_finish
            cursor.getFloat(offset + 25), // xsScore
            cursor.getInt(offset + 26), // playView
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // chapterLast
            cursor.getInt(offset + 28), // sex
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // chapterUrl
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // charset
            cursor.getShort(offset + 31) != 0, // isBookNative
            cursor.getShort(offset + 32) != 0, // isBookTxt
            cursor.getLong(offset + 33), // updateTimeLocal
            cursor.getShort(offset + 34) != 0 // isBaseSheet
        );
        // All 35 columns have now been read, from offset+0 through offset+34, in the same order
        // they were bound.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public final void readEntity(Cursor cursor, XmSheet entity, int offset) {
        // Refills an existing instance in place instead of creating a new one; it reads the same
        // cursor positions with the same null and boolean rules as the constructor path, so both
        // must change together.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Booleans are decoded with getShort(...) != 0, the same rule used by the constructor
        // path.
        entity.setOk(cursor.getShort(offset + 1) != 0);
        entity.setXsIntro(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime_top(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCheck(cursor.getShort(offset + 4) != 0);
        entity.setXsName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setXsAuthor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setXsCover(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReadTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReadMills(cursor.getLong(offset + 9));
        entity.setUpdateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFirstTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWords(cursor.getInt(offset + 12));
        entity.setReadChapter(cursor.getInt(offset + 13));
        entity.setCurrChar(cursor.getInt(offset + 14));
        entity.setCurrPage(cursor.getInt(offset + 15));
        entity.setCurrChaName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBookHasUpdate(cursor.getShort(offset + 17) != 0);
        entity.setReaded(cursor.getShort(offset + 18) != 0);
        entity.setRealSize(cursor.getInt(offset + 19));
        entity.setChapterNum(cursor.getInt(offset + 20));
        entity.setClearCacheFlag(cursor.getShort(offset + 21) != 0);
        entity.setSubCate(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setMajCate(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIs_finish(cursor.getInt(offset + 24));
        entity.setXsScore(cursor.getFloat(offset + 25));
        entity.setPlayView(cursor.getInt(offset + 26));
        entity.setChapterLast(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setSex(cursor.getInt(offset + 28));
        entity.setChapterUrl(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setCharset(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setIsBookNative(cursor.getShort(offset + 31) != 0);
        entity.setIsBookTxt(cursor.getShort(offset + 32) != 0);
        // updateTimeLocal is read with getLong, matching the long stored by bindValues parameter
        // 34.
        entity.setUpdateTimeLocal(cursor.getLong(offset + 33));
        entity.setIsBaseSheet(cursor.getShort(offset + 34) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(XmSheet entity, long rowId) {
        // rowId is ignored because the key is the String _id the caller set before inserting; the
        // insert leaves it unchanged, so the entity's own value is returned.
        return entity.get_id();
    }
    
    /** @inheritdoc */
    @Override
    public final String getKey(XmSheet entity) {
        // Returns null for a null entity instead of throwing, and returns null as well for an
        // entity whose _id has not been set.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasKey(XmSheet entity) {
        // Requires a non-null entity, since it reads _id without the null check that getKey makes;
        // an entity whose _id is still null counts as having no key.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing rows in place from an entity instead of
        // treating XmSheet rows as insert-only.
        return true;
    }
    
}
