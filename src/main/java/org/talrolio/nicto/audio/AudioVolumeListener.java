/*
 * Callback that receives an audio volume level as an int.
 */
package org.talrolio.nicto.audio;

public interface AudioVolumeListener {
    public void onReceiveAudioVolume(int volume);
}
