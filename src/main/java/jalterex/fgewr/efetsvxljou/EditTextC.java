package jalterex.fgewr.efetsvxljou;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText in the app's font, font/Roboto-Light.ttf from the assets.
 */
public class EditTextC extends EditText {

	public EditTextC(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(TextViewC.fuente(context));
	}
}
