/*
 * Holds a file's bytes as read by FileDirectory.loadData, with length equal to the array's size.
 */
package app.storage;

// immutable data
public final class LoadedData {
    public final byte[] bytes;
    public final int length;

    LoadedData(byte[] bytes, int length) {
        this.bytes = bytes;
        this.length = length;
    }
}
