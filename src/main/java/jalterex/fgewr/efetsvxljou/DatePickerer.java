/*
 * Lets the user pick a date for one of two stored timestamps, chosen by the "fechaactual"
 * preference. The value "fi" selects the "fechaini" key, and anything else, including a missing
 * value, selects "fechafin". onCreate loads that timestamp into the picker. Saving writes the
 * picked day back under the same key, at the first millisecond of the day for "fechaini" or the
 * last for "fechafin", then closes the screen.
 */
package jalterex.fgewr.efetsvxljou;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerer extends Activity implements View.OnClickListener {

	Button BT_guardar,BT_cancelar;
	DatePicker date1;
	private SharedPreferences versionBD;
	private Calendar fecha;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws, so this call
		// has to come first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.datepicker);
		
		versionBD = getSharedPreferences("versionInstaladaDataBase", MODE_PRIVATE);
		fecha=Calendar.getInstance();
		
		BT_guardar = (Button) findViewById(R.id.BT_guardar);
		BT_cancelar = (Button) findViewById(R.id.BT_cancelar);
		BT_guardar.setOnClickListener(this);
		BT_cancelar.setOnClickListener(this);
		
		if(versionBD.getString("fechaactual", "error").equals("fi"))
		{
			// A missing key yields 0, so the picker then starts at the epoch in the device's time
			// zone.
			fecha.setTimeInMillis(versionBD.getLong("fechaini", 0));
		}else{
			fecha.setTimeInMillis(versionBD.getLong("fechafin", 0));
		}
	
	
		
		int dia=fecha.get(Calendar.DAY_OF_MONTH);
		int mes=fecha.get(Calendar.MONTH);
		int ano=fecha.get(Calendar.YEAR);
		date1=(DatePicker)findViewById(R.id.datepicker);

	
		// Calendar and DatePicker both count months from 0, so mes passes through unchanged.
		date1.updateDate(ano, mes, dia);


	}


	@Override
	public void onClick(View v) {
		
		if (v.getId() == R.id.BT_cancelar)
		{
			finish();
		}
		if (v.getId() == R.id.BT_guardar)
		{	
			int mes = date1.getMonth();
		    int dia = date1.getDayOfMonth();
		    int ano=date1.getYear();
		   
		    // This starts from the current time, but the date and time fields are all overwritten
		    // below.
		    Calendar fechaElegida = Calendar.getInstance();
	
			fechaElegida.set(Calendar.DAY_OF_MONTH,dia);
			fechaElegida.set(Calendar.MONTH,mes);
			fechaElegida.set(Calendar.YEAR,ano);
	
			if(versionBD.getString("fechaactual", "error").equals("fi"))
			{
				fechaElegida.set(Calendar.HOUR_OF_DAY, 0);
				fechaElegida.set(Calendar.MINUTE, 0);
				fechaElegida.set(Calendar.SECOND, 0);
				fechaElegida.set(Calendar.MILLISECOND, 0);
			}
			else{
				// For a Gregorian calendar getActualMaximum gives 23, 59, 59 and 999, so the end
				// timestamp covers the whole chosen day.
				fechaElegida.set(Calendar.HOUR_OF_DAY, fechaElegida.getActualMaximum(Calendar.HOUR_OF_DAY));
				fechaElegida.set(Calendar.MINUTE, fechaElegida.getActualMaximum(Calendar.MINUTE));
				fechaElegida.set(Calendar.SECOND, fechaElegida.getActualMaximum(Calendar.SECOND));
				fechaElegida.set(Calendar.MILLISECOND, fechaElegida.getActualMaximum(Calendar.MILLISECOND));
			}
			
			// mes is 0-based here, so the third month logs as 2.
			Log.i("paso", dia+"/"+mes+"/"+ano+"  "+fechaElegida.get(Calendar.HOUR_OF_DAY)+":"+
					fechaElegida.get(Calendar.MINUTE)+":"+fechaElegida.get(Calendar.SECOND));
			
			
			if(versionBD.getString("fechaactual", "error").equals("fi"))
			{
				SharedPreferences.Editor editor = versionBD.edit();
				editor.putLong("fechaini", fechaElegida.getTimeInMillis());
				// commit writes synchronously, so the value is stored before finish closes the
				// screen.
				editor.commit();
			}
			else{	
				SharedPreferences.Editor editor = versionBD.edit();
				editor.putLong("fechafin", fechaElegida.getTimeInMillis());
				editor.commit();
			}
	
			finish();
		}
		
		
	}

}
