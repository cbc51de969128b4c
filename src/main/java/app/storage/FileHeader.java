/*
 * Stores and reads a fixed 24-byte header of two ints followed by two longs, in the order version,
 * count, timestamp, size. DataOutputStream writes them big-endian and read takes them back in the
 * same order. equals and hashCode use all four fields, so two headers match only when every field
 * agrees.
 */
package app.storage;

import java.util.Objects;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileHeader{
    
    public final int version, count;
    public final long timestamp, size;
    
    public FileHeader(int version, int count, long timestamp, long size){
        this.version = version;
        this.count = count;
        this.timestamp = timestamp;
        this.size = size;
    }
    
    /**
     * A file shorter than 24 bytes makes readInt or readLong throw EOFException, and the
     * try-with-resources block still closes the stream.
     */
    public static FileHeader read(File path) throws IOException{
        try(DataInputStream input = new DataInputStream(new FileInputStream(path))){
            return new FileHeader(input.readInt(), input.readInt(), input.readLong(), input.readLong());
        }
    }
    public void write(File file) throws IOException{
        file.delete();
        try(DataOutputStream stream = new DataOutputStream(new FileOutputStream(file))){
            stream.writeInt(version);
            stream.writeInt(count);
            stream.writeLong(timestamp);
            stream.writeLong(size);
        }
    }

    @Override
    public boolean equals(Object obj){
        if (this == obj) return true;
        if (obj == null || obj instanceof FileHeader == false) return false;
        FileHeader other = (FileHeader)obj;
        return count == other.count && timestamp == other.timestamp && version == other.version && size == other.size;
    }

    @Override
    public int hashCode(){
        return Objects.hash(count, timestamp, version, size);
    }
}
