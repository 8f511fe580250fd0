/*
 * Defines DisplayMode, a mutable value type holding a mode id, width, height and refresh rate that
 * can travel through an Android Parcel. Equality and hashing use all four fields, and the parcel
 * constructor reads them in the same order that writeToParcel writes them.
 */
package app.display;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holder of the parcelable display mode type.
 */
public class DisplayModes {

  public static class DisplayMode implements Parcelable {
    public int modeId;
    public int width;
    public int height;
    public float refreshRate;

    /**
     * Constructor
     */
    public DisplayMode(int i, int w, int h, float r) {
      modeId = i;
      width = w;
      height = h;
      refreshRate = r;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true; // (compares var addresses == memory addresses)
      }
      if (o == null) {
        return false;
      }
      if (DisplayMode.class != o.getClass()) {
        return false;
      }
      DisplayMode other = (DisplayMode) o;
      if (modeId != other.modeId) {
        return false;
      }
      if (height != other.height) {
        return false;
      }
      if (width != other.width) {
        return false;
      }
      // Comparing bit patterns instead of using != makes NaN equal to itself and tells 0.0f from
      // -0.0f, which keeps equals consistent with hashCode.
      if (Float.floatToIntBits(refreshRate) != Float.floatToIntBits(other.refreshRate)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      final int prime = 31;
      int result = 1;
      // Fields are folded in the same order that equals compares them; e.g. modeId 1, height 1080
      // and width 1920 give 32, then 2072, then 66152, then 2050712 plus the float's bits, with
      // int overflow wrapping.
      result = prime * result + modeId;
      result = prime * result + height;
      result = prime * result + width;
      result = prime * result + Float.floatToIntBits(refreshRate);
      return result;
    }

    @Override
    public String toString() {
      return new StringBuilder("Mode [mModeId=").append(modeId).append(", mHeight=").append(height).append(", mWidth=").append(width).append(", mRefreshRate=")
          .append(refreshRate).append("]").toString();
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      out.writeInt(modeId);
      out.writeInt(width);
      out.writeInt(height);
      out.writeFloat(refreshRate);
    }

    public static final Parcelable.Creator<DisplayMode> CREATOR = new Parcelable.Creator<DisplayMode>() {
      public DisplayMode createFromParcel(Parcel in) {
        return new DisplayMode(in);
      }

      public DisplayMode[] newArray(int size) {
        return new DisplayMode[size];
      }
    };

    /**
     * Reads the fields in the order writeToParcel wrote them (id, width, height, rate), so
     * reordering either side would corrupt the decoded modes.
     */
    private DisplayMode(Parcel in) {
      modeId = in.readInt();
      width = in.readInt();
      height = in.readInt();
      refreshRate = in.readFloat();
    }

  }

}
