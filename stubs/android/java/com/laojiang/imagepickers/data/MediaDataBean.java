// Stand-in for the image picker library's media item: a picked file, its type (0 image, 1 video) and position.
package com.laojiang.imagepickers.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaDataBean implements Parcelable {

    private int type;
    private String mediaPath;
    private int position;

    public MediaDataBean() {
    }

    protected MediaDataBean(Parcel in) {
        type = in.readInt();
        mediaPath = in.readString();
        position = in.readInt();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(mediaPath);
        dest.writeInt(position);
    }

    public static final Creator<MediaDataBean> CREATOR = new Creator<MediaDataBean>() {
        @Override
        public MediaDataBean createFromParcel(Parcel in) {
            return new MediaDataBean(in);
        }

        @Override
        public MediaDataBean[] newArray(int size) {
            return new MediaDataBean[size];
        }
    };
}
