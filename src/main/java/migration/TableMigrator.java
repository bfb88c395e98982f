package migration;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Schema upgrade: the rows of the kept DAOs' tables are copied to temp tables, every table is
 * dropped and created again through the listener, and the kept rows are copied back column by
 * column (columns that no longer exist are left out, new ones take their defaults).
 */
public final class TableMigrator {

    public interface RecreateTablesListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(SQLiteDatabase sqLiteDatabase, RecreateTablesListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database db = new StandardDatabase(sqLiteDatabase);
        List<String> kept = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            // A DAO whose table does not exist yet has no rows to keep; its table is created empty
            // below.
            if (columnsOf(db, table) == null) {
                continue;
            }
            // Any leftover _TEMP table is dropped first, because CREATE ... AS fails when the name
            // is taken.
            db.execSQL("DROP TABLE IF EXISTS \"" + table + "_TEMP\"");
            db.execSQL("CREATE TEMPORARY TABLE \"" + table + "_TEMP\" AS SELECT * FROM \"" + table + "\"");
            kept.add(table);
        }
        // Every table the listener handles is dropped, not only the kept ones; tables of DAOs not
        // passed here lose their rows.
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (String table : kept) {
            List<String> columns = columnsOf(db, table);
            // Only columns in both the old and new schema are copied. Old (A, B, C) and new (A, C,
            // D) copy A and C; D takes its default.
            columns.retainAll(columnsOf(db, table + "_TEMP"));
            // With no shared column, no rows come back.
            if (!columns.isEmpty()) {
                String names = "\"" + TextUtils.join("\",\"", columns) + "\"";
                db.execSQL("INSERT INTO \"" + table + "\" (" + names + ") SELECT " + names
                        + " FROM \"" + table + "_TEMP\"");
            }
            db.execSQL("DROP TABLE \"" + table + "_TEMP\"");
        }
    }

    /** The table's column names, or null when it does not exist. */
    private static List<String> columnsOf(Database db, String table) {
        // LIMIT 0 reads the column names with no rows; any failure, such as a missing table,
        // counts as no table.
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } catch (Exception e) {
            return null;
        }
    }
}
