/*
 * Makes a download request portable through a Parcel and tracks its progress as saved chapters
 * against the total to save. The Parcel constructor and writeToParcel move the same nine fields in
 * the same order, and CREATOR lets the platform rebuild instances from that stream. Progress grows
 * by one chapter per successCountAdd call and is read back through getSuccess and getTotal. equals
 * and hashCode rest on the same three fields, so requests behave consistently as set or map keys.
 */
package com.sollenor.nicebook.wordservice.serverword;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * One offline-download request: the book, the chapter range start..end (counted from 1, inclusive)
 * and the progress. Two requests are equal when book and range are the same.
 */
public class WordServer implements Parcelable {

    private String name;
    private String bookId;
    private String cover;
    private int start;
    private int end;
    private long date;
    private int saveCount;
    private int success;
    /**
     * A new request starts with right set to true; a request rebuilt from a Parcel takes the
     * written byte instead.
     */
    private boolean right = true;

    public WordServer() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other shifts every later field onto the wrong member.
     */
    public WordServer(Parcel in) {
        name = in.readString();
        bookId = in.readString();
        cover = in.readString();
        start = in.readInt();
        end = in.readInt();
        date = in.readLong();
        saveCount = in.readInt();
        success = in.readInt();
        // The boolean travels as a byte written as 1 or 0, so any nonzero byte reads back as true.
        right = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(bookId);
        dest.writeString(cover);
        dest.writeInt(start);
        dest.writeInt(end);
        dest.writeLong(date);
        dest.writeInt(saveCount);
        dest.writeInt(success);
        dest.writeByte((byte) (right ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable rebuilds instances through this static CREATOR field; newArray only allocates an
     * empty array.
     */
    public static final Creator<WordServer> CREATOR = new Creator<WordServer>() {
        @Override
        public WordServer createFromParcel(Parcel in) {
            return new WordServer(in);
        }

        @Override
        public WordServer[] newArray(int size) {
            return new WordServer[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBookId() {
        return bookId;
    }

    /**
     * Sets bookId, one of the three values that equals and hashCode compare.
     */
    public void setId(String bookId) {
        this.bookId = bookId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setDate(long date) {
        this.date = date;
    }

    /**
     * The number of chapters this request has to save.
     */
    public void setSaveCount(int saveCount) {
        this.saveCount = saveCount;
    }

    /**
     * Returns saveCount as set by setSaveCount; together with getSuccess it gives the progress,
     * for example 3 of 10 chapters saved.
     */
    public int getTotal() {
        return saveCount;
    }

    public void successCountAdd() {
        success++;
    }

    public int getSuccess() {
        return success;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WordServer)) return false;
        WordServer other = (WordServer) o;
        // TextUtils.equals counts two null ids as equal, so two requests without a book id but
        // with the same range are equal; name, cover, date and the counts play no part.
        return start == other.start && end == other.end && TextUtils.equals(bookId, other.bookId);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal requests hash alike; for example, a null bookId
        // with start 1 and end 10 gives 0 + 31 + 10 = 41, and larger values simply wrap on int
        // overflow.
        return (bookId == null ? 0 : bookId.hashCode()) * 31 * 31 + start * 31 + end;
    }
}
