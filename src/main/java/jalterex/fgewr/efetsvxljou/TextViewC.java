package jalterex.fgewr.efetsvxljou;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView in the app's font, font/Roboto-Light.ttf from the assets.
 */
public class TextViewC extends TextView {

	private static Typeface fuente;

	public TextViewC(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(fuente(context));
	}

	/** The app's font, read from the assets once and shared by TextViewC, ButtonC and EditTextC. */
	static synchronized Typeface fuente(Context context) {
		if (fuente == null) {
			fuente = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "font/Roboto-Light.ttf");
		}
		return fuente;
	}
}
