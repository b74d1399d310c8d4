package com.jallario.gh;

import com.baidu.speechsynthesizer.SpeechSynthesizerListener;

/**
 * StartApplication 的语音合成监听（不合成语音，没有要处理的事件）。
 */
class StartSpeechListener implements SpeechSynthesizerListener {
	final StartApplication application;

	StartSpeechListener(StartApplication application) {
		this.application = application;
	}
}
