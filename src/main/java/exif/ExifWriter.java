/*
 * Opens a picture's EXIF data by path; setOrientation only changes the copy in memory until save
 * writes the tags back to the file.
 */
package exif;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * Writes EXIF tags into a saved picture file.
 */
public final class ExifWriter {
    public final ExifInterface exif;

    public ExifWriter(String path) throws IOException {
        this.exif = new ExifInterface(path);
    }

    public final void setOrientation(String orientation) {
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
    }

    public final void save() throws IOException {
        exif.saveAttributes();
    }
}
