package com.jallario.gh;

import com.baidu.speechsynthesizer.SpeechSynthesizerListener;

/**
 * GeneralHealthApplication's speech synthesis listener (no speech is synthesized, so there are no events to handle).
 */
class SpeechCallback implements SpeechSynthesizerListener {
	final GeneralHealthApplication application;

	SpeechCallback(GeneralHealthApplication application) {
		this.application = application;
	}
}
