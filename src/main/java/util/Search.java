package util;

/**
 * Binary searches over sorted arrays.
 */
public final class Search {
    private Search() {
    }

    /**
     * The index of the last element <= key in the ascending array, or -1 when key is before the
     * first element (or the array is empty).
     */
    public static int floorIndex(long[] sorted, long key) {
        int low = 0;
        int high = sorted.length - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (sorted[mid] <= key) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return high;
    }
}
