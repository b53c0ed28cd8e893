/*
 * Holds info text, service text, an image count and a list of ImgPictInfo entries. The fields are
 * final, but the list is stored and returned by reference, so anyone holding it can change what
 * this object sees. Nothing here checks that mMImgnum matches the list size.
 */
package jp.co.ralmetro.navi;

import java.util.ArrayList;

public final class DetailData {
    final String mMInfo;

    final String mMService;

    final int mMImgnum;

    final ArrayList<ImgPictInfo> mMImgpictinfo;

    public DetailData(String p_MInfo, String p_MService, int p_MImgnum, ArrayList<ImgPictInfo> p_MImgpictinfo) {
        this.mMInfo = p_MInfo;
        this.mMService = p_MService;
        this.mMImgnum = p_MImgnum;
        this.mMImgpictinfo = p_MImgpictinfo;
    }
    public final String getMInfo() {
        return this.mMInfo;
    }
    public final String getMService() {
        return this.mMService;
    }
    public final int getMImgnum() {
        return this.mMImgnum;
    }
    public final ArrayList<ImgPictInfo> getMImgpictinfo() {
        // Returns the stored list itself, not a copy, so changes made by the caller show up in
        // this object.
        return this.mMImgpictinfo;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DetailData{");
        builder.append("mMInfo=");
        builder.append(this.mMInfo);
        builder.append(",");
        builder.append("mMService=");
        builder.append(this.mMService);
        builder.append(",");
        builder.append("mMImgnum=");
        builder.append(this.mMImgnum);
        builder.append(",");
        builder.append("mMImgpictinfo=");
        // ArrayList.toString prints the elements in brackets using each ImgPictInfo's own
        // toString, or "null" when the list is null.
        builder.append(this.mMImgpictinfo);
        builder.append("}");
        return builder.toString();
    }
}
