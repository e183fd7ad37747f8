/*
 * Holds one download progress snapshot that ProgressResponseBody fills through package-private
 * setters and passes to a ProgressListener. It is Parcelable, and getPercent turns the byte counts
 * into a whole percentage.
 */
package app.download.versionupdate;

import android.os.Parcel;
import android.os.Parcelable;

public class ProgressInfo implements Parcelable {

    private long currentBytes;
    private long contentLength;
    /**
     * eachBytes is the number of bytes read since the previous report, or -1 on the end-of-stream
     * report; intervalTime is the milliseconds since that report.
     */
    private long eachBytes;
    private long intervalTime;

    public ProgressInfo() {
    }

    void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    void setEachBytes(long eachBytes) {
        this.eachBytes = eachBytes;
    }

    void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    @Override
    public String toString() {
        return "ProgressInfo{" +
                " currentBytes=" + currentBytes +
                ", contentLength=" + contentLength +
                ", eachBytes=" + eachBytes +
                ", intervalTime=" + intervalTime +
                ", finish=" + finish +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor, where intervalTime also
        // comes before eachBytes.
        dest.writeLong(this.currentBytes);
        dest.writeLong(this.contentLength);
        dest.writeLong(this.intervalTime);
        dest.writeLong(this.eachBytes);
        dest.writeByte(this.finish ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected ProgressInfo(Parcel in) {
        this.currentBytes = in.readLong();
        this.contentLength = in.readLong();
        this.intervalTime = in.readLong();
        this.eachBytes = in.readLong();
        this.finish = in.readByte() != 0;
    }

    public static final Creator<ProgressInfo> CREATOR = new Creator<ProgressInfo>() {
        @Override
        public ProgressInfo createFromParcel(Parcel source) {
            return new ProgressInfo(source);
        }

        @Override
        public ProgressInfo[] newArray(int size) {
            return new ProgressInfo[size];
        }
    };

    private boolean finish;

    void setFinish(boolean finish) {
        this.finish = finish;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public int getPercent() {
        // Avoids division by zero, and avoids a negative percent when the length is unknown (-1).
        if (getCurrentBytes() <= 0 || getContentLength() <= 0) {
            return 0;
        }
        // Multiplying first keeps precision: 512 of 2048 bytes gives 51200 / 2048 = 25, and 1999
        // of 2000 truncates to 99.
        return (int) (100 * getCurrentBytes() / getContentLength());
    }

    public long getContentLength() {
        return contentLength;
    }
}
