package jalterex.fgewr.efetsvxljou;

import android.text.method.DigitsKeyListener;

/**
 * Number-only key listener: digits, with an optional sign and decimal point.
 */
public class CustomDigitsKeyListener extends DigitsKeyListener {

	public CustomDigitsKeyListener(boolean sign, boolean decimal) {
		super(sign, decimal);
	}
}
