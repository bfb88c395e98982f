/*
 * Builds the per-session DAOs from the configs the master registered. Each config is cloned before
 * its identity scope is set, so sessions never share an entity cache. Each DAO is then built on
 * its copy and registered under its entity class, so generic session calls can find it. The map
 * must hold all five DAO classes, or get returns null and the clone call throws.
 */
package app.db;

import com.sollenor.nicebook.bookparts.WordConsole;
import com.sollenor.nicebook.bookparts.WordVector;
import com.sollenor.nicebook.faritem.WordMark;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.gen.PdfBehaveDao;
import com.sollenor.nicebook.gen.WordConsoleDao;
import com.sollenor.nicebook.gen.WordMarkDao;
import com.sollenor.nicebook.gen.WordVectorDao;
import com.sollenor.nicebook.gen.XmSheetDao;
import com.sollenor.nicebook.sdcardlib.PdfBehave;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public final class BookDaoSession extends AbstractDaoSession {

    public final WordConsoleDao wordConsoleDao;
    public final WordMarkDao wordMarkDao;
    public final XmSheetDao xmSheetDao;
    public final PdfBehaveDao pdfBehaveDao;

    public BookDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's shared config untouched, so the scope type, such as Session
        // from newSession(), applies only to this copy.
        DaoConfig wordConsoleDaoConfig = daoConfigMap.get(WordConsoleDao.class).clone();
        wordConsoleDaoConfig.initIdentityScope(type);

        DaoConfig wordVectorDaoConfig = daoConfigMap.get(WordVectorDao.class).clone();
        wordVectorDaoConfig.initIdentityScope(type);

        DaoConfig wordMarkDaoConfig = daoConfigMap.get(WordMarkDao.class).clone();
        wordMarkDaoConfig.initIdentityScope(type);

        DaoConfig xmSheetDaoConfig = daoConfigMap.get(XmSheetDao.class).clone();
        xmSheetDaoConfig.initIdentityScope(type);

        DaoConfig pdfBehaveDaoConfig = daoConfigMap.get(PdfBehaveDao.class).clone();
        pdfBehaveDaoConfig.initIdentityScope(type);

        wordConsoleDao = new WordConsoleDao(wordConsoleDaoConfig, this);
        // This DAO gets no public field and is reachable only through the entity-class
        // registration below.
        WordVectorDao wordVectorDao = new WordVectorDao(wordVectorDaoConfig, this);
        wordMarkDao = new WordMarkDao(wordMarkDaoConfig, this);
        xmSheetDao = new XmSheetDao(xmSheetDaoConfig, this);
        pdfBehaveDao = new PdfBehaveDao(pdfBehaveDaoConfig, this);

        // Registration maps an entity class to its DAO, which is how session-level insert, load
        // and delete calls pick the right table.
        registerDao(WordConsole.class, wordConsoleDao);
        registerDao(WordVector.class, wordVectorDao);
        registerDao(WordMark.class, wordMarkDao);
        registerDao(XmSheet.class, xmSheetDao);
        registerDao(PdfBehave.class, pdfBehaveDao);
    }

}
