/*
 * Stand-in for the Baidu speech SDK's SpeechSynthesizerListener (com.baidu.speechsynthesizer): the
 * type of the Applications' speech listeners. No synthesizer is ever made, so nothing calls it and it
 * has no members.
 */
package com.baidu.speechsynthesizer;

public interface SpeechSynthesizerListener {
}
