package jalterex.fgewr.efetsvxljou;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView in the app's font, font/Roboto-Light.ttf from the assets.
 */
public class TextViewC extends TextView {

	public TextViewC(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(Typeface.createFromAsset(context.getAssets(), "font/Roboto-Light.ttf"));
	}
}
