/*
 * Plays queued audio packets through MediaPlayer. Each packet is written to a temporary file in
 * the cache directory, and the player is prepared from that file. a() starts a MediaPlayerThread
 * on first use and resumes on later calls, a(boolean) pauses, and a(boolean, boolean) stops,
 * releases the player and ends the thread. The listener c is told of the first start, pauses, the
 * 4001 code and the end of playback. The lock object orders a stop against a start that playFile
 * has in progress.
 */
package com.baidu.speechsynthesizer.c;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import com.baidu.speechsynthesizer.publicutility.SpeechLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;

public class MediaPlayerPlayer extends c
{
  private Context context;
  MediaPlayer mediaPlayer;
  private a$a playbackThread;
  File tempFile;
  int sequence;
  /**
   * An empty array used only as a monitor for the stop flag i and for the player's start and stop
   * calls.
   */
  private byte[] lock;
  Timer timer;
  /**
   * Set once start() has run on a prepared player; a() uses it to choose between resuming the
   * player and asking the handler for a packet.
   */
  boolean started = false;
  Handler handler;
  int position = 0;

  /**
   * The MediaPlayer and its listeners are created here, so a stop can release a player even if a()
   * never ran.
   */
  public MediaPlayerPlayer(Context context, com.baidu.speechsynthesizer.data.c queue, com.baidu.speechsynthesizer.a.a_2 config, d listener)
  {
    this.context = context;
    this.a = queue;
    this.b = config;
    this.c = listener;
    initPlayer();
    this.lock = new byte[0];
  }

  void play(byte[] data)
  {
    playFile(data, "");
  }

  private void playFile(byte[] data, String suffix)
  {
    try
    {
      // A new temp file is made for each packet, and deleteOnExit removes it at JVM exit; tempFile
      // refers only to the latest one.
      this.tempFile = File.createTempFile("baidu_speech", suffix, this.context.getCacheDir());
      this.tempFile.deleteOnExit();
      FileOutputStream outputStream = new FileOutputStream(this.tempFile);
      outputStream.write(data);
      outputStream.close();
      // c.a is called only before the first start, while f is still false.
      if (!this.f)
        this.c.a(this);
      synchronized (this.lock)
      {
        // The stop method sets i under this same lock. So a stop either comes first and this check
        // skips the start, or it waits until start() has returned.
        if (this.i)
        {
          SpeechLogger.logD("player has stopped by user");
        }
        else
        {
          this.mediaPlayer.reset();
          FileInputStream inputStream = new FileInputStream(this.tempFile);
          // The player reads from the file descriptor, and the stream is closed once setDataSource
          // has returned.
          this.mediaPlayer.setDataSource(inputStream.getFD());
          inputStream.close();
          this.mediaPlayer.setAudioStreamType(this.d);
          this.mediaPlayer.prepare();
          this.started = true;
          this.mediaPlayer.start();
          if (!this.f)
            this.f = true;
        }
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }

  final void playDecoded(byte[] data)
  {
    // Works like play, except the bytes first pass through
    // com.baidu.speechsynthesizer.utility.b.a_2.a.
    playFile(com.baidu.speechsynthesizer.utility.b.a_2.a(data), "");
  }

  private void initPlayer()
  {
    this.mediaPlayer = new MediaPlayer();
    // The completion, error and prepared callbacks are a$1, a$2 and a$3, each given this player.
    this.mediaPlayer.setOnCompletionListener(new a$1(this));
    this.mediaPlayer.setOnErrorListener(new a$2(this));
    this.mediaPlayer.setOnPreparedListener(new a$3(this));
  }

  private void releasePlayer()
  {
    if (this.mediaPlayer != null)
    {
      this.mediaPlayer.release();
      this.mediaPlayer = null;
    }
  }

  @Override
  public void a()
  {
    // First start (e is false): a fresh player is made if an earlier stop released it, then the
    // thread starts and i is cleared so that playFile will play.
    if (!this.e)
    {
      if (this.mediaPlayer == null)
        initPlayer();
      this.playbackThread = new a$a(this, "MediaPlayerThread");
      this.playbackThread.start();
      this.i = false;
      this.e = true;
    }
    else
    {
      // Resume: clears g, then either restarts a started player or posts message 2 when nothing
      // has started yet.
      this.g = false;
      if (this.started)
        this.mediaPlayer.start();
      else
        this.handler.sendEmptyMessage(2);
    }
  }

  @Override
  protected void a(boolean flag)
  {
    // Only a started player is paused. With flag false, c.b is called even if nothing was paused.
    if (this.started)
    {
      this.g = flag;
      mediaPlayer.pause();
    }
    if (!flag)
      this.c.b(this);
  }

  @Override
  protected void a(boolean force, boolean flag)
  {
    SpeechLogger.logD("player will stop");
    // Code 4001 goes through c.b only for a non-forced stop with flag set, on a running player
    // whose playback never started.
    if ((!this.f) && (flag) && (!force) && (this.e))
      this.c.b(this, 4001);
    synchronized (this.lock)
    {
      this.i = true;
      this.started = false;
      this.g = false;
      this.h = false;
      // stop() is called only when playback had started (f).
      if (this.f)
      {
        this.f = false;
        mediaPlayer.stop();
      }
    }
    // cancel and purge drop any tasks still scheduled on the timer.
    if (this.timer != null)
    {
      this.timer.cancel();
      this.timer.purge();
    }
    releasePlayer();
    SpeechLogger.logV("media player released");
    // The thread is quit only when both it and handler exist; both references are then dropped, so
    // the next a() creates new ones.
    if ((this.playbackThread != null) && (this.handler != null))
    {
      this.playbackThread.quit();
      this.handler = null;
      this.playbackThread = null;
    }
    // e is cleared so the next a() starts from scratch; c.d is called only when flag is true.
    if (this.e)
    {
      this.e = false;
      if (flag)
        this.c.d(this);
    }
  }
}
