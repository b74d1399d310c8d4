/*
 * Stand-in for the phone's screen as far as a SurfaceView is concerned: a shadow of
 * android.view.SurfaceView over Robolectric's ShadowSurfaceView. Robolectric's holder never
 * creates a surface (its getSurface() and lockCanvas() give null), so a view that draws on its
 * surface from its own thread (the app's live pulse wave, GraphDraw) never draws. Here the surface
 * is created as the system creates it, once the view has been laid out with a size: the holder's
 * callbacks get surfaceCreated and surfaceChanged, getSurface() is a valid Surface and lockCanvas()
 * draws into a bitmap of the view's size. As on a phone, the screen shows a frame only once
 * unlockCanvasAndPost posts it, never one half drawn; a test reads it with screen(view) (use
 * @GraphicsMode(NATIVE) so that drawing reaches the pixels).
 * Register it with the test configuration: shadows=standin.SurfaceScreenShadow in
 * robolectric.properties (or @Config(shadows = SurfaceScreenShadow.class)).
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class SurfaceScreenShadow extends ShadowSurfaceView {

	@RealObject
	private SurfaceView view;
	private final ScreenHolder holder = new ScreenHolder();

	/** The last frame the view posted on its surface; null before its surface was created. */
	public static Bitmap screen(View view) {
		Object shadow = Shadow.extract(view);
		return shadow instanceof SurfaceScreenShadow ? ((SurfaceScreenShadow) shadow).holder.posted : null;
	}

	@Override
	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Override
	@Implementation
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
			if (holder.bitmap == null && right > left && bottom > top) {
				holder.create(right - left, bottom - top);
			}
		});
	}

	private static class ScreenHolder extends FakeSurfaceHolder {
		/** What the app draws on between lockCanvas and unlockCanvasAndPost. */
		volatile Bitmap bitmap;
		/** What the screen shows: a copy of the frame last posted. */
		volatile Bitmap posted;
		private Surface surface;

		void create(int width, int height) {
			posted = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			surface = new ScreenSurface();
			for (SurfaceHolder.Callback callback : getCallbacks()) {
				callback.surfaceCreated(this);
			}
			emitSurfaceChanged(getRequestedFormat(), width, height);
		}

		@Override
		public Surface getSurface() {
			return surface;
		}

		@Override
		public Rect getSurfaceFrame() {
			return bitmap == null ? null : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		}

		@Override
		public Canvas lockCanvas() {
			return bitmap == null ? null : new Canvas(bitmap);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			posted = bitmap.copy(Bitmap.Config.ARGB_8888, false);
		}
	}

	/** The surface a created holder hands out: valid; its pixels are the holder's bitmap. */
	private static class ScreenSurface extends Surface {
		@Override
		public boolean isValid() {
			return true;
		}
	}
}
