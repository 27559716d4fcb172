package jalterex.fgewr.efetsvxljou;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button in the app's font, font/Roboto-Light.ttf from the assets.
 */
public class ButtonC extends Button {

	public ButtonC(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(TextViewC.fuente(context));
	}
}
