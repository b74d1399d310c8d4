package com.mimeren.qmjkcloud.manager;

/**
 * One follow-up step, such as starting the update after the firmware download.
 */
interface Action {
	void perform();
}
