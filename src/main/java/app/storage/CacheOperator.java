/*
 * Manages cached entries stored as files in the CacheStorage directory, addressed by name. The
 * single-entry methods call FileDirectory directly. Each clear method lists the directory once,
 * classifies every name with CacheKeys and deletes the matching ones in turn, returning the first
 * failed delete. Entries deleted before that failure stay deleted. FileDirectory.deleteFile treats
 * a missing file as success, so deleting an entry that is already gone does not fail.
 */
package app.storage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import result.Outcome;
import result.Result;

public final class CacheOperator {
    /**
     * Every call reaches the files through storage.directory, so the directory object is shared
     * with anyone else holding this storage.
     */
    public final CacheStorage storage;

    //region directory operation

    public CacheOperator(CacheStorage storage) {
        this.storage = storage;
    }

    /**
     * Succeeds for a name that does not exist, which lets the clear methods and deletePair run
     * over entries that may already be absent.
     */
    private Outcome deleteEntry(String id) {
        return this.storage.directory.deleteFile(id);
    }

    public final Result<Boolean> entryExists(String id) {
        return this.storage.directory.exists(id);
    }

    /**
     * Only builds the path without touching the disk, so it returns a path even for an entry that
     * does not exist.
     */
    public final String entryPath(String id) {
        return this.storage.directory.resolveFile(id).getAbsolutePath();
    }

    /**
     * File.length reports 0 for a missing file, so a size of 0 does not prove the entry exists.
     */
    public final Result<Integer> entrySize(String id) {
        return this.storage.directory.fileLength(id);
    }

    //endregion directory operation

    //region directory inspection

    public final Outcome clearExpired() {
        Result<List<String>> listResult = this.storage.directory.listFiles();
        if (!listResult.success) {
            return Outcome.failure(listResult.error);
        }
        for (String fileName : listResult.value) {
            // Only names that CacheKeys classifies as EXPIRED are removed; every other kind is
            // left in place.
            if (CacheKeys.kindOf(fileName) == CacheKeys.KeyKind.EXPIRED) {
                Outcome ret = this.deleteEntry(fileName);
                if (!ret.success) {
                    return ret;
                }
            }
        }
        return Outcome.success();
    }

    public final Outcome clearStale() {
        Result<List<String>> listResult = this.storage.directory.listFiles();
        if (!listResult.success) {
            return Outcome.failure(listResult.error);
        }
        // Two passes are needed because a single entry can only be judged after every pair name in
        // the listing has been seen, whatever order listFiles returns.
        final Set<String> validKeys = new HashSet<>();
        final List<String> deletable = new ArrayList<>();
        for (String fileName : listResult.value) {
            switch (CacheKeys.kindOf(fileName)) {
                case PAIR_FIRST:
                case PAIR_SECOND:
                    validKeys.add(fileName);
                    break;
                case SINGLE:
                    deletable.add(fileName);
                    break;
                default:
                    break;
            }
        }
        for (String fileName : deletable) {
            // Example: a SINGLE entry s is kept when CacheKeys.pairKeyOf(s) is among the
            // PAIR_FIRST or PAIR_SECOND names just collected; otherwise s is deleted.
            if (!validKeys.contains(CacheKeys.pairKeyOf(fileName))) {
                Outcome ret = this.deleteEntry(fileName);
                if (!ret.success) {
                    return ret;
                }
            }
        }
        return Outcome.success();
    }

    public final Outcome clearAll() {
        Result<List<String>> listResult = this.storage.directory.listFiles();
        if (!listResult.success) {
            return Outcome.failure(listResult.error);
        }
        for (String fileName : listResult.value) {
            // Deletes each listed name that CacheKeys.isValidKey rejects and keeps the names it
            // accepts.
            if (!CacheKeys.isValidKey(fileName)) {
                Outcome ret = this.deleteEntry(fileName);
                if (!ret.success) {
                    return ret;
                }
            }
        }
        return Outcome.success();
    }

    //endregion directory inspection

    public final Outcome deletePair(String id) {
        // delete primary
        Outcome deleteResult = this.deleteEntry(id);
        // If the primary delete fails, the partner is never attempted.
        if (!deleteResult.success) {
            return Outcome.failure(deleteResult.error);
        }
        // delete secondary
        String secId = CacheKeys.partnerKey(id);
        // The partner name comes from CacheKeys.partnerKey. A partner that is already missing
        // still counts as success.
        deleteResult = this.deleteEntry(secId);
        if (!deleteResult.success) {
            return Outcome.failure(deleteResult.error);
        }
        // success
        return Outcome.success();
    }
}
