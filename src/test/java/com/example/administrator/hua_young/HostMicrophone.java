package com.example.administrator.hua_young;

import android.media.AudioFormat;
import android.media.AudioRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's microphone in the tests: its minimum buffer holds whole frames of the channels asked.
 * Robolectric's own answer leaves out the channel count, which its AudioRecord refuses for stereo.
 */
@Implements(AudioRecord.class)
public class HostMicrophone {

    @Implementation
    protected static int native_get_min_buff_size(int sampleRateInHz, int channelCount, int audioFormat) {
        int bytesPerSample = audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 1 : audioFormat == AudioFormat.ENCODING_PCM_FLOAT ? 4 : 2;
        return bytesPerSample * channelCount * (sampleRateInHz / 4);
    }
}
