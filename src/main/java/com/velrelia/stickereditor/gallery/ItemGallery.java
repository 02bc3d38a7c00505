/*
 * Parcelable value holding a uri and a name, so gallery items can be passed through bundles and
 * intents. writeToParcel writes the uri and then the name, and the parcel constructor reads them
 * back in that same order through readUri and readName, so the two must change together.
 */
package com.velrelia.stickereditor.gallery;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class ItemGallery implements Parcelable {
    private final Uri uri;
    private final String name;

    /**
     * Throws NullPointerException if the parcel held a null uri, and readName does the same for a
     * null name.
     */
    private static Uri readUri(Parcel parcel) {
        return Objects.requireNonNull(parcel.readParcelable(Uri.class.getClassLoader()));
    }

    private static String readName(Parcel parcel) {
        return Objects.requireNonNull(parcel.readString());
    }

    public ItemGallery(Parcel parcel) {
        this(readUri(parcel), readName(parcel));
    }

    public final Uri getUri() {
        return this.uri;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ItemGallery)) {
            return false;
        } else {
            ItemGallery other = (ItemGallery)object;
            if (!Objects.equals(this.uri, other.uri)) {
                return false;
            } else {
                return Objects.equals(this.name, other.name);
            }
        }
    }

    /**
     * Combines the two hashes as uri*31 + name, wrapping on int overflow; for hashes 2 and 5 the
     * result is 67.
     */
    public int hashCode() {
        int result = this.uri.hashCode();
        result = result * 31 + this.name.hashCode();
        return result;
    }

    public String toString() {
        return "ItemGallery(uri=" + this.uri + ", name=" + this.name + ')';
    }

    /**
     * With a null parcel, nothing is written.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel != null) {
            parcel.writeParcelable(this.uri, flags);
        }

        if (parcel != null) {
            parcel.writeString(this.name);
        }

    }

    static {
        // Assigning CREATOR before its declaration is legal inside a static initializer; Android
        // looks up this public static field to rebuild items from a parcel.
        CREATOR = new ItemGalleryCreator();
    }

    public ItemGallery(Uri uri, String name) {
        this.uri = uri;
        this.name = name;
    }

    public static final ItemGalleryCreator CREATOR;
    /**
     * The private constructor means CREATOR is the only instance, and createFromParcel delegates
     * to the parcel constructor.
     */
    public static final class ItemGalleryCreator implements Parcelable.Creator<ItemGallery> {
        private ItemGalleryCreator() {
        }

        public ItemGallery[] newArray(int size) {
            return new ItemGallery[size];
        }

        public ItemGallery createFromParcel(Parcel parcel) {
            return new ItemGallery(parcel);
        }
    }
}
