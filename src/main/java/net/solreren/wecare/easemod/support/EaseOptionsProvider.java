/*
 * Lets the notifier read the alert options without knowing where they are kept; EaseOptionsBase
 * answers from preferences.
 */
package net.solreren.wecare.easemod.support;

/**
 * The chat options: how a new message is announced and how a voice message is played.
 */
public interface EaseOptionsProvider {

    boolean isSoundEnabled();

    boolean isVibrateEnabled();

    /** True: voice plays through the loudspeaker; false: through the earpiece. */
    boolean isSpeakerOn();
}
