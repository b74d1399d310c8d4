package com.jallario.gh;

import com.baidu.speechsynthesizer.SpeechSynthesizerListener;

/**
 * GeneralHealthApplication 的语音合成监听（不合成语音，没有要处理的事件）。
 */
class SpeechCallback implements SpeechSynthesizerListener {
	final GeneralHealthApplication application;

	SpeechCallback(GeneralHealthApplication application) {
		this.application = application;
	}
}
