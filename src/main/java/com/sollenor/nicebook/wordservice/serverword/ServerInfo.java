/*
 * Describes one downloadable item, with its description, artist, URL, length and destination path,
 * plus its checked state, download state and percent. It can be passed between Android components
 * as a Parcelable. WordLoader reads its URL and path and overwrites id with the download task id.
 */
package com.sollenor.nicebook.wordservice.serverword;

import android.os.Parcel;
import android.os.Parcelable;

public class ServerInfo implements Parcelable {


    /**
     * WordLoader.obtainWordLoad overwrites this with FileDownloadUtils.generateId(url, desPath),
     * so it matches the downloader's task for this URL and path.
     */
    public int id = 0;

    public String xmServerDataDesc;
    public String xmServerDataArtist;
    public String xmServerDataUrl;
    public String xmServerDataLen;
    public int xmServerDataLoc;

    public String desPath;
    public boolean isChecked;
    public boolean isDownload;
    public int percent;

    public ServerInfo() {
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misaligns every later field.
     */
    public ServerInfo(Parcel in) {
        id = in.readInt();
        desPath = in.readString();
        xmServerDataDesc = in.readString();
        xmServerDataArtist = in.readString();
        xmServerDataUrl = in.readString();
        xmServerDataLen = in.readString();
        percent = in.readInt();
        // Booleans travel as one byte each, 1 for true and 0 for false.
        isChecked = in.readByte() != 0;
        isDownload = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(desPath);
        dest.writeString(xmServerDataDesc);
        dest.writeString(xmServerDataArtist);
        dest.writeString(xmServerDataUrl);
        dest.writeString(xmServerDataLen);
        dest.writeInt(percent);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (isDownload ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ServerInfo> CREATOR = new Creator<ServerInfo>() {
        @Override
        public ServerInfo createFromParcel(Parcel in) {
            return new ServerInfo(in);
        }

        @Override
        public ServerInfo[] newArray(int size) {
            return new ServerInfo[size];
        }
    };
}
