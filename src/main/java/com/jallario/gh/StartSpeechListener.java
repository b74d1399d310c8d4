package com.jallario.gh;

import com.baidu.speechsynthesizer.SpeechSynthesizerListener;

/**
 * StartApplication's speech synthesis listener (no speech is synthesized, so there are no events to handle).
 */
class StartSpeechListener implements SpeechSynthesizerListener {
	final StartApplication application;

	StartSpeechListener(StartApplication application) {
		this.application = application;
	}
}
