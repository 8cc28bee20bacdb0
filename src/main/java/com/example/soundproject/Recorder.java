/*
 * Wraps one MediaRecorder: start sets source, format, encoder and output file in the order
 * MediaRecorder requires before prepare, and release stops and frees it. Failures to record are
 * logged, not thrown.
 */
package com.example.soundproject;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;

/** Records the microphone into a file. */
public class Recorder {
	private final MediaRecorder recorder;

	/** Throws where the device has no recorder to give. */
	public Recorder() throws Exception {
		recorder = new MediaRecorder();
	}

	public void start(String path) {
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(path);
		try {
			recorder.prepare();
			recorder.start();
		} catch (IOException e) {
			Log.e("Recorder", "cannot record into " + path, e);
		}
	}

	/** Stops the recording and frees the recorder. */
	public void release() {
		try {
			// stop throws a RuntimeException when recording never started or captured no data;
			// catching it lets release still run.
			recorder.stop();
		} catch (RuntimeException e) {
			Log.e("Recorder", "nothing was recorded", e);
		}
		recorder.release();
	}
}
