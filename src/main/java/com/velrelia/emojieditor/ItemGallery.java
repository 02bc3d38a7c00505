/*
 * An immutable pair of an image Uri and a name, passed between components as a Parcelable.
 * writeToParcel writes the Uri and then the name, and the Parcel constructor reads them back in
 * that order, so the two must change together. Equality and the hash code cover both fields.
 */
package com.velrelia.emojieditor;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class ItemGallery implements Parcelable {
    private final Uri uri;
    private final String name;


    public ItemGallery(Uri uri, String name)
    {
        this.uri = uri;
        this.name = name;
    }

    public ItemGallery(Parcel parcel) {
        // Throws NullPointerException if either value read back is null.
        this(Objects.requireNonNull((Uri)parcel.readParcelable(Uri.class.getClassLoader())), Objects.requireNonNull(parcel.readString()));
    }

    public final Uri getUri() {
        return this.uri;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof ItemGallery))
            return false;
        ItemGallery gallery = (ItemGallery)other;
        if (!Objects.equals(uri, gallery.uri))
            return false;
        if (!Objects.equals(name, gallery.name))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Dereferences both fields, so it throws for an instance built with a null uri or name,
        // although equals accepts nulls.
        int result = uri.hashCode();
        result = result * 31 + name.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ItemGallery(uri=" + uri+ ", name=" + name + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel != null) {
            parcel.writeParcelable(uri, flags);
        }
        if (parcel != null) {
            parcel.writeString(name);
        }
    }

    public static final class ItemGalleryCreator implements Parcelable.Creator<ItemGallery> {
        @Override
        public ItemGallery createFromParcel(Parcel parcel) {
            return new ItemGallery(parcel);
        }

        @Override
        public ItemGallery[] newArray(int size) {
            return new ItemGallery[size];
        }
    }

    /**
     * Parcel finds this by reflection, so it must stay public, static and named CREATOR.
     */
    public static final ItemGalleryCreator CREATOR = new ItemGalleryCreator();

}
