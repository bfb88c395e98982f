/*
 * Stores chapter text as files and deletes them again. Each chapter is one file under
 * PathInstru.AUDIO_REAL, in a folder named by the cleaned source id, with a name made of a
 * zero-padded index, the cleaned title and a "data6" ending. Saving, existence checks and reading
 * all build that same path, so a chapter written by seriTheWords is found by checkWordExist and
 * getSdCardWords. Saved chapter records come from the database, and writing and folder removal are
 * synchronized on the class.
 */
package com.sollenor.nicebook.bookengine;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.sollenor.nicebook.bookparts.WordConsole;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.gen.WordConsoleDao;
import com.sollenor.nicebook.normalkit.XmBaseData;
import com.sollenor.nicebook.wordservice.serverword.WordBean;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XmWordSeri {

    private final static Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Deletes the folder depth-first: files and subfolders go first, the walk stops at the first
     * failure, and the folder itself is deleted last because only an empty folder can be removed.
     * A missing path or a plain file gives false.
     */
    private static boolean docParentRemove(String parent) {
        if (!parent.endsWith(File.separator)) {
            parent = parent + File.separator;
        }

        File dir = new File(parent);
        if (!dir.exists() || !dir.isDirectory())
            return false;

        boolean success = true;

        File files[] = dir.listFiles();
        for (File file : files) {
            if (file.isFile()) {
                success = deleteFile(file.getAbsolutePath());
                if (!success)
                    break;
            } else if (file.isDirectory()) {
                success = docParentRemove(file.getAbsolutePath());
                if (!success)
                    break;
            }
        }

        if (!success)
            return false;

        // Is Successed ?
        if (dir.delete()) {
            return true;
        } else {
            return false;
        }
    }

    public static List<WordConsole> getSavedWords(String srcId) {
        // A null or empty id returns null rather than an empty list; otherwise the records whose
        // Id equals srcId come back in ascending Index order.
        if (TextUtils.isEmpty(srcId)) {
            return null;
        }
        return XmBaseData.getDaoSession().wordConsoleDao.queryBuilder()
                .where(WordConsoleDao.Properties.Id.eq(srcId)).orderAsc(WordConsoleDao.Properties.Index).build()
                .list();
    }

    private static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists() || !file.isFile())
            return false;

        return file.delete();
    }

    public static boolean checkWordExist(WordConsole wordConsole) {
        // The id is cleaned as saving cleans it, so the file is looked for where it was written.
        final String existFile = PathInstru.AUDIO_REAL + makeTitleLegal(getId(wordConsole.getId())) + File.separator
                + getByIndex(wordConsole.getIndex(), wordConsole.getDurChapterName()) + "data6";

        File file = new File(existFile);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkWordExist(WordBean wordBean) {

        // Any exception while building the path, such as a null title reaching the matcher, gives
        // false.
        try {
            final String existFile = PathInstru.AUDIO_REAL + makeTitleLegal(getId(wordBean.getId())) + File.separator
                    + getByIndex(wordBean.getCurrent(), wordBean.getNowTitle()) + "data6";

            File file = new File(existFile);
            if (file.exists()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static File createOrSaveFile(String id, int index, String chapterName) {
        final String saveName = PathInstru.AUDIO_REAL + makeTitleLegal(id) + File.separator + getByIndex(index, chapterName)
                + "data6";

        // The full path goes to PathInstru.postOnePath, and seriTheWords writes the chapter into
        // the File it returns.
        return PathInstru.postOnePath(saveName);
    }

    @SuppressLint("DefaultLocale")
    public static String getByIndex(int index, String title) {
        // Index 7 with the title "Ch. 1: Start?" gives "00007-Ch 1 Start"; the five-digit padding
        // keeps names in index order only up to 99999.
        return String.format("%05d-%s", index, makeTitleLegal(title));
    }

    private static byte[] getByStream(File file) {
        ByteArrayOutputStream bos;
        try {
            FileInputStream fis = new FileInputStream(file);
            bos = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            return bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getId(String id) {
        return id;
    }

    public static String getSdCardWords(WordConsole chapter) {

        final String chapterFile = PathInstru.AUDIO_REAL + makeTitleLegal(getId(chapter.getId())) + File.separator
                + getByIndex(chapter.getIndex(), chapter.getDurChapterName()) + "data6";

        File file = new File(chapterFile);
        // A missing chapter file returns null; the text that is returned includes the title line
        // and blank line that seriTheWords writes before the content.
        if (!file.exists())
            return null;

        byte words[] = getByStream(file);
        return new String(words, UTF_8);
    }

    private static String makeTitleLegal(String title) {
        // The characters are removed rather than replaced, so titles such as "a/b" and "ab" end up
        // with the same file name.
        final String regEx = "[\\\\/:*?\"<>|.]";
        final Pattern pattern = Pattern.compile(regEx);

        Matcher matcher = pattern.matcher(title);
        return matcher.replaceAll("");
    }

    public synchronized static boolean removeWordOfHole(String srcId) {
        if (srcId == null)
            return false;

        return docParentRemove(PathInstru.AUDIO_REAL + makeTitleLegal(srcId));
    }

    public static void replaceTheTimeOfSheet(XmSheet xmSheet) {
        // readTime is the current time as yyyy-MM-dd HH:mm:ss text and readMills is the same
        // moment in milliseconds, read from the clock separately.
        xmSheet.readTime = TimeInstru.formatSimple(TimeInstru.DATE_TIME);
        xmSheet.readMills = System.currentTimeMillis();
    }

    public synchronized static boolean seriTheWords(String id, int index, String chapterName, String content) {

        // A null content writes nothing and returns false; empty content still produces a file
        // holding the title.
        if (content == null)
            return false;

        File chapterFile = createOrSaveFile(id, index, chapterName);

        // FileWriter replaces any existing file, so saving a chapter again overwrites it; the file
        // holds the title, a blank line, the content and a trailing blank line.
        try (BufferedWriter buffer = new BufferedWriter(new FileWriter(chapterFile))) {
            buffer.write(chapterName + "\n\n");

            buffer.write(content);
            buffer.write("\n\n");
            buffer.flush();

            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

}
