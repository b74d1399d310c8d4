/*
 * Drives the write loop for the track k on a Looper thread, one chunk per message 2. Each message
 * 2 writes either the leftover bytes held in s or the next packet from the queue a.a, then posts
 * message 2 again. When the queue reports no more data, it sets j and arranges a notification
 * marker on k. A later message 2 then writes one block of m zero bytes and removes all pending
 * messages, which ends the loop. Access to k on the end-of-data paths is locked on t, and while g
 * is set nothing is written.
 */
package com.baidu.speechsynthesizer.c;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.speechsynthesizer.publicutility.SpeechLogger;

@SuppressLint({"NewApi"})
class AudioTrackHandler extends Handler
{
  final b$a thread;

  AudioTrackHandler(b$a thread, Looper looper)
  {
    super(looper);
    this.thread = thread;
  }

  // Used at end of data when no packet bytes were ever counted in p: starts k, sets its
  // notification marker to position 1 and writes m zero bytes.
  private void playSilence()
  {
    // The same lock t guards k in the end-of-data branch of handleMessage, so both checks for null
    // happen under one monitor.
    synchronized (this.thread.a.t)
    {
      if (this.thread.a.k != null)
      {
        this.thread.a.k.play();
        this.thread.a.k.setNotificationMarkerPosition(1);
        SpeechLogger.logD("track marker set at: " + this.thread.a.k.getNotificationMarkerPosition());
        byte[] silence = new byte[this.thread.a.m];
        this.thread.a.k.write(silence, 0, this.thread.a.m);
      }
      return;
    }
  }

  // Writes one chunk and keeps in s whatever k did not accept, for the next message to retry. For
  // example, if a 1000-byte chunk gets a write result of 300, s becomes a 700-byte copy taken from
  // offset 300. A negative result is treated as 0, so the whole chunk is kept. While g is set,
  // nothing is written and the chunk is parked in s unchanged.
  private void writeChunk(byte[] data)
  {
    int i;
    if (this.thread.a.g)
    {
      this.thread.a.s = data;
      SpeechLogger.logE("track paused");
    }
    else
    {
      i = this.thread.a.k.write(data, 0, data.length);
      SpeechLogger.logV("write bytes: " + i);
      if (i < data.length)
      {
        if (i < 0)
        {
          SpeechLogger.logW("track.write ret < 0(" + i);
          i = 0;
        }
        this.thread.a.s = new byte[data.length - i];
        System.arraycopy(data, i, this.thread.a.s, 0, data.length - i);
        SpeechLogger.logE("not write all, remain: " + this.thread.a.s.length);
      }
      else
      {
        this.thread.a.s = null;
      }
      b_2 trackPlayer = this.thread.a;
      // r adds up the bytes actually written; it is passed with q to a.a.b, and the progress value
      // that comes back is reported through c.a.
      trackPlayer.r = (i + trackPlayer.r);
      int j = this.thread.a.a.b(this.thread.a.q, this.thread.a.r);
      SpeechLogger.logV("onPlayProgressChange: " + j);
      this.thread.a.c.a(this.thread.a, j);
      SpeechLogger.logV("<<<<<<<<<<<< consumed data: " + i);
      // Posts the next step of the loop; s is retried before a new packet is taken.
      sendEmptyMessage(2);
    }
  }

  @Override
  public void handleMessage(Message msg)
  {
    SpeechLogger.logV(""+ msg.what);
    // Only message 2 does work; any other what value returns at once.
    switch (msg.what)
    {
    default:
      return;
    case 2:
    }
    // While g is set the message does nothing, so the loop stays idle until message 2 is posted
    // again.
    if (!this.thread.a.g)
    {
      // Leftover bytes come before a new packet; a clone is passed because writeChunk replaces s
      // while it works.
      if (this.thread.a.s != null)
      {
        writeChunk((byte[])this.thread.a.s.clone());
        return;
      }
      SpeechLogger.logV("played frames: " + this.thread.a.k.getPlaybackHeadPosition());
      // j was set on an earlier pass, so the marker is already arranged. This pass writes the
      // trailing m zero bytes and removes every queued message, which ends the loop.
      if (this.thread.a.j)
      {
        SpeechLogger.logV("write empty: " + this.thread.a.m);
        byte[] silence = new byte[this.thread.a.m];
        int i = this.thread.a.k.write(silence, 0, this.thread.a.m);
        SpeechLogger.logV("played frames: " + this.thread.a.k.getPlaybackHeadPosition() + "" + i);
        removeCallbacksAndMessages(null);
      }
      else if (this.thread.a.a.g())
      {
        SpeechLogger.logD("no more data, will stop");
        this.thread.a.j = true;
        // p is the total length of the packets written so far, and the marker goes at half of it;
        // for example, 8000 bytes gives position 4000. When p is 0, playSilence is used instead.
        if (this.thread.a.p == 0)
        {
          playSilence();
        }
        else
        {
          synchronized (this.thread.a.t)
          {
            if (this.thread.a.k != null)
            {
              this.thread.a.k.setNotificationMarkerPosition(this.thread.a.p / 2);
              SpeechLogger.logD("track marker set at: " + this.thread.a.k.getNotificationMarkerPosition());
            }
          }
        }
      }
      else if (!this.thread.a.a.s())
      {
    	  try {
              Thread.sleep(200L);
            }
            catch (InterruptedException e) {
          	  SpeechLogger.logD("cancel wait package");
            }
            SpeechLogger.logV("wait for new data...");
            sendEmptyMessage(2);
      }
      else if (!this.thread.a.g)
      {
        this.thread.a.f();
        // Takes the next packet: its byte length is added to p, its a field is kept in q for
        // progress reporting, and its bytes are written.
        com.baidu.speechsynthesizer.data.d packet = this.thread.a.a.h();
        this.thread.a.p += packet.b.length;
        this.thread.a.q = packet.a;
        writeChunk(packet.b);
      }
    }
  }
}
