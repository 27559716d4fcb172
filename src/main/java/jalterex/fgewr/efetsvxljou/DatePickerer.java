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

/**
 * Edits one stored date, either "fechaini" or "fechafin", in the "versionInstaladaDataBase"
 * preferences.
 */
public class DatePickerer extends Activity implements android.view.View.OnClickListener {

	Button BT_guardar,BT_cancelar;
	DatePicker date1;
	private SharedPreferences versionBD;
	private Calendar C2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.datepicker);
		
		versionBD = getSharedPreferences("versionInstaladaDataBase", 0);
		C2=Calendar.getInstance();
		
		BT_guardar = (Button) findViewById(R.id.BT_guardar);
		BT_cancelar = (Button) findViewById(R.id.BT_cancelar);
		BT_guardar.setOnClickListener(this);
		BT_cancelar.setOnClickListener(this);
		
		// The value "fi" selects "fechaini". Any other value, including a missing key (which reads
		// as "error"), selects "fechafin".
		if(versionBD.getString("fechaactual", "error").equals("fi"))
		{
			// A missing date reads as 0, so the picker opens at the epoch. That can show as the
			// previous day in time zones west of UTC.
			C2.setTimeInMillis(versionBD.getLong("fechaini", 0));
		}else{
			C2.setTimeInMillis(versionBD.getLong("fechafin", 0));
		}
	
	
		
		int dia=C2.get(Calendar.DAY_OF_MONTH);
		// Calendar and DatePicker both count months from 0, so no adjustment is needed.
		int mes=C2.get(Calendar.MONTH);
		int ano=C2.get(Calendar.YEAR);
		date1=(DatePicker)findViewById(R.id.datepicker);

	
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
		   
		    Calendar C3 = Calendar.getInstance();
	
			C3.set(Calendar.DAY_OF_MONTH,dia);
			C3.set(Calendar.MONTH,mes);
			C3.set(Calendar.YEAR,ano);
	
			// A start date is stored at 00:00:00.000 and an end date at the last millisecond of
			// its day. This makes a range include the whole end day.
			if(versionBD.getString("fechaactual", "error").equals("fi"))
			{
				C3.set(Calendar.HOUR_OF_DAY, 0);
				C3.set(Calendar.MINUTE, 0);
				C3.set(Calendar.SECOND, 0);
				C3.set(Calendar.MILLISECOND, 0);
			}
			else{
				C3.set(Calendar.HOUR_OF_DAY, C3.getActualMaximum(Calendar.HOUR_OF_DAY));
				C3.set(Calendar.MINUTE, C3.getActualMaximum(Calendar.MINUTE));
				C3.set(Calendar.SECOND, C3.getActualMaximum(Calendar.SECOND));
				C3.set(Calendar.MILLISECOND, C3.getActualMaximum(Calendar.MILLISECOND));
			}
			
			// The month logged here is 0-based.
			Log.i("paso", dia+"/"+mes+"/"+ano+"  "+C3.get(Calendar.HOUR_OF_DAY)+":"+
					C3.get(Calendar.MINUTE)+":"+C3.get(Calendar.SECOND));
			
			
			if(versionBD.getString("fechaactual", "error").equals("fi"))
			{
				// commit() writes synchronously, so the new value is stored before finish()
				// returns control to the previous screen.
				SharedPreferences.Editor editor3 = versionBD.edit();
				editor3.putLong("fechaini", C3.getTimeInMillis());
				editor3.commit();
			}
			else{	
				SharedPreferences.Editor editor3 = versionBD.edit();
				editor3.putLong("fechafin", C3.getTimeInMillis());
				editor3.commit();
			}
	
			finish();
		}
		
		
	}

}
