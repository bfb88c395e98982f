/*
 * Opens the "trackdata" SQLite database once and exposes a single greenDAO session over it. The
 * first call to getTrackData or getDaoSession builds the singleton, which opens a writable
 * database on the calling thread. On a schema version change, MaoPastHelper hands TableMigrator a
 * listener that can drop and recreate the five tables.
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

import migration.TableMigrator;

import org.greenrobot.greendao.database.Database;

public class TrackData {
    private static final String TRACK_DATA = "trackdata";
    private static volatile TrackData trackData;
    private BookDaoSession dao;

    private TrackData() {
        // getWritableDatabase is where SQLiteOpenHelper triggers onCreate or onUpgrade, so a
        // schema migration runs inside this constructor.
        sql = new MaoPastHelper(XmAp.instance, TRACK_DATA, null).getWritableDatabase();
        // Sets the locale used for the database's localized collation.
        sql.setLocale(Locale.CHINESE);
        // Every DAO comes from this one session, so they all work on the same database.
        dao = new BookDaoMaster(sql).newSession();
    }

    public static BookDaoSession getDaoSession() {
        // Builds the singleton on first use.
        return getTrackData().dao;
    }

    /**
     * Double-checked locking. The field is volatile, so every thread sees the finished construction.
     */
    public static TrackData getTrackData() {
        if (trackData == null) {
            synchronized (TrackData.class) {
                if (trackData == null) {
                    trackData = new TrackData();
                }
            }
        }
        return trackData;
    }

    private SQLiteDatabase sql;

    public static class MaoPastHelper extends BookDaoMaster.SchemaOpenHelper {

        public MaoPastHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
        {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            // The listener lets the migrator drop and recreate every table, and XmSheetDao is the
            // class it is given.
            TableMigrator.migrate(db, new TableMigrator.RecreateTablesListener() {
                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists)
                {
                    // Passing true asks for IF NOT EXISTS, so creating a table that is already
                    // there does not fail.
                    WordConsoleDao.createTable(db, true);
                    WordVectorDao.createTable(db, true);
                    WordMarkDao.createTable(db, true);
                    XmSheetDao.createTable(db, true);
                    PdfBehaveDao.createTable(db, true);
                }

                @Override
                public void onDropAllTables(Database db, boolean ifExists)
                {
                    // Passing true asks for IF EXISTS, so dropping an absent table does not fail.
                    WordConsoleDao.dropTable(db, true);
                    WordVectorDao.dropTable(db, true);
                    WordMarkDao.dropTable(db, true);
                    XmSheetDao.dropTable(db, true);
                    PdfBehaveDao.dropTable(db, true);
                }
            }, XmSheetDao.class);
        }
    }

}
