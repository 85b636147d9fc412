package com.google.a.a.l;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Choreographer;
import android.view.Display;
import android.view.WindowManager;

@TargetApi(16)
public final class d {
	private static final long b = 20000000L;
	private static final long c = 80L;
	private static final long a_4 = 500L;
	private static final int d_3 = 6;
	/** Whether release times are snapped to the display vsync. */
	private final boolean f;
	/** Duration of one vsync period in nanoseconds. */
	private final long g;
	/** Offset subtracted from the snapped vsync time in nanoseconds. */
	private final long h;
	private final d.a e;
	/** Whether a sync point has been established. */
	private boolean l;
	/** Unadjusted release time at the sync point. */
	private long m;
	/** Frame presentation time at the sync point. */
	private long n;
	/** Presentation time in microseconds of the last frame. */
	private long i;
	/** Frames seen since the sync point. */
	private long o;
	/** Adjusted release time of the last frame. */
	private long k;
	/** Adjusted release time of the frame before the current one. */
	private long j;

	public d() {
		this(-1.0D, false);
	}

	public d(Context context) {
		this(a(context), true);
	}

	/**
	 * The vsync period comes from the refresh rate: 60 Hz gives 16,666,666 ns, and h is 80% of
	 * that, 13,333,332 ns. Without vsync, g and h stay -1 and are never read.
	 */
	private d(double defaultRefreshRate, boolean useDefaultDisplayVsync) {
		this.f = useDefaultDisplayVsync;
		if (useDefaultDisplayVsync) {
			this.e = d.a.a();
			this.g = (long)(1.0E9D / defaultRefreshRate);
			this.h = this.g * 80L / 100L;
		} else {
			this.e = null;
			this.g = -1L;
			this.h = -1L;
		}

	}

	/**
	 * Drops the sync point so that the next frame starts a new one, then subscribes to vsync. Pair
	 * each call with b().
	 */
	public void a() {
		this.l = false;
		if (this.f) {
			this.e.b();
		}

	}

	public void b() {
		if (this.f) {
			this.e.c();
		}

	}

	/**
	 * Takes microseconds and returns nanoseconds. Once six distinct frames follow the sync point,
	 * frames are paced at their average duration. Drift over 20 ms resets the sync point.
	 */
	public long a(long framePresentationTimeUs, long unadjustedReleaseTimeNs) {
		long framePresentationTimeNs = framePresentationTimeUs * 1000L;
		long adjustedReleaseTimeNs;
		if (this.l) {
			// A repeated presentation time does not count as a new frame.
			if (framePresentationTimeUs != this.i) {
				++this.o;
				this.j = this.k;
			}

			if (this.o >= 6L) {
				long averageFrameDurationNs = (framePresentationTimeNs - this.n) / this.o;
				adjustedReleaseTimeNs = this.j + averageFrameDurationNs;
				if (this.b(adjustedReleaseTimeNs, unadjustedReleaseTimeNs)) {
					this.l = false;
					adjustedReleaseTimeNs = framePresentationTimeNs;
				} else {
					// Maps the paced time back onto the release clock as the sync release time
					// plus elapsed frame time.
					unadjustedReleaseTimeNs = this.m + adjustedReleaseTimeNs - this.n;
				}
			} else if (this.b(framePresentationTimeNs, unadjustedReleaseTimeNs)) {
				this.l = false;
				adjustedReleaseTimeNs = framePresentationTimeNs;
			} else {
				adjustedReleaseTimeNs = framePresentationTimeNs;
			}
		} else {
			adjustedReleaseTimeNs = framePresentationTimeNs;
		}

		if (!this.l) {
			this.m = unadjustedReleaseTimeNs;
			this.n = framePresentationTimeNs;
			this.o = 0L;
			this.l = true;
			this.c();
		}

		this.i = framePresentationTimeUs;
		this.k = adjustedReleaseTimeNs;
		// Snaps only while subscribed and after a vsync has been sampled. Subtracting h releases
		// the frame ahead of that vsync.
		if (this.e != null && this.e.a != 0L) {
			long snappedTimeNs = a(unadjustedReleaseTimeNs, this.e.a, this.g);
			return snappedTimeNs - this.h;
		} else {
			return unadjustedReleaseTimeNs;
		}
	}

	/**
	 * This hook runs each time a new sync point is set and does nothing here.
	 */
	protected void c() {
	}

	// True when frame time and release time have drifted apart by more than 20 ms since the sync point.
	private boolean b(long frameTimeNs, long releaseTimeNs) {
		long elapsedFrameTimeNs = frameTimeNs - this.n;
		long elapsedReleaseTimeNs = releaseTimeNs - this.m;
		return Math.abs(elapsedReleaseTimeNs - elapsedFrameTimeNs) > 20000000L;
	}

	// Returns the vsync time closest to the release time.
	private static long a(long releaseTime, long sampledVsyncTime, long vsyncDuration) {
		// Division truncates, so the branch below picks the two bracketing vsyncs. Example: with
		// vsync 0, period 16 and release 40, the candidates are 32 and 48, and the tie returns 32.
		long vsyncCount = (releaseTime - sampledVsyncTime) / vsyncDuration;
		long snappedTimeNs = sampledVsyncTime + vsyncDuration * vsyncCount;
		long snappedBeforeNs;
		long snappedAfterNs;
		if (releaseTime <= snappedTimeNs) {
			snappedBeforeNs = snappedTimeNs - vsyncDuration;
			snappedAfterNs = snappedTimeNs;
		} else {
			snappedBeforeNs = snappedTimeNs;
			snappedAfterNs = snappedTimeNs + vsyncDuration;
		}

		long snappedAfterDiff = snappedAfterNs - releaseTime;
		long snappedBeforeDiff = releaseTime - snappedBeforeNs;
		return snappedAfterDiff < snappedBeforeDiff ? snappedAfterNs : snappedBeforeNs;
	}

	private static float a(Context context) {
		WindowManager windowManager = (WindowManager)context.getSystemService("window");
		Display defaultDisplay = windowManager.getDefaultDisplay();
		return defaultDisplay.getRefreshRate();
	}

	/** Owns a Choreographer on its own thread and records the latest vsync time. */
	private static final class a implements Handler.Callback, Choreographer.FrameCallback {
		private static final int b = 0;
		private static final int c = 1;
		private static final int d = 2;
		private static final a e = new a();
		private final HandlerThread g;
		private final Handler f;
		/** Time of the latest vsync in nanoseconds, 0 when not subscribed. */
		public volatile long a;
		private Choreographer h;
		/** Number of subscribers. */
		private int i;

		public static a a() {
			return e;
		}

		private a() {
			this.g = new HandlerThread("ChoreographerOwner:Handler");
			this.g.start();
			this.f = new Handler(this.g.getLooper(), this);
			this.f.sendEmptyMessage(0);
		}

		public void b() {
			this.f.sendEmptyMessage(1);
		}

		public void c() {
			this.f.sendEmptyMessage(2);
		}

		@Override
		public void doFrame(long frameTimeNs) {
			this.a = frameTimeNs;
			// Re-posting with a 500 ms delay samples vsync about twice a second instead of every
			// frame.
			this.h.postFrameCallbackDelayed(this, 500L);
		}

		@Override
		public boolean handleMessage(Message message) {
			switch(message.what) {
				case b:
					this.d();
					return true;
				case c:
					this.e();
					return true;
				case d:
					this.f();
					return true;
				default:
					return false;
			}
		}

		private void d() {
			this.h = Choreographer.getInstance();
		}

		private void e() {
			++this.i;
			if (this.i == 1) {
				this.h.postFrameCallback(this);
			}

		}

		private void f() {
			--this.i;
			if (this.i == 0) {
				this.h.removeFrameCallback(this);
				this.a = 0L;
			}

		}
	}
}
