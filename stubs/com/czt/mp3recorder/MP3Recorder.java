// Stand-in for mp3recorder (com.czt.mp3recorder.MP3Recorder): records the microphone into its file with
// Android's MediaRecorder (AAC audio; the library's native MP3 encoder is not available).
package com.czt.mp3recorder;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

public class MP3Recorder {

    private final File file;
    private MediaRecorder recorder;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        if (recorder != null) {
            return;
        }
        MediaRecorder started = new MediaRecorder();
        started.setAudioSource(MediaRecorder.AudioSource.MIC);
        started.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        started.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        started.setOutputFile(file.getAbsolutePath());
        started.prepare();
        started.start();
        recorder = started;
    }

    public void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped too soon after starting: nothing usable was recorded.
        }
        recorder.release();
        recorder = null;
    }
}
