/*
 * Playback state. HeartRateTickRunnable ends playback when finished is true and readEcgChunk
 * returns false.
 */
package net.solreren.wecare.activity;

class HeartRateState {

    public boolean finished;
    public int samplesRead;
    final HeartRateActivity activity;

    public HeartRateState(HeartRateActivity activity) {
        this.activity = activity;
        finished = false;
    }
}
