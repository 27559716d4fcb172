/*
 * Lets the user pick a duration from 0 to 9999 on four single-digit wheels and turns it into an
 * end time. onCreate reads the current duration from the private preferences file, splits it into
 * digits and sets each picker. Tapping s1 recombines the digits, adds them as minutes to the
 * stored start hour and minute, writes back the end time and the duration, and closes the screen.
 * Tapping c1 closes without writing. That preferences file is the only channel into and out of
 * this screen.
 */
package jalterex.fgewr.efetsvxljou;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

public class CantidadSelector extends Activity  implements View.OnClickListener{
	private SharedPreferences versionBD;
	Button c1;
	Button s1;
	private NumberPicker np0, np1, np2, np3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come before setContentView, because requestWindowFeature throws once content has
		// been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
				android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.cantidadselector);

		versionBD = getSharedPreferences("versionInstaladaDataBase", Context.MODE_PRIVATE);
		Typeface myFont = Typeface.createFromAsset(getAssets(), "font/Roboto-Light.ttf");
		
		TextView titulo = (TextView) findViewById(R.id.titulo);  
		titulo.setTypeface(myFont); 
		s1 = (Button) findViewById(R.id.s1);
		s1.setTypeface(myFont);
		s1.setOnClickListener(this);
		c1 = (Button) findViewById(R.id.c1);
		c1.setTypeface(myFont);
		c1.setOnClickListener(this);

		// Split the stored quantity into four decimal digits, most significant first
		int cantidad = versionBD.getInt("duracioneditando", 0);
		// The array fills from the right, so 125 gives 0,1,2,5. Zero or a negative value leaves
		// all four digits at 0.
		int[] digitos = new int[4];
		int contadortotal = 3;

		while (cantidad > 0) {
			digitos[contadortotal] = cantidad % 10;
			contadortotal = contadortotal - 1;
			cantidad = cantidad / 10;
		}

		for (int i = 0; i <= 3; i++) {
			Log.i("", " " + digitos[i]);
		}
		
		np0 = (NumberPicker) findViewById(R.id.np0);
		np1 = (NumberPicker) findViewById(R.id.np1);
		np2 = (NumberPicker) findViewById(R.id.np2);
		np3 = (NumberPicker) findViewById(R.id.np3);

		String[] nums = new String[10];

		for (int i = 0; i < nums.length; i++)
			nums[i] = Integer.toString(i);

		// Picker values run 1..10 and display digits 0..9
		np0.setMinValue(1);
		np0.setMaxValue(nums.length);
		np0.setWrapSelectorWheel(false);
		np0.setDisplayedValues(nums);
		// Offset by one because picker values start at 1: digit 2 is set as value 3, which
		// displays "2".
		np0.setValue(digitos[0] + 1);

		np1.setMinValue(1);
		np1.setMaxValue(nums.length);
		np1.setWrapSelectorWheel(false);
		np1.setDisplayedValues(nums);
		np1.setValue(digitos[1] + 1);

		np2.setMinValue(1);
		np2.setMaxValue(nums.length);
		np2.setWrapSelectorWheel(false);
		np2.setDisplayedValues(nums);
		np2.setValue(digitos[2] + 1);

		np3.setMinValue(1);
		np3.setMaxValue(nums.length);
		np3.setWrapSelectorWheel(false);
		np3.setDisplayedValues(nums);
		np3.setValue(digitos[3] + 1);
		
	}

	@Override
	public void onClick(View v) {
		
		if (v.getId() == R.id.s1) {
			// Removes the offset and weights the digits 1000, 100, 10 and 1, so picker values
			// 1,2,3,6 give 125.
			int componer = np3.getValue() - 1 + (np2.getValue() - 1) * 10 + (np1.getValue() - 1) * 100
					+ (np0.getValue() - 1) * 1000;

			SharedPreferences.Editor editor = versionBD.edit();
			
			// End time in minutes = start time + chosen duration
			int horafin =  versionBD.getInt("horaini", 0)*60 + versionBD.getInt("minutoini", 0) + componer ;
			// Splits the total minutes into hours and a remainder: a 9:30 start plus 125 gives 695
			// minutes, which becomes 11 and 35.
			int hor = horafin/60;
			int min = horafin - hor*60 ;
			
			editor.putInt("horafinal",hor);
			editor.putInt("minutofinal",min);
			editor.putInt("duracioneditando",componer);
			// commit writes synchronously, so the new values are stored before finish returns
			// control to the previous screen.
			editor.commit();
			
			
			finish();
		}
		if (v.getId() == R.id.c1) {
			finish();

		}
	}

}
