// Stand-in for the native ECG analysis library (a JNI library, not rebuilt): plain Java that filters
// the samples it is given, finds the beats in them and computes the heart rate and an HRV summary
// from the intervals between the beats.
//
// The watch's ECG: one byte per sample (an unsigned 8-bit value, see decode_raw), 250 samples a second.
package com.bltech.mobile.utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EcgNative {
    /** samples per second */
    static final int RATE = 250;
    /** the heart rate given while fewer than two beats are known */
    static final short NO_RATE = 255;

    private static int mainsHz = 50;
    private static Analyzer live = new Analyzer(mainsHz);
    private static short[] pending = new short[1024];
    private static int pendingCount;

    /** The sample value of one raw byte of the ECG file. */
    public static int decode_raw(byte raw) {
        return raw & 0xFF;
    }

    /** Starts a new recording: clears the filters, the beats and the waiting samples. */
    public static void EcgIni(int mainsHz) {
        EcgNative.mainsHz = mainsHz;
        live = new Analyzer(mainsHz);
        pendingCount = 0;
    }

    /** Filters one sample of the recording and keeps it for EcgProcessData. */
    public static void EcgInserData(short sample) {
        if (pendingCount == pending.length) {
            pending = Arrays.copyOf(pending, pendingCount * 2);
        }
        pending[pendingCount++] = (short) live.filter(sample);
    }

    /**
     * Once out.length filtered samples are waiting: moves them to out, puts the heart rate (beats per
     * minute over the last intervals, 255 while unknown) in rate[0] and returns 1. Otherwise 0.
     */
    public static int EcgProcessData(short[] out, short[] rate) {
        if (pendingCount < out.length) {
            return 0;
        }
        System.arraycopy(pending, 0, out, 0, out.length);
        pendingCount -= out.length;
        System.arraycopy(pending, out.length, pending, 0, pendingCount);
        rate[0] = live.heartRate();
        return 1;
    }

    /**
     * The HRV summary of an ECG file. Fills summary with: [0] RMSSD in ms (at most 100), [1] the low
     * frequency share of the low and high frequency power in percent (sympathetic load), [2] the
     * highest and [3] the lowest heart rate of one interval, [4] a level from 1 to 5 of the SDNN (one
     * step per 20 ms), [5] the mean heart rate. Sets findings to 1 where the file shows: [1] an
     * irregular rhythm (an interval differing from the one before by over a fifth of the mean),
     * [4] a slow (mean under 60 a minute) or [5] a fast pulse (over 100); [0], [2] and [3] (breathing,
     * focus, blood oxygen) are not measured here. Returns the LF/HF power ratio. With fewer than two
     * intervals between beats nothing is filled (summary[5] stays 0) and 0 is returned.
     */
    public static float HRV_des(String path, int[] summary, int[] findings) {
        byte[] data;
        try {
            data = Files.readAllBytes(Paths.get(path));
        } catch (IOException e) {
            return 0;
        }
        Analyzer analyzer = new Analyzer(mainsHz);
        for (byte b : data) {
            analyzer.filter(decode_raw(b));
        }
        // intervals in ms, without those no heart makes (outside 30 to 240 beats a minute)
        double[] rr = new double[analyzer.intervals.size()];
        int n = 0;
        for (int samples : analyzer.intervals) {
            double ms = samples * 1000.0 / RATE;
            if (ms >= 250 && ms <= 2000) {
                rr[n++] = ms;
            }
        }
        if (n < 2) {
            return 0;
        }
        double mean = 0, min = rr[0], max = rr[0];
        for (int i = 0; i < n; i++) {
            mean += rr[i] / n;
            min = Math.min(min, rr[i]);
            max = Math.max(max, rr[i]);
        }
        double variance = 0, successive = 0;
        boolean irregular = false;
        for (int i = 0; i < n; i++) {
            variance += (rr[i] - mean) * (rr[i] - mean) / n;
            if (i > 0) {
                double step = rr[i] - rr[i - 1];
                successive += step * step / (n - 1);
                irregular |= Math.abs(step) > mean / 5;
            }
        }
        // power spectrum of the interval series; component k has k / (n * mean) cycles a second
        double lf = 0, hf = 0;
        for (int k = 1; k <= n / 2; k++) {
            double hz = k / (n * mean / 1000), re = 0, im = 0;
            for (int i = 0; i < n; i++) {
                double angle = 2 * Math.PI * k * i / n;
                re += (rr[i] - mean) * Math.cos(angle);
                im -= (rr[i] - mean) * Math.sin(angle);
            }
            if (hz >= 0.04 && hz < 0.15) {
                lf += re * re + im * im;
            } else if (hz >= 0.15 && hz < 0.4) {
                hf += re * re + im * im;
            }
        }
        int meanRate = (int) Math.round(60000 / mean);
        summary[0] = (int) Math.min(100, Math.round(Math.sqrt(successive)));
        summary[1] = lf + hf > 0 ? (int) Math.round(100 * lf / (lf + hf)) : 0;
        summary[2] = (int) Math.round(60000 / min);
        summary[3] = (int) Math.round(60000 / max);
        summary[4] = Math.min(5, 1 + (int) (Math.sqrt(variance) / 20));
        summary[5] = meanRate;
        findings[1] = irregular ? 1 : 0;
        findings[4] = meanRate < 60 ? 1 : 0;
        findings[5] = meanRate > 100 ? 1 : 0;
        return hf > 0 ? (float) (lf / hf) : 0;
    }

    /** Filters samples (baseline and mains hum removed) and detects the beats in them. */
    private static final class Analyzer {
        /** 0.5 Hz high-pass against baseline wander */
        private static final double HIGH_PASS = 1 - 2 * Math.PI * 0.5 / RATE;
        /** pole radius of the mains notch */
        private static final double NOTCH_R = 0.9;
        /** 120 ms of slope energy make up a beat's energy */
        private static final int WINDOW = RATE * 120 / 1000;
        /** the energy level halves in 1.5 s */
        private static final double DECAY = Math.pow(0.5, 1.0 / (1.5 * RATE));
        /** no beat within 250 ms of the last one */
        private static final int REFRACTORY = RATE / 4;

        private final double cos, gain;
        private double x1, y1, n1, n2, m1, m2;
        private final double[] energy = new double[WINDOW];
        private double energySum, level, prev, prev2;
        private boolean above;
        private int count, lastBeat = -1;
        /** samples between successive beats */
        final List<Integer> intervals = new ArrayList<>();

        Analyzer(int mainsHz) {
            cos = Math.cos(2 * Math.PI * mainsHz / RATE);
            gain = (1 - 2 * NOTCH_R * cos + NOTCH_R * NOTCH_R) / (2 - 2 * cos);
        }

        /** Filters one sample, notes a beat that starts in it, and returns the filtered value. */
        double filter(double x) {
            double y = x - x1 + HIGH_PASS * y1;
            x1 = x;
            y1 = y;
            double out = gain * (y - 2 * cos * n1 + n2) + 2 * NOTCH_R * cos * m1 - NOTCH_R * NOTCH_R * m2;
            n2 = n1;
            n1 = y;
            m2 = m1;
            m1 = out;

            double slope = out - prev2;
            prev2 = prev;
            prev = out;
            energySum += slope * slope - energy[count % WINDOW];
            energy[count % WINDOW] = slope * slope;
            level = Math.max(energySum, level * DECAY);
            boolean rising = !above && energySum > level / 2;
            above = energySum > level / 2;
            // the first second only sets the level
            if (rising && count >= RATE && (lastBeat < 0 || count - lastBeat >= REFRACTORY)) {
                if (lastBeat >= 0) {
                    intervals.add(count - lastBeat);
                }
                lastBeat = count;
            }
            count++;
            return out;
        }

        /** Beats per minute over the last (at most eight) intervals. */
        short heartRate() {
            int n = Math.min(8, intervals.size());
            if (n == 0) {
                return NO_RATE;
            }
            int sum = 0;
            for (int i = intervals.size() - n; i < intervals.size(); i++) {
                sum += intervals.get(i);
            }
            return (short) Math.round(60f * RATE * n / sum);
        }
    }
}
