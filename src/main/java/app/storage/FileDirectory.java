/*
 * Wraps one root directory and runs each file operation on a name resolved under it.
 * SecurityException, IOException and OutOfMemoryError become failed Result or Outcome values that
 * carry an AudioError code and the path, so callers branch on success instead of catching.
 * initialize creates the root and sets its permissions. Until the root exists, listFiles fails and
 * saveData fails with an IO error. Whole-file reads and writes go through loadData and saveData,
 * while deleteFile and fileLength are package-private helpers used by CacheOperator.
 */
package app.storage;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import reporting.DataSource;
import result.Outcome;
import result.Result;
import error.AudioError;
import ad.error.AudioErrorCode;

public class FileDirectory {
    /**
     * Every name passed to the methods below is resolved against this directory by resolveFile.
     */
    private final File root;
    public final DataSource reporter;

    /**
     * Returns File.length cast to int. A missing file gives 0 rather than a failure, so loadData
     * on a missing name gets as far as opening the file.
     */
    final Result<Integer> fileLength(String subPath) {
        File file = this.resolveFile(subPath);
        try {
            long length = file.length(); // throws SecurityException
            return Result.success((int)length);
        }
        catch (SecurityException e) {
            return Result.failure(new AudioError(AudioErrorCode.FIVE_DIRECTORY_FILE_LENGTH_EXCEPTION, "File path: " + file.getAbsolutePath(), e));
        }
    }

    // package private for cache directory's access
    final Outcome deleteFile(String fileName) {
        // A name that does not exist counts as success. A false return from File.delete on an
        // existing file is reported as DELETE_FAILED with no cause.
        Result<Boolean> existsResult = this.exists(fileName);
        if (!existsResult.success) {
            return Outcome.failure(existsResult.error);
        }
        if (!existsResult.value) {
            // the file does not exist
            // success
            return Outcome.success();
        }
        File file = this.resolveFile(fileName);
        try {
            boolean deleted = file.delete(); // throws SecurityException
            if (!deleted) {
                // fail
                return Outcome.failure(new AudioError(AudioErrorCode.FIVE_DIRECTORY_FILE_DELETE_FAILED, "File path: " + file.getAbsolutePath(), null));
            }
        }
        catch (SecurityException e) {
            // fail
            return Outcome.failure(new AudioError(AudioErrorCode.FIVE_DIRECTORY_FILE_DELETE_EXCEPTION, "File path: " + file.getAbsolutePath(), e));
        }
        // success
        return Outcome.success();
    }

    /**
     * Returns bare names, not paths, in whatever order File.listFiles gives; subdirectories are
     * included too. The exception case and the null listing share one error code, and only the
     * null case has no cause.
     */
    public final Result<List<String>> listFiles() {
        File[] files = null;
        try {
            files = root.listFiles(); // throws SecurityException
        }
        catch (SecurityException e) {
            return Result.failure(new AudioError(AudioErrorCode.FIVE_DIRECTORY_FILE_LIST_FILES_EXCEPTION, "Data directory path: " + this.root.getAbsolutePath(), e));

        }
        if (files == null) {
            // root is missing or not a directory
            return Result.failure(new AudioError(AudioErrorCode.FIVE_DIRECTORY_FILE_LIST_FILES_EXCEPTION, "Data directory path: " + this.root.getAbsolutePath(), null));
        }
        // success
        List<String> result = new ArrayList<>();
        for (File f : files) {
            result.add(f.getName());
        }
        return Result.success(result);
    }

    /**
     * Checks only existence, so a directory under that name also yields true.
     */
    public final Result<Boolean> exists(String subPath) {
        File file = this.resolveFile(subPath);
        try {
            boolean existence = file.exists(); // throws SecurityException
            return Result.success(existence);
        }
        catch (SecurityException e) {
            return Result.failure(new AudioError(AudioErrorCode.FIVE_DIRECTORY_FILE_EXISTS_EXCEPTION, "File path: " + file.getAbsolutePath(), e));
        }
    }

    /**
     * Sizes the buffer from fileLength, then fills it with at most 16 read calls, since one read
     * may return fewer bytes than requested. Example: a 100-byte file read as 60 then 40 bytes
     * finishes after two calls with pos at 100. If 16 calls still leave pos below the size, the
     * load fails.
     */
    public final Result<LoadedData> loadData(String subPath) {
        Result<Integer> result = this.fileLength(subPath);
        if (!result.success) {
            // invalid file length
            return Result.failure(result.error);
        }
        int fileSize = result.value;
        File file = this.resolveFile(subPath);
        // open input stream
        BufferedInputStream in = null;
        // read all, at most 16 read calls
        byte[] allBytes = null;
        int pos = 0;
        int count = 0;
        int limitParam = 16;
        try {
            // The array is allocated before the stream is opened, so if allocation throws
            // OutOfMemoryError, in is still null and finally has nothing to close. A missing file
            // gets a zero-length array, then fails to open with FileNotFoundException, which is
            // reported as IO_EXCEPTION.
            allBytes = new byte[fileSize];
            in = new BufferedInputStream(new FileInputStream(file)); // throws OutOfMemoryError, SecurityException, IOException

            int remainSize;
            while(pos < fileSize && count < limitParam) {
                remainSize = fileSize - pos;
                // Each call asks only for the bytes still missing, so pos can never pass fileSize.
                int readSize = in.read(allBytes, pos, remainSize); // throws IOException
                if (readSize < 0) {
                    // unexpected eof
                    // failure
                    return Result.failure(new AudioError(AudioErrorCode.FIVE_DIRECTORY_LOAD_DATA_UNEXPECTED_EOF));
                }
                pos += readSize;
                count += 1;
            }
        }
        catch (OutOfMemoryError e) {
            return Result.failure(new AudioError(AudioErrorCode.FIVE_DIRECTORY_LOAD_DATA_OUT_OF_MEMORY, "File path: " + file.getAbsolutePath(), e));
        }
        catch (SecurityException e) {
            return Result.failure(new AudioError(AudioErrorCode.FIVE_DIRECTORY_LOAD_DATA_SECURITY_EXCEPTION, "File path: " + file.getAbsolutePath(), e));
        }
        catch (IOException e) {
            return Result.failure(new AudioError(AudioErrorCode.FIVE_DIRECTORY_LOAD_DATA_IO_EXCEPTION, "File path: " + file.getAbsolutePath(), e));
        }
        finally {
            // close buffered input
            if (in != null) {
                try {
                    // A close failure does not change the result already chosen above.
                    in.close();
                }
                catch (IOException e) {
                    Log.getStackTraceString(e);
                }
            }
        }

        // Reached only when the loop stopped at its 16-call limit rather than on a full buffer.
        if (pos < fileSize) {
            // fail to read all
            return Result.failure(new AudioError(AudioErrorCode.FIVE_DIRECTORY_LOAD_DATA_INPUT_STREAM_READ_EXCEED_THRESHOLD));
        }

        // Here length always equals allBytes.length. A zero-length file gives an empty array and
        // succeeds.
        return Result.success(new LoadedData(allBytes, fileSize));
    }

    /**
     * FileOutputStream(file) creates the file, or cuts an existing one to zero, so the data
     * replaces the old content. After writing, the file is made readable by all users, then
     * flushed and synced. A failure at any step returns early and finally still closes the stream.
     * The parent directory must already exist; otherwise the open fails as SAVE_DATA_IO_EXCEPTION.
     */
    public final Outcome saveData(String subPath, byte[] data) {
        File file = this.resolveFile(subPath);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file); // throws SecurityException, FileNotFoundException
            out.write(data); // throws IOException
            boolean readableSet = file.setReadable(true, false); // throws SecurityException
            if (!readableSet) {
                // fail
                return Outcome.failure(new AudioError(AudioErrorCode.FIVE_DIRECTORY_SAVE_DATA_SET_READABLE_FAILED, "File path: " + file.getAbsolutePath(), null));
            }
            out.flush();
            // sync blocks until the written bytes reach the storage device, so success means the
            // data is on disk and not just in system buffers.
            out.getFD().sync();
            // success
            return Outcome.success();
        }
        catch (SecurityException e) {
            // fail
            return Outcome.failure(new AudioError(AudioErrorCode.FIVE_DIRECTORY_SAVE_DATA_SECURITY_EXCEPTION, "File path: " + file.getAbsolutePath(), e));
        }
        catch (IOException e) {
            // fail
            return Outcome.failure(new AudioError(AudioErrorCode.FIVE_DIRECTORY_SAVE_DATA_IO_EXCEPTION, "File path: " + file.getAbsolutePath(), e));
        }
        finally {
            if (out != null) {
                try {
                    out.close(); // throws IOException
                }
                catch (IOException e) {
                    Log.getStackTraceString(e);
                }
            }
        }
    }

    /**
     * Only a failed existence check returns early. A missing file passes that check and then fails
     * at setReadable, which returns false for a file that does not exist.
     */
    public final Outcome makeReadable(String subPath) {
        // fail if the existence check fails
        Result<Boolean> existsResult = this.exists(subPath);
        if (!existsResult.success) {
            return Outcome.failure(existsResult.error);
        }
        File file = this.resolveFile(subPath);
        try {
            boolean readableSet = file.setReadable(true, false); // throws SecurityException
            if (!readableSet) {
                // fail
                return Outcome.failure(new AudioError(AudioErrorCode.FIVE_DIRECTORY_SET_READABLE_FAILED, "File path: " + file.getAbsolutePath(), null));
            }
        }
        catch (SecurityException e) {
            // fail
            return Outcome.failure(new AudioError(AudioErrorCode.FIVE_DIRECTORY_SET_READABLE_SECURITY_EXCEPTION, "File path: " + file.getAbsolutePath(), e));
        }
        // success
        return Outcome.success();
    }

    /**
     * Does not touch the disk; initialize creates the root.
     */
    FileDirectory(File root, DataSource r) {
        this.root = root;
        this.reporter = r;
    }

    /**
     * An existing root returns success at once, with no check that it is a directory and no
     * permission changes. Otherwise mkdirs creates the root and any missing parents. Permissions
     * are then set in three steps, each failing with its own code.
     */
    public final Outcome initialize() {
        try {
            if (this.root.exists()) {
                // data directory already exists
                // success
                return Outcome.success();
            }
            boolean created = this.root.mkdirs(); // throw SecurityException
            if (!created) {
                // fail
                return Outcome.failure(new AudioError(AudioErrorCode.FIVE_DIRECTORY_INITIALIZE_MKDIRS_FAILED, "Data directory path: " + this.root.getAbsolutePath(), null));
            }
            // Read and execute go to all users (ownerOnly false); write stays with the owner. Execute on a directory is
            // what lets others enter it.
            boolean readable = this.root.setReadable(true, false); // throw SecurityException
            if (!readable) {
                // fail to make data directory readable
                return Outcome.failure(new AudioError(AudioErrorCode.FIVE_DIRECTORY_INITIALIZE_SET_READABLE_FAILED, "Data directory path: " + this.root.getAbsolutePath(), null));
            }
            // ownerOnly true: write access goes to the owner alone.
            boolean writable = this.root.setWritable(true, true); // throw SecurityException
            if (!writable) {
                // fail to make data directory writable
                return Outcome.failure(new AudioError(AudioErrorCode.FIVE_DIRECTORY_INITIALIZE_SET_WRITABLE_FAILED, "Data directory path: " + this.root.getAbsolutePath(), null));
            }
            boolean executable = this.root.setExecutable(true, false); // throw SecurityException
            if (!executable) {
                // fail to make data directory executable
                return Outcome.failure(new AudioError(AudioErrorCode.FIVE_DIRECTORY_INITIALIZE_SET_EXECUTABLE_FAILED, "Data directory path: " + this.root.getAbsolutePath(), null));
            }
            // success
            return Outcome.success();
        }
        catch (SecurityException e) {
            // fail
            return Outcome.failure(new AudioError(AudioErrorCode.FIVE_DIRECTORY_INITIALIZE_SECURITY_EXCEPTION, "Data directory path: " + this.root.getAbsolutePath(), e));
        }
    }

    /**
     * Builds the path without disk access; the file need not exist.
     */
    public final File resolveFile(String subPath) {
        return new File(this.root, subPath);
    }
}
