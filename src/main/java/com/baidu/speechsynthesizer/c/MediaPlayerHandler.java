/*
 * Runs a two-state loop on a Looper thread for file-based playback. Message 0 polls the queue
 * every 200 ms until a packet is ready or the data has ended. Message 2 takes one packet and hands
 * its bytes to the player. Flag h pairs the listener calls around a wait: c.b fires when a wait
 * begins after playback has started (f), and c.c fires when data becomes ready again.
 */
package com.baidu.speechsynthesizer.c;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.speechsynthesizer.publicutility.SpeechLogger;

class MediaPlayerHandler extends Handler
{
  final a$a thread;

  MediaPlayerHandler(a$a thread, Looper looper)
  {
    super(looper);
    this.thread = thread;
  }

  // 0: wait until synthesized data is available, 2: play the next data packet
  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 0:
      // Data is ready: go on to message 2 unless i or g is set, in which case the loop stops here.
      if (this.thread.a.a.s())
      {
        if ((!this.thread.a.i) && (!this.thread.a.g))
        {
          if (this.thread.a.h)
          {
            this.thread.a.c.c(this.thread.a);
            this.thread.a.h = false;
          }
          sendEmptyMessage(2);
        }
        break;
      }
      if (this.thread.a.a.g())
      {
        SpeechLogger.logD("no more data");
        // At end of data with nothing ready, the player is stopped only if it is running (e) and
        // playback never started (f is false).
        if ((!this.thread.a.f) && (this.thread.a.e))
          this.thread.a.a(true, true);
        break;
      }
      try
      {
        Thread.sleep(200L);
      }
      catch (InterruptedException e)
      {
        SpeechLogger.logD("cancel wait package");
      }
      // Setting h keeps c.b from being reported again on each 200 ms retry; c.c clears it once
      // data arrives.
      if ((this.thread.a.f) && (!this.thread.a.h))
      {
        this.thread.a.h = true;
        this.thread.a.c.b(this.thread.a);
      }
      SpeechLogger.logD("wait for new data...");
      sendEmptyMessage(0);
      break;
    case 2:
      if (!this.thread.a.g)
      {
        if (this.thread.a.a.s())
        {
          com.baidu.speechsynthesizer.data.d packet = this.thread.a.a.h();
          // sequence keeps the absolute value of the packet's number.
          this.thread.a.sequence = Math.abs(packet.a);
          byte[] data = packet.b;
          // When this is the last packet and it is empty, the player is stopped with flag true; a
          // non-empty last packet is still played.
          if (this.thread.a.a.g())
          {
            SpeechLogger.logD("all data enqueued");
            if (data.length == 0)
              this.thread.a.a(false, true);
          }
          if (data.length > 0)
          {
            // A config value equal to "3" plays the bytes as they are; any other value sends them
            // through playDecoded.
            if (((String)this.thread.a.b.b().get("")).equals("3"))
              this.thread.a.play(data);
            else
              this.thread.a.playDecoded(data);
            SpeechLogger.logD("player playing");
          }
          break;
        }
        // No packet is ready, so the loop falls back to polling with message 0.
        sendEmptyMessage(0);
      }
      break;
    default:
      break;
    }
    super.handleMessage(msg);
  }
}
