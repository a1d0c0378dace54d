package com.altevia.savetik.nowatermark.ui.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;



import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.altevia.savetik.nowatermark.R;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import i.c.b.b.c0;
import i.c.b.b.f1.f;
import i.c.b.b.i1.s;
import i.c.b.b.k1.c;
import i.c.b.b.m0;
import i.c.b.b.m1.d0.t;
import i.c.b.b.m1.d0.v;
import i.c.b.b.m1.p_2;
import i.c.b.b.m1.u;
import i.c.b.b.n0;
import i.c.b.b.n1.e;
import i.c.b.b.n1.e0;
import i.c.b.b.p0;
import i.c.b.b.q;
import i.c.b.b.q0;
import i.c.b.b.r;
import i.c.b.b.w;
import i.c.b.b.w0;
import i.c.b.b.x0;
import i.c.b.b.y;
import i.c.b.b.z;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Plays the video named by the "url" intent extra. Position, window index and play flag are kept
 * in fields so a released player can be rebuilt where it stopped.
 */
public class PlayerActivity extends AppCompatActivity implements q0.a {

    public boolean playWhenReady = true;
    public String videoUrl;
    public ImageView shareButton;
    public ProgressBar progressBar;

    public w0 player;
    public SimpleExoPlayerView playerView;

    /**
     * Written by releasePlayer and read back by initializePlayer after the next player is built.
     */
    public long playbackPosition;
    public int windowIndex;

    /**
     * The cache of a remote video locks its folder until released, so releasePlayer releases it.
     */
    public v cache;

    /**
     * Builds the player only when none exists, but always builds a new media source and attaches
     * it. Repeated calls therefore restart loading of videoUrl.
     */
    public final void initializePlayer() {
        if (player == null) {
            Context context = getBaseContext();
            y renderersFactory = new y(context);

            c trackSelectionFactory = new c(context);
            w loadControl = new w();

            p_2 bandwidthMeter = p_2.a(context);

            // The player is bound to the calling thread's looper, or to the main looper when the
            // calling thread has none.
            Looper looper = Looper.myLooper();
            if (looper == null)
                looper = Looper.getMainLooper();

            i.c.b.b.a1.a analyticsCollector = new i.c.b.b.a1.a(i.c.b.b.n1.g_2.a);
            i.c.b.b.n1.g_2 clock = i.c.b.b.n1.g_2.a;
            e.b(true);

            player = new w0(context, renderersFactory, trackSelectionFactory, loadControl, bandwidthMeter, analyticsCollector, clock,
                    looper);
            player.c();
            player.c.h.addIfAbsent(new r.a(this));

            playerView.setPlayer(player);
            player.a(playWhenReady);
            // Saved state is restored before any media source is attached, so the first load
            // starts at the saved window and position.
            player.a(windowIndex, playbackPosition);
        }

        s mediaSource;

        // Paths under /storage/emulated/0/ take the first branch and show the share button. Any
        // other URL is read through the second branch, which uses getExternalFilesDir(null); that
        // call returns null when external storage is unavailable.
        if (videoUrl.contains("/storage/emulated/0/")) {
            shareButton.setVisibility(View.VISIBLE);
            Uri mediaUri = Uri.parse(videoUrl);
            i.c.b.b.m1.r dataSourceFactory =
                    new i.c.b.b.m1.r(this, e0.a(this,
                            "TiktokDownloader"));
            f extractorsFactory = new f();
            u loadErrorPolicy = new u();
            mediaSource =
                    new i.c.b.b.i1.p_2(mediaUri, dataSourceFactory, extractorsFactory, loadErrorPolicy, null, 1024 * 1024, null);
        }
        else {
            Uri mediaUri = Uri.parse(videoUrl);

            v httpDataSourceFactory =
                    new v(getExternalFilesDir(null),
                            new t(10 * 1024 * 1024));
            cache = httpDataSourceFactory;

            i.c.b.b.m1.t defaultExtractorsFactory =
                    new i.c.b.b.m1.t("exoplayer", null);

            i.c.b.b.m1.d0.g_2 dataSourceFactory =
                            new i.c.b.b.m1.d0.g_2(httpDataSourceFactory,defaultExtractorsFactory,2);

            f extractorsFactory = new f();
            u loadErrorPolicy = new u();
            mediaSource =
                    new i.c.b.b.i1.p_2(mediaUri, dataSourceFactory, extractorsFactory, loadErrorPolicy, null, 1024 * 1024, null);
        }

        // attach the new media source to the player, detaching any previous one
        player.c();
        // The old source is released before player.D is replaced, so a second call does not leave
        // two sources attached.
        s previousSource = player.D;
        if (previousSource != null) {
            previousSource.a(player.m);
            i.c.b.b.a1.a collector = player.m;
            // The loop iterates over a copy because collector.a may change collector.g.a during
            // the loop.
            for (i.c.b.b.a1.a.a_2 entry : new ArrayList<>(collector.g.a)) {
                collector.a(entry.c, entry.a);
            }
        }
        player.D = mediaSource;
        mediaSource.a(player.d, player.m);
        boolean play = player.a0();
        player.o.a();
        // play is the player's current play flag, the same value releasePlayer stores. It passes 1
        // when true and -1 otherwise.
        player.a(play, play ? 1 : -1);
        c0 impl = player.c;
        m0 playbackInfo = impl.a(false, false, true, 2);
        impl.p = true;
        impl.o++;
        impl.f.j.a.obtainMessage(0, 0, 0, mediaSource).sendToTarget();
        impl.a(playbackInfo, false, 4, 1, false);

    }

    /**
     * Does nothing when player is null. Otherwise it saves state first, because the reads below
     * are not possible after teardown.
     */
    public final void releasePlayer() {
        if (player != null) {
            playbackPosition = player.q0();
            windowIndex = player.o0();
            playWhenReady = player.a0();

            player.c();
            i.c.b.b.p_2 receiverHolder = player.n;
            // The receiver is unregistered only while the flag says it is registered. Android
            // throws IllegalArgumentException when a receiver is unregistered twice.
            if (receiverHolder.c) {
                receiverHolder.a.unregisterReceiver(receiverHolder.b);
                receiverHolder.c = false;
            }
            player.p.a = false;
            player.q.a = false;
            q focusHandler = player.o;
            focusHandler.c = null;
            focusHandler.a();
            c0 impl = player.c;
            Log.i("ExoPlayerImpl",
                    new StringBuilder("Release ").append(Integer.toHexString(System.identityHashCode(impl))).append(" [")
                    .append("ExoPlayerLib/2.11.4").append("] [").append(e0.e_3).append("] [").append(i.c.b.b.e0.a())
                    .append("]").toString());
            impl.f.i();
            impl.e_3.removeCallbacksAndMessages(null);
            impl.t_2 = impl.a(false, false, false, 1);
            player.b();
            Surface surface = player.t_2;
            if (surface != null) {
                // The surface is released only when player.u is set. Otherwise the reference is
                // only dropped.
                if (player.u) {
                    surface.release();
                }
                player.t_2 = null;
            }
            s mediaSource = player.D;
            if (mediaSource != null) {
                mediaSource.a(player.m);
                player.D = null;
            }
            if (cache != null) {
                cache.release();
                cache = null;
            }
            if (player.J) {
                throw null;
            }
            player.l.a(player.m);
            player.E = Collections.emptyList();
            // Clearing the field makes the next initializePlayer build a fresh player.
            player = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        // The "url" extra is required, because initializePlayer calls videoUrl.contains without a
        // null check.
        videoUrl = getIntent().getStringExtra("url");
        shareButton = findViewById(R.id.share_video);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri imageUri = Uri.parse(videoUrl);
                final Intent intent = new Intent(Intent.ACTION_SEND)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.app_share_text));
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                // This replaces the earlier "text/plain", so the intent is sent as image/jpeg.
                intent.setType("image/jpeg");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        });
        playerView = findViewById(R.id.video_view);

        progressBar = findViewById(R.id.progressBar);
    }

    @Override
    public void onResume() {
        super.onResume();
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // When e0.a_5 is at most 23, the player follows onResume/onPause; above 23 it follows
        // onStart/onStop. The null check covers a return to onResume without onStart.
        if (e0.a_5 <= 23 || player == null) {
            initializePlayer();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (e0.a_5 > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (e0.a_5 <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (e0.a_5 > 23) {
            releasePlayer();
        }
    }

    @Override
    public void a(z error) {
        Log.e("playback",error.toString());
        String title= "Playback Error.";

        AlertDialog.Builder builder = new AlertDialog.Builder(PlayerActivity.this, R.style.DialogTheme);

        AlertDialog.Builder params = builder;
        params.setTitle(title);
        params.setCancelable(false);

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        };
        AlertDialog.Builder buttonParams = builder;
        CharSequence positiveText = "OK";
        buttonParams.setPositiveButton(positiveText, listener);
        builder.create().show();
    }

    @Override
    public void a(boolean b) {

    }

    @Override
    public void a(boolean b, int i) {
        // 2: show the spinner, 3: hide it, 4: playback finished, close the screen
        if(i == 2)
            progressBar.setVisibility(View.VISIBLE);
        if(i == 3) progressBar.setVisibility(View.GONE);
        if(i == 4) finish();

    }

    /**
     * The remaining callbacks forward to p0 with this listener and their arguments.
     */
    @Override
    public void a(x0 data, int i) {
        p0.a(this, data, i);
    }

    @Override
    public void a(i.c.b.b.i1.c0 trackGroups, i.c.b.b.k1.h_2 trackSelections) {

    }

    @Override
    public void a(n0 parameters) {

    }

    @Override
    public void b() {
        p0.a(this);
    }

    @Override
    public void b(int i) {
        p0.a(this, i);
    }

    @Override
    public void b(boolean b) {
        p0.c(this, b);
    }

    @Override
    public void c(int i) {
        p0.b(this, i);
    }

    @Override
    public void c(boolean b) {
        p0.a(this, b);
    }

    @Override
    public void d(int i) {
        p0.c(this, i);
    }

    @Override
    @Deprecated
    public void a(x0 data, Object o, int i) {
        p0.a(this, data, o, i);
    }
}
