package jalterex.fgewr.efetsvxljou;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric gives a TextureView no surface: this shadow hands out a canvas on a 480x320 bitmap
 * that records the strings drawn with drawText, and posting does nothing.
 */
@Implements(TextureView.class)
public class SombraTextureView extends ShadowView {

	static final List<String> textos = new ArrayList<>();

	@Implementation
	protected Canvas lockCanvas() {
		return new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String texto, float x, float y, Paint pintura) {
				textos.add(texto);
			}
		};
	}

	@Implementation
	protected void unlockCanvasAndPost(Canvas canvas) {
	}
}
