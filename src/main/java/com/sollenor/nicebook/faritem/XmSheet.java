/*
 * Mutable record that can be written into an Android Parcel and rebuilt from one. Values are set
 * directly through the public fields, through the accessors, or all at once through the
 * 35-argument constructor. writeToParcel flattens 36 fields into a fixed sequence, and
 * CREATOR.createFromParcel hands the Parcel to the Parcel constructor, which reads them back in
 * that same sequence. The two sides must change together: adding, dropping or reordering one write
 * without the matching read shifts every later value and misreads the rest of the object.
 */
package com.sollenor.nicebook.faritem;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class XmSheet implements Parcelable {

    /**
     * The only field left out of both the parcel sequence and the full constructor, so an instance
     * rebuilt from a Parcel always has role null.
     */
    public Object role;

    public String _id;
    public String xsAuthor;//作者

    public String xsName;

    public String xsIntro;

    public boolean ok;

    /**
     * time_top, readTime, updateTime and firstTime start as empty strings, but writeString and
     * readString carry null unchanged, so a null assigned before parcelling comes back as null,
     * not as an empty string.
     */
    public String time_top = "";

    public boolean check = false;

    public String xsCover;

    public String readTime = "";

    /**
     * Parcelled with writeLong directly after readTime; this class enforces no unit or range on
     * it.
     */
    public long readMills;

    public String updateTime = "";

    public String firstTime = "";

    public String majCate;//栏目一

    public String subCate;//栏目二

    public int is_finish;

    /**
     * A float here, while ChowkSheet and GoryData keep their score as a double, so copying from
     * those needs an explicit cast; writeFloat and readFloat round-trip the float value exactly.
     */
    public float xsScore;

    public int words = 0;

    public int playView;

    public String chapterLast;

    public int chapterNum;

    /**
     * The full constructor has no parameter for this list, so it stays null there unless assigned
     * afterwards.
     */
    public List<String> xsTag;

    public int sex;

    public int readChapter;

    /*码页设置*/
    public int currChar = 0;

    /**
     * currChar and currPage start at 0 on the no-arg path; the Parcel constructor overwrites both
     * with the ints that were written.
     */
    public int currPage = 0;

    public String currChaName;

    public boolean bookHasUpdate;

    public boolean readed;

    public int realSize;

    public boolean clearCacheFlag;

    /**
     * chapterUrl and charset are private, unlike most fields, so they are reached only through
     * their accessors, the full constructor and the parcel, where both follow sex as strings.
     */
    private String chapterUrl;

    private String charset;

    /**
     * These three flags are parcelled as single bytes near the end of the sequence; their
     * accessors use the getIs and setIs prefixes.
     */
    public boolean isBaseSheet;
    public boolean isBookNative;
    public boolean isBookTxt;

    /**
     * Private long reached through its accessors or the constructors; it is parcelled with
     * writeLong between isBookTxt and isBaseSheet.
     */
    private long updateTimeLocal;



    /**
     * The accessors from here on only read or assign their field; because most of these fields are
     * also public, calling a setter and assigning directly have the same effect.
     */
    public boolean getIsBaseSheet() {
        return isBaseSheet;
    }

    public void setIsBaseSheet(boolean isBaseSheet) {
        this.isBaseSheet = isBaseSheet;
    }

    public boolean getIsBookNative() {
        return isBookNative;
    }

    public void setIsBookNative(boolean isBookNative) {
        this.isBookNative = isBookNative;
    }

    public boolean getIsBookTxt() {
        return isBookTxt;
    }

    public void setIsBookTxt(boolean isBookTxt) {
        this.isBookTxt = isBookTxt;
    }

    public long getUpdateTimeLocal() {
        return updateTimeLocal;
    }

    public void setUpdateTimeLocal(long updateTimeLocal) {
        this.updateTimeLocal = updateTimeLocal;
    }

    public String getTime_top() {
        return time_top;
    }

    public void setTime_top(String time_top) {
        this.time_top = time_top;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getRealSize() {
        return realSize;
    }

    public void setRealSize(int realSize) {
        this.realSize = realSize;
    }

    public boolean getClearCacheFlag() {
        return clearCacheFlag;
    }

    public void setClearCacheFlag(boolean clearCacheFlag) {
        this.clearCacheFlag = clearCacheFlag;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public long getReadMills() {
        return readMills;
    }

    public void setReadMills(long readMills) {
        this.readMills = readMills;
    }

    public boolean getBookHasUpdate() {
        return bookHasUpdate;
    }

    public void setBookHasUpdate(boolean bookHasUpdate) {
        this.bookHasUpdate = bookHasUpdate;
    }

    public boolean getReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    public String getXsName() {
        return xsName;
    }

    public void setXsName(String xsName) {
        this.xsName = xsName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getXsAuthor() {
        return xsAuthor;
    }

    public void setXsAuthor(String xsAuthor) {
        this.xsAuthor = xsAuthor;
    }

    public String getXsIntro() {
        return xsIntro;
    }

    public void setXsIntro(String xsIntro) {
        this.xsIntro = xsIntro;
    }

    public boolean getOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public String getXsCover() {
        return xsCover;
    }

    public void setXsCover(String xsCover) {
        this.xsCover = xsCover;
    }

    public String getMajCate() {
        return majCate;
    }

    public void setMajCate(String majCate) {
        this.majCate = majCate;
    }

    public String getSubCate() {
        return subCate;
    }

    public void setSubCate(String subCate) {
        this.subCate = subCate;
    }

    public int getIs_finish() {
        return is_finish;
    }

    public void setIs_finish(int is_finish) {
        this.is_finish = is_finish;
    }

    public float getXsScore() {
        return xsScore;
    }

    public void setXsScore(float xsScore) {
        this.xsScore = xsScore;
    }

    public int getWords() {
        return words;
    }

    public void setWords(int words) {
        this.words = words;
    }

    public int getPlayView() {
        return playView;
    }

    public void setPlayView(int playView) {
        this.playView = playView;
    }

    public String getChapterLast() {
        return chapterLast;
    }

    public void setChapterLast(String chapterLast) {
        this.chapterLast = chapterLast;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getReadChapter() {
        return readChapter;
    }

    public void setReadChapter(int readChapter) {
        this.readChapter = readChapter;
    }

    public int getCurrChar() {
        return currChar;
    }

    public void setCurrChar(int currChar) {
        this.currChar = currChar;
    }

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public String getCurrChaName() {
        return currChaName;
    }

    public void setCurrChaName(String currChaName) {
        this.currChaName = currChaName;
    }

    public String getChapterUrl() {
        return chapterUrl;
    }

    public void setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    /**
     * Leaves every field at its declared initialiser: the four strings given an empty default stay
     * empty, and the others stay null, zero or false.
     */
    public XmSheet() {

    }

    /**
     * Arguments are positional and many neighbours share a type, such as subCate before majCate,
     * or words, readChapter, currChar and currPage, so swapped arguments still compile. The order
     * follows the parcel sequence, except that xsTag is absent.
     */
    public XmSheet(String _id, boolean ok, String xsIntro, String time_top, boolean check,
                   String xsName, String xsAuthor, String xsCover,String readTime, long readMills,
                   String updateTime, String firstTime, int words, int readChapter,
                   int currChar, int currPage, String currChaName, boolean bookHasUpdate,
                   boolean readed, int realSize, int chapterNum, boolean clearCacheFlag,
                   String subCate, String majCate, int is_finish, float xsScore, int playView,
                   String chapterLast, int sex, String chapterUrl, String charset,
                   boolean isBookNative, boolean isBookTxt, long updateTimeLocal, boolean isBaseSheet
                   ) {
        // Each argument goes straight into its field with no checks, so null strings and negative
        // counts are stored as given.
        this._id = _id;
        this.ok = ok;
        this.xsIntro = xsIntro;
        this.time_top = time_top;
        this.check = check;
        this.xsName = xsName;
        this.xsAuthor = xsAuthor;
        this.xsCover = xsCover;
        this.readTime = readTime;
        this.readMills = readMills;
        this.updateTime = updateTime;
        this.firstTime = firstTime;
        this.words = words;
        this.readChapter = readChapter;
        this.currChar = currChar;
        this.currPage = currPage;
        this.currChaName = currChaName;
        this.bookHasUpdate = bookHasUpdate;
        this.readed = readed;
        this.realSize = realSize;
        this.chapterNum = chapterNum;
        this.clearCacheFlag = clearCacheFlag;
        this.subCate = subCate;
        this.majCate = majCate;
        this.is_finish = is_finish;
        this.xsScore = xsScore;
        this.playView = playView;
        this.chapterLast = chapterLast;
        this.sex = sex;
        this.chapterUrl = chapterUrl;
        this.charset = charset;

        this.isBookNative = isBookNative;
        this.isBookTxt = isBookTxt;

        this.updateTimeLocal = updateTimeLocal;
        this.isBaseSheet = isBaseSheet;
    }

    /**
     * Reads the 36 values in exactly the order and types that writeToParcel writes them. For
     * example, writeToParcel emits _id as a string and then ok as a byte; reading ok first would
     * take the wrong data as the flag and shift every later read.
     */
    public XmSheet(Parcel in) {
        _id = in.readString();
        // Each boolean is decoded by comparing its byte with zero, which matches the 1 or 0 that
        // is written: ok true is written as 1, and 1 != 0 gives true.
        ok = in.readByte() != 0;
        xsIntro = in.readString();
        time_top = in.readString();
        check = in.readByte() != 0;
        xsName = in.readString();
        xsAuthor = in.readString();
        xsCover = in.readString();
        readTime = in.readString();
        readMills = in.readLong();
        updateTime = in.readString();
        firstTime = in.readString();
        words = in.readInt();
        readChapter = in.readInt();
        currChar = in.readInt();
        currPage = in.readInt();
        currChaName = in.readString();
        bookHasUpdate = in.readByte() != 0;
        readed = in.readByte() != 0;
        realSize = in.readInt();
        chapterNum = in.readInt();
        clearCacheFlag = in.readByte() != 0;
        subCate = in.readString();
        majCate = in.readString();
        is_finish = in.readInt();
        xsScore = in.readFloat();
        playView = in.readInt();
        chapterLast = in.readString();
        // The only list in the sequence, so its slot between chapterLast and sex must match the
        // writeStringList call on the writing side.
        xsTag = in.createStringArrayList();
        sex = in.readInt();
        chapterUrl = in.readString();
        charset = in.readString();
        isBookNative = in.readByte() != 0;
        isBookTxt = in.readByte() != 0;
        updateTimeLocal = in.readLong();
        isBaseSheet = in.readByte() != 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them; flags is not consulted,
     * and role is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeByte((byte) (ok ? 1 : 0));
        dest.writeString(xsIntro);
        dest.writeString(time_top);
        dest.writeByte((byte) (check ? 1 : 0));
        dest.writeString(xsName);
        dest.writeString(xsAuthor);
        dest.writeString(xsCover);
        dest.writeString(readTime);
        dest.writeLong(readMills);
        dest.writeString(updateTime);
        dest.writeString(firstTime);
        dest.writeInt(words);
        dest.writeInt(readChapter);
        dest.writeInt(currChar);
        dest.writeInt(currPage);
        dest.writeString(currChaName);
        dest.writeByte((byte) (bookHasUpdate ? 1 : 0));
        dest.writeByte((byte) (readed ? 1 : 0));
        dest.writeInt(realSize);
        dest.writeInt(chapterNum);
        dest.writeByte((byte) (clearCacheFlag ? 1 : 0));
        dest.writeString(subCate);
        dest.writeString(majCate);
        dest.writeInt(is_finish);
        dest.writeFloat(xsScore);
        dest.writeInt(playView);
        dest.writeString(chapterLast);
        // Writes a length followed by the strings, or a null marker when xsTag is null;
        // createStringArrayList turns that marker back into null and otherwise builds a new
        // ArrayList.
        dest.writeStringList(xsTag);
        dest.writeInt(sex);
        dest.writeString(chapterUrl);
        dest.writeString(charset);
        dest.writeByte((byte) (isBookNative ? 1 : 0));
        dest.writeByte((byte) (isBookTxt ? 1 : 0));
        dest.writeLong(updateTimeLocal);
        dest.writeByte((byte) (isBaseSheet ? 1 : 0));
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the case the
     * CONTENTS_FILE_DESCRIPTOR bit exists for.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds a Parcelable's factory through this public static field named CREATOR, so
     * renaming or removing it breaks the rebuilding of XmSheet from a Parcel.
     */
    public static final Creator<XmSheet> CREATOR = new Creator<XmSheet>() {
        @Override
        public XmSheet createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes the values in writeToParcel's
            // order.
            return new XmSheet(in);
        }

        @Override
        public XmSheet[] newArray(int size) {
            // Allocates an array of the requested size whose slots all start null.
            return new XmSheet[size];
        }
    };
}
