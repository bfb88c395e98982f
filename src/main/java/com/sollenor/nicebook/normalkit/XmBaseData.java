/*
 * Opens one writable SQLite database named xmbasesheet on first use and hands every caller the
 * same greenDAO session built on it. The nested helper handles schema upgrades by migrating
 * through TableMigrator, whose listener creates and drops the five DAO tables.
 */
package com.sollenor.nicebook.normalkit;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sollenor.nicebook.XmAp;
import com.sollenor.nicebook.gen.PdfBehaveDao;
import com.sollenor.nicebook.gen.WordConsoleDao;
import com.sollenor.nicebook.gen.WordMarkDao;
import com.sollenor.nicebook.gen.WordVectorDao;
import com.sollenor.nicebook.gen.XmSheetDao;

import app.db.BookDaoMaster;
import app.db.BookDaoSession;

import java.util.Locale;

import org.greenrobot.greendao.database.Database;

public class XmBaseData {


    private SQLiteDatabase liteDatabase;
    /**
     * The single session shared by every getDaoSession caller.
     */
    private BookDaoSession session;
    private static volatile XmBaseData xmBaseData;
    private static final String XM_SHEET_BASE = "xmbasesheet";

    /**
     * Uses XmAp.instance as its context, so that instance must be set before the first
     * getDaoSession call.
     */
    private XmBaseData() {
        XmBaseDataInstru helper = new XmBaseDataInstru(XmAp.instance, XM_SHEET_BASE, null);
        liteDatabase = helper.getWritableDatabase();
        // Sets the locale that SQLite uses for its LOCALIZED collation on this connection.
        liteDatabase.setLocale(Locale.CHINESE);
        BookDaoMaster masterBook = new BookDaoMaster(liteDatabase);
        session = masterBook.newSession();

    }

    /**
     * Triggers the lazy open on the first call.
     */
    public static BookDaoSession getDaoSession(){
       return getXmSheetBase().session;
    }

    /**
     * Double-checked lazy creation; the field is volatile, and the first call opens the
     * database on the calling thread.
     */
    private static XmBaseData getXmSheetBase(){
        if (xmBaseData==null) {
            synchronized (XmBaseData.class) {
                if (xmBaseData==null){
                    xmBaseData=new XmBaseData();
                }
            }
        }
        return xmBaseData;
    }

    /**
     * Schema helper given the database name; only onUpgrade is overridden here.
     */
    public static class XmBaseDataInstru extends BookDaoMaster.SchemaOpenHelper {

        public XmBaseDataInstru(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        // migrates the schema on upgrade, recreating the tables through the listener below
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only XmSheetDao.class is passed as the table list, while the listener creates all
            // five tables with IF NOT EXISTS and drops them with IF EXISTS. Repeated or partial
            // runs therefore do not fail on tables that are already present or already missing.
            migration.TableMigrator.migrate(db, new migration.TableMigrator.RecreateTablesListener() {
                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists) {
                    WordConsoleDao.createTable(db,true);
                    WordVectorDao.createTable(db,true);
                    WordMarkDao.createTable(db,true);

                    XmSheetDao.createTable(db,true);

                    PdfBehaveDao.createTable(db,true);
                }

                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    WordConsoleDao.dropTable(db,true);
                    WordVectorDao.dropTable(db,true);
                    WordMarkDao.dropTable(db,true);
                    XmSheetDao.dropTable(db,true);
                    PdfBehaveDao.dropTable(db,true);
                }
            },XmSheetDao.class);
        }
    }

}
