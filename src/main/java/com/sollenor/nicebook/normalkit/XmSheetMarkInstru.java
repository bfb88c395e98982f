/*
 * Manages stored sheet rows in xmSheetDao, bookmarks in wordMarkDao and saved chapter lists in
 * wordConsoleDao, all through the greenDAO session from XmBaseData. Sheets are added, pinned,
 * removed and listed with pinned sheets first, and bookmarks are listed per book in chapter order.
 * The two sheetReplace overloads merge fresh data into the stored row. When the chapter count
 * shrinks, they also clear that sheet's stored chapters on a background thread.
 */
package com.sollenor.nicebook.normalkit;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.sollenor.nicebook.bookengine.TimeInstru;
import com.sollenor.nicebook.bookengine.XmWordSeri;
import com.sollenor.nicebook.faritem.SheetWordReplace;
import com.sollenor.nicebook.faritem.WordMark;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.gen.WordConsoleDao;
import com.sollenor.nicebook.gen.WordMarkDao;
import com.sollenor.nicebook.gen.XmSheetDao;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class XmSheetMarkInstru{
	public static boolean checkSheetIn(XmSheet xmSheet) {

		// The caller's object is only used for its id; the stored row decides, and a sheet counts
		// as pinned only when its time_top is non-empty.
		if (xmSheet != null && xmSheet._id != null) {
			XmSheetDao xmSheetDao = XmBaseData.getDaoSession().xmSheetDao;
			xmSheet = xmSheetDao.queryBuilder()
					.where(XmSheetDao.Properties._id.eq(xmSheet._id))
					.build().unique();
			if(xmSheet == null){
				return false;
			}else {
				return !TextUtils.isEmpty(xmSheet.time_top);
			}
		}
        return false;
	}

    public static XmSheet findAllSheetMark(String sheetId){
        // Returns null when no row has this id.
        XmSheetDao xmSheetDao = XmBaseData.getDaoSession().xmSheetDao;
        return xmSheetDao.queryBuilder()
                .where(XmSheetDao.Properties._id.eq(sheetId))
                .build().unique();
    }

	public static boolean findSheetInHome(String sheetId){
		// An empty or null id returns false without a query.
		if(TextUtils.isEmpty(sheetId)){
			return false;
		}
		XmSheetDao xmSheetDao = XmBaseData.getDaoSession().xmSheetDao;
		XmSheet xmSheet = xmSheetDao.queryBuilder()
				.where(XmSheetDao.Properties._id.eq(sheetId))
				.build().unique();

		return xmSheet != null;
	}


    public static List<WordMark> findSheetMark(String bookName) {
        WordMarkDao markDao = XmBaseData.getDaoSession().wordMarkDao;
        return markDao.queryBuilder().where(WordMarkDao.Properties.BookName.eq(bookName))
                .orderAsc(WordMarkDao.Properties.ChapterIndex)
                .build().list();
    }

	public static int lenForSheets() {
		XmSheetDao xmSheetDao = XmBaseData.getDaoSession().xmSheetDao;
		// Loads every row just to count them.
		return xmSheetDao.queryBuilder().list().size();
	}

    public static List<XmSheet> loadHoleSheetInLocal() {
        XmSheetDao xmSheetDao = XmBaseData.getDaoSession().xmSheetDao;
        // The comparator sort below replaces this query order. Collections.sort is stable, so ties
        // keep the Time_top descending order.
        List<XmSheet> sheets = xmSheetDao.queryBuilder()
                .orderDesc(XmSheetDao.Properties.Time_top)
                .list();
		Collections.sort(sheets, new SheetCompartor());
        return sheets;
    }

    public static void makeSheetInHome(XmSheet xmSheet) {
        if (xmSheet != null) {
            XmSheetDao xmSheetDao = XmBaseData.getDaoSession().xmSheetDao;
            // insertOrReplace overwrites an existing row with the same key, so adding a sheet
            // twice leaves one row.
            xmSheetDao.insertOrReplace(xmSheet);
        }
    }


    public static void moveHoleWord(String sheetId) {
        // Deletes the rows directly in the database without detaching cached entities, so entities
        // already loaded in the session may still hold the deleted data.
        XmBaseData.getDaoSession().wordConsoleDao.queryBuilder()
                .where(WordConsoleDao.Properties.Id.eq(sheetId)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public static void moveIt(XmSheet xmSheetMove) {
        if (xmSheetMove != null) {
            XmSheetDao xmSheetDao = XmBaseData.getDaoSession().xmSheetDao;
            xmSheetDao.delete(xmSheetMove);
        }
    }

    public static void removeHoleSheetMark() {
        WordMarkDao markDao = XmBaseData.getDaoSession().wordMarkDao;
        markDao.deleteAll();
    }

    /**
     * Deletes the sheet's saved chapter list.
     */
    public static void removeSheetCha(String sheetId) {
        XmBaseData.getDaoSession().wordConsoleDao.queryBuilder()
                .where(WordConsoleDao.Properties.Id.eq(sheetId)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public static void sheetMarkAppend(WordMark mark) {
        WordMarkDao markDao = XmBaseData.getDaoSession().wordMarkDao;
        markDao.insertOrReplace(mark);
    }

    public static void sheetMarkMove(WordMark mark) {
        WordMarkDao markDao = XmBaseData.getDaoSession().wordMarkDao;
        markDao.delete(mark);
    }

    public static void sheetReplace(SheetWordReplace sheetWordReplace) {
		if(sheetWordReplace != null && !TextUtils.isEmpty(sheetWordReplace._id)){
			XmSheet xmSheet = XmBaseData.getDaoSession().xmSheetDao.queryBuilder()
					.where(XmSheetDao.Properties._id.eq(sheetWordReplace._id))
					.build().unique();
			if(xmSheet == null){
				return;
			}
			xmSheet.chapterLast = sheetWordReplace.chapterLast;
			// The update flag is set when TimeInstru.checkDayReplace reports true for the stored
			// and incoming updateTime.
			if(TimeInstru.checkDayReplace(xmSheet.updateTime, sheetWordReplace.updateTime)){
				xmSheet.bookHasUpdate = true;
			}
			if(TimeInstru.checkDayReplace(xmSheet.firstTime, sheetWordReplace.firstTime)){
				// realSize falls back to chapterNum when it is 0. If that count exceeds the
				// incoming count, the reading position is reset to chapter 0.
				int realSize = xmSheet.realSize != 0 ? xmSheet.realSize : xmSheet.chapterNum;
				if(realSize > sheetWordReplace.chapterNum){
					xmSheet.setCurrChar(0);
				}
				xmSheet.clearCacheFlag = true;
			}
			// This is compared before chapterNum is overwritten below, so the old count is used.
			// For example, realSize 0, chapterNum 120 and incoming 100 give 120 > 100, which
			// triggers the clear.
			int realSize = xmSheet.realSize != 0 ? xmSheet.realSize : xmSheet.chapterNum;
			if(realSize > sheetWordReplace.chapterNum){
				// clears the stored chapters of this sheet in the background
				AsyncTask.execute(() -> { XmWordSeri.removeWordOfHole(xmSheet._id); moveHoleWord(xmSheet._id); });
			}
			// Empty incoming times keep the stored ones, so a partial update does not erase them.
			if(!TextUtils.isEmpty(sheetWordReplace.updateTime)){
				xmSheet.updateTime = sheetWordReplace.updateTime;
			}
			if(!TextUtils.isEmpty(sheetWordReplace.firstTime)){
				xmSheet.firstTime = sheetWordReplace.firstTime;
			}
			xmSheet.chapterNum = sheetWordReplace.chapterNum;
			// Persists the merged stored row, not the incoming object.
			XmBaseData.getDaoSession().xmSheetDao.insertOrReplace(xmSheet);
		}
	}

	public static void topSheet(XmSheet xmSheet, boolean top) {
		if (xmSheet != null && !TextUtils.isEmpty(xmSheet._id)) {
			XmSheetDao xmSheetDao = XmBaseData.getDaoSession().xmSheetDao;
			XmSheet each = xmSheetDao.queryBuilder().where(XmSheetDao.Properties._id.eq(xmSheet._id))
					.build().unique();
			if(each == null){
				return;
			}
			// An empty time_top unpins the sheet. A pinned sheet gets the formatted string from
			// TimeInstru, which the comparator then orders as text.
			String topTime = "";
			if (top) {
				topTime = TimeInstru.formatSimple(TimeInstru.DATE_TIME);
			}
			each.time_top= topTime;
			xmSheetDao.insertOrReplace(each);
		}
	}

    public static void sheetReplace(XmSheet sheet) {
		if(sheet != null && !TextUtils.isEmpty(sheet._id)){
			XmSheet xmSheet = XmBaseData.getDaoSession().xmSheetDao.queryBuilder()
					.where(XmSheetDao.Properties._id.eq(sheet._id))
					.build().unique();
			if(xmSheet == null){
				return;
			}
			xmSheet.chapterLast = sheet.chapterLast;
			if(TimeInstru.checkDayReplace(xmSheet.updateTime, sheet.updateTime)){
				// Unlike the other overload, the flags and the reset position are also written
				// back onto the caller's sheet, so its in-memory copy matches the saved row.
				sheet.bookHasUpdate = true;
				xmSheet.bookHasUpdate = true;
			}
			if(TimeInstru.checkDayReplace(xmSheet.firstTime, sheet.firstTime)){
				int realSize = xmSheet.realSize != 0 ? xmSheet.realSize : xmSheet.chapterNum;
				if(realSize > sheet.chapterNum){
					xmSheet.setCurrChar(0);
					sheet.setCurrChar(0);
				}
				xmSheet.clearCacheFlag = true;
				sheet.clearCacheFlag = true;
			}
			int realSize = xmSheet.realSize != 0 ? xmSheet.realSize : xmSheet.chapterNum;
			if(realSize > sheet.chapterNum){
				// clears the stored chapters of this sheet in the background
				AsyncTask.execute(() -> { XmWordSeri.removeWordOfHole(xmSheet._id); moveHoleWord(xmSheet._id); });
			}
			if(!TextUtils.isEmpty(sheet.updateTime)){
				xmSheet.updateTime = sheet.updateTime;
			}
			if(!TextUtils.isEmpty(sheet.firstTime)){
				xmSheet.firstTime = sheet.firstTime;
			}
			xmSheet.chapterNum = sheet.chapterNum;
			XmBaseData.getDaoSession().xmSheetDao.insertOrReplace(xmSheet);
		}
	}

	public static void removeHoleWordOfSheet(XmSheet xmSheet){
		// Both helpers delete the same chapter rows as moveHoleWord, and both read the id from the
		// sheet passed in.
		moveHoleWord(xmSheet._id);
	}

	public static void clearHoleWordOfSheet(XmSheet xmSheet){
		moveHoleWord(xmSheet._id);
	}

    public static class SheetCompartor implements Comparator<XmSheet> {

        @Override
        public int compare(XmSheet sheet1, XmSheet sheet2) {
            String time1, time2;
            // Pinned sheets always sort before unpinned ones. Within each group the operands are
            // swapped so larger strings come first. With readTime "a" for sheet1 and "b" for
            // sheet2, "b".compareTo("a") is positive, so sheet1 sorts after sheet2.
            if(TextUtils.isEmpty(sheet1.time_top) && TextUtils.isEmpty(sheet2.time_top)){
                time1 = sheet2.readTime;
                time2 = sheet1.readTime;
            }else if(!TextUtils.isEmpty(sheet1.time_top) && !TextUtils.isEmpty(sheet2.time_top)){
                time1 = sheet2.time_top;
                time2 = sheet1.time_top;
            }else {
				if(!TextUtils.isEmpty(sheet1.time_top)){
					return -1;
				}
				return 1;
            }
            return time1.compareTo(time2);
        }
    }

}
