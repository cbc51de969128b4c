// Stand-in for Play services' SafeParcelWriter and SafeParcelReader (the field-tagged parcel format),
// which no registry here serves: the members the code calls.
package support;

import android.os.Parcel;

/**
 * Field-tagged parcel layout: an object header, then for each field an int header (field id in the
 * low 16 bits, 0xFFFF in the high 16 and the data length in the next int) followed by its data.
 */
public final class SupportUtils {

    // Writes a header for id with a length still to fill in; returns where the data starts.
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // Fills in the length of the data written since beginHeader returned start.
    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    // A null string is not written.
    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeString(value);
        finishHeader(parcel, start);
    }

    private static int readSize(Parcel parcel, int header) {
        if ((header & 0xFFFF0000) != 0xFFFF0000) {
            return (header >> 16) & 0xFFFF;
        }
        return parcel.readInt();
    }

    // Reads an object written with string fields 1..count; a field not written stays null.
    public static String[] readStrings(Parcel parcel, int count) {
        String[] strings = new String[count];
        // SafeParcelReader throws unless this header carries the object-header id; this stub reads
        // it without checking.
        int objectHeader = parcel.readInt();
        int end = readSize(parcel, objectHeader) + parcel.dataPosition();
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int size = readSize(parcel, header);
            int start = parcel.dataPosition();
            int id = header & 0xFFFF;
            if (id >= 1 && id <= count && size > 0) {
                strings[id - 1] = parcel.readString();
            }
            parcel.setDataPosition(start + size);
        }
        parcel.setDataPosition(end);
        return strings;
    }
}
