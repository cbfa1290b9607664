/*
 * Shows one voice clip as a play icon, an animation image and a seconds counter, and plays or
 * stops the clip at voicePath when onClick is called. Playback is asynchronous: playVoice prepares
 * the MediaPlayer and the prepared listener starts it and computes the tick at which it ends. A
 * repeating one-second tick, posted from attach until detach, advances times. After each tick the
 * handler either updates the counter or calls StopVoice. StopVoice releases the player and resets
 * the icons, and it also runs when the window loses focus or the view detaches.
 */
package com.garlaria.cloudschool.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlaria.cloudschool.R;

public class LinearLayoutByMy extends LinearLayout {

    private ImageView img_play, img_anim;
    private TextView tv_time;

    private String voicePath = "";
    private MediaPlayer mediaPlayer = null;
    private AnimationDrawable voiceAnimation;
    /**
     * True from playVoice until StopVoice. It selects the onClick branch and enables the counter
     * text.
     */
    private Boolean isPlay = false;
    /**
     * Seconds ticked since the last playVoice, which resets it to 0.
     */
    private int times = 1;
    /**
     * Playback is stopped on the tick where times equals this value plus one.
     */
    private int totle_time = 0;

    public LinearLayoutByMy(Context context) {
        super(context);
        init();
    }

    public LinearLayoutByMy(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LinearLayoutByMy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Started when the view is attached, not on play. It keeps reposting itself every second
     * until the view is detached.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            times++;
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * super.dispatchMessage runs the posted runnable first, so times is already incremented when
     * it is checked here. For example, a 4500 ms clip prepared at times 0 gives totle_time 5, and
     * StopVoice runs when times reaches 6.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            Log.e("TAG", "totle_time:" + totle_time + ";times:" + times);
            if (totle_time + 1 == times) {
                StopVoice();
            } else {
                if (isPlay) {
                    tv_time.setText(times + "″");
                }

            }

        }
    };

    private void init() {
        View view = View.inflate(getContext(), R.layout.voice_item_layout, this);
        img_play = view.findViewById(R.id.img_play);
        img_anim = view.findViewById(R.id.img_anim);
        tv_time = view.findViewById(R.id.tv_time);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.postDelayed(runnable, 1000);
    }

    /**
     * This only stores the path; the player reads it on the next playVoice. onClick ignores "" and
     * "null".
     */
    public void setDataSource(String path) {
        voicePath = path;
    }

    public void playVoice() {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            /**
             * 进行播放的时候，先判断一下之前是否有别的录音正在播放，如果有肯定要停止
             */
            try {
                // isPlaying throws IllegalStateException in some player states; in that case a
                // fresh player replaces the reference.
                isPlaying = mediaPlayer.isPlaying();
            } catch (IllegalStateException ex) {
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();
            }
            // A player that is still playing is stopped, released and replaced, so each play
            // starts from a new player.
            if (isPlaying) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();
            }

            // Playback starts only in preparedListener. If any step here throws, it is printed and
            // the icon and state changes below are skipped.
            mediaPlayer.setDataSource(voicePath);

            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.prepareAsync();

            img_anim.setImageResource(R.drawable.animation_playing);
            voiceAnimation = (AnimationDrawable) img_anim.getDrawable();

            voiceAnimation.start();
            img_play.setImageResource(R.drawable.img_wendb_luy_zant);
            times = 0;
            isPlay = true;
            // Known once prepared; until then the stop check can't match.
            totle_time = -1;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Holds the result of the last isPlaying check made in playVoice.
     */
    boolean isPlaying = false;

    MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mp.start();
            // times counts seconds: playback ends this many ticks from now
            totle_time = times + (mp.getDuration() + 999) / 1000;
        }
    };

    /**
     * The "com.refresh" broadcast goes out before stopping. reset, unlike stop, is allowed in every
     * state (idle, preparing), so the player is always released. All exceptions are swallowed.
     */
    public void StopVoice() {
        try {
            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction("com.refresh");
            getContext().sendBroadcast(broadcastIntent);
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            img_anim.setImageResource(R.drawable.img_wendb_luy_ling);
            voiceAnimation.stop();
            isPlay = false;
            img_play.setImageResource(R.drawable.img_wendb_luy_bof);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Losing window focus stops playback through destory.
     */
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (!hasWindowFocus) {
            destory();
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The tick is removed first so no stop check runs against a player already released.
        handler.removeCallbacks(runnable);
        destory();
        super.onDetachedFromWindow();
    }

    /**
     * This is not a View listener, so the owner has to call it. It plays when idle with a usable
     * path, and stops otherwise.
     */
    public void onClick() {
        if (!isPlay) {
            if (!"".equals(voicePath) && !"null".equals(voicePath)) {
                playVoice();
            }
        } else {
            StopVoice();
        }
    }

    /**
     * Called on focus loss and on detach. StopVoice already catches its own exceptions.
     */
    public void destory() {
        try {
            StopVoice();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
