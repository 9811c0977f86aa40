// Stand-in for the AWS Kinesis recorder (aws-android-sdk-kinesis is not served, no network here): records are kept in memory, shared by all recorders as on the real one's disk queue, for a run to read.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;

import java.io.File;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class KinesisRecorder {
    /** Saved records not yet submitted: stream name and data. */
    public static final List<Map.Entry<String, String>> savedRecords = new CopyOnWriteArrayList<>();
    /** Records sent by submitAllRecords, in order: stream name and data. */
    public static final List<Map.Entry<String, String>> submittedRecords = new CopyOnWriteArrayList<>();

    public KinesisRecorder(File directory, Regions region, AWSCredentialsProvider credentialsProvider) {
    }

    public void saveRecord(String data, String streamName) {
        synchronized (savedRecords) {
            savedRecords.add(new AbstractMap.SimpleImmutableEntry<>(streamName, data));
        }
    }

    public void submitAllRecords() {
        synchronized (savedRecords) {
            submittedRecords.addAll(savedRecords);
            savedRecords.clear();
        }
    }
}
