/*
 * Stand-in for czt's MP3Recorder (com.czt.mp3recorder, LAME through JNI, not served): records the
 * microphone into the given file. Without the native MP3 encoder the file holds the recording as
 * 16-bit mono PCM in a WAV container, which the platform's players read whatever the file's name.
 */
package com.czt.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class MP3Recorder {

    private static final int SAMPLE_RATE = 16000;
    private static final int HEADER_SIZE = 44;

    private final File file;
    private AudioRecord audioRecord;
    private Thread thread;
    private volatile boolean recording;
    private volatile int volume;

    public MP3Recorder(File file) {
        this.file = file;
    }

    /** Root mean square of the last samples read, 0 to 32767. */
    public int getVolume() {
        return volume;
    }

    public void start() throws IOException {
        if (recording) {
            return;
        }
        final int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 5);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        final RandomAccessFile out = new RandomAccessFile(file, "rw");
        out.setLength(0);
        out.write(new byte[HEADER_SIZE]);
        audioRecord.startRecording();
        recording = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                short[] samples = new short[bufferSize / 2];
                byte[] bytes = new byte[samples.length * 2];
                long dataLength = 0;
                long startedAt = System.currentTimeMillis();
                try {
                    while (recording) {
                        // A microphone gives samples in real time; a source that answers at once
                        // (an emulated one) is held to that pace so the file stays the recording's
                        // length.
                        long aheadMillis = dataLength * 1000 / (SAMPLE_RATE * 2) - (System.currentTimeMillis() - startedAt);
                        if (aheadMillis > 0) {
                            Thread.sleep(aheadMillis);
                        }
                        int read = audioRecord.read(samples, 0, samples.length);
                        if (read <= 0) {
                            continue;
                        }
                        long sum = 0;
                        for (int i = 0; i < read; i++) {
                            sum += samples[i] * samples[i];
                            bytes[2 * i] = (byte) samples[i];
                            bytes[2 * i + 1] = (byte) (samples[i] >> 8);
                        }
                        volume = (int) Math.sqrt(sum / (double) read);
                        out.write(bytes, 0, read * 2);
                        dataLength += read * 2;
                    }
                    writeHeader(out, dataLength);
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    audioRecord.stop();
                    audioRecord.release();
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

    public void stop() {
        recording = false;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
        volume = 0;
    }

    private static void writeHeader(RandomAccessFile out, long dataLength) throws IOException {
        out.seek(0);
        out.writeBytes("RIFF");
        writeIntLE(out, (int) (dataLength + HEADER_SIZE - 8));
        out.writeBytes("WAVEfmt ");
        writeIntLE(out, 16);
        out.write(new byte[]{1, 0, 1, 0});
        writeIntLE(out, SAMPLE_RATE);
        writeIntLE(out, SAMPLE_RATE * 2);
        out.write(new byte[]{2, 0, 16, 0});
        out.writeBytes("data");
        writeIntLE(out, (int) dataLength);
    }

    private static void writeIntLE(RandomAccessFile out, int value) throws IOException {
        out.write(new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)});
    }
}
