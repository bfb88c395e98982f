/*
 * Sets up the greenDAO schema for five entity DAOs. The master wraps an Android SQLiteDatabase and
 * registers each DAO class, which puts that DAO's config into daoConfigMap. Every BookDaoSession
 * it creates gets that map. The nested open helper creates the five tables when the database is
 * first made. A new DAO must be added here, in onCreate and in BookDaoSession together, or a
 * session lookup or a table will be missing.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.sollenor.nicebook.gen.PdfBehaveDao;
import com.sollenor.nicebook.gen.WordConsoleDao;
import com.sollenor.nicebook.gen.WordMarkDao;
import com.sollenor.nicebook.gen.WordVectorDao;
import com.sollenor.nicebook.gen.XmSheetDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public final class BookDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helper, which compares it with the stored database
     * version to decide whether onCreate or an upgrade runs.
     */
    public static final int SCHEMA_VERSION = 1;


    public BookDaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        registerDaoClass(WordConsoleDao.class);
        registerDaoClass(WordVectorDao.class);
        registerDaoClass(WordMarkDao.class);
        registerDaoClass(XmSheetDao.class);
        registerDaoClass(PdfBehaveDao.class);
    }

    @Override
    public BookDaoSession newSession() {
        return new BookDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return new BookDaoSession(db, type, daoConfigMap);
    }


    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {
        public SchemaOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            WordConsoleDao.createTable(db, false);
            WordVectorDao.createTable(db, false);
            WordMarkDao.createTable(db, false);
            XmSheetDao.createTable(db, false);
            // Passing false means a plain CREATE TABLE, so running this on a database that already
            // holds these tables fails.
            PdfBehaveDao.createTable(db, false);
        }
    }

}
