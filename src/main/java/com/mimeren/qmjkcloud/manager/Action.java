package com.mimeren.qmjkcloud.manager;

/**
 * 一步后续动作，如固件下载完成后开始升级。
 */
interface Action {
	void perform();
}
