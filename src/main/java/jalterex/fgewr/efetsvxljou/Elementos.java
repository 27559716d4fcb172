/*
 * An Android form that builds one ObjetoRegistro entry from an icon, a power value, a quantity, a
 * duration, a date range, start and end times and seven weekday toggles. The SharedPreferences
 * file "versionInstaladaDataBase" acts as a scratchpad shared with Defaultdevices, DatePickerer,
 * SetTime and CantidadSelector. onCreate seeds default values there. onClick writes a selector key
 * before it launches each of those activities. onResume reads every key back into the views.
 * Saving combines the preferences and the field values, inserts the entry through BaseDeDatos
 * between abrir and cerrar, logs every stored row and closes the form.
 */
package jalterex.fgewr.efetsvxljou;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.Calendar;

public class Elementos extends Activity implements View.OnClickListener {
	private Button BT_icono, Bt_guardar, BT_Eliminar, BT_Cancel;
	private ToggleButton Lun, Mar, Mier, Jue, Vier, Sab, Domin;
	private TextView TV_nameitem, TV_fechainicio, TV_fechafin, TV_duracion;
	private EditText TV_potencia, TV_cantidad;
	private SharedPreferences versionBD;
	BaseDeDatos basededatos;
	private int duracion, drawableResourceId;
	TextView TV_horainicio,TV_horafin;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView, or Android throws when the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.elementos);

		versionBD = getSharedPreferences("versionInstaladaDataBase", MODE_PRIVATE);
		basededatos = new BaseDeDatos(this);

		Lun = (ToggleButton) findViewById(R.id.lun);
		Mar = (ToggleButton) findViewById(R.id.mar);
		Mier = (ToggleButton) findViewById(R.id.mier);
		Jue = (ToggleButton) findViewById(R.id.jue);
		Vier = (ToggleButton) findViewById(R.id.vier);
		Sab = (ToggleButton) findViewById(R.id.sab);
		Domin = (ToggleButton) findViewById(R.id.dom);

		TV_nameitem = (TextView) findViewById(R.id.TV_nameitem);
		BT_icono = (Button) findViewById(R.id.BT_icono);
		BT_icono.setOnClickListener(this);
		Bt_guardar = (Button) findViewById(R.id.BT_guardar);
		Bt_guardar.setOnClickListener(this);
		BT_Eliminar = (Button) findViewById(R.id.BT_Eliminar);
		// The delete button stays hidden and gets no click listener, so onClick never sees its id.
		BT_Eliminar.setVisibility(View.GONE);
		BT_Cancel = (Button) findViewById(R.id.BT_cancel);
		BT_Cancel.setOnClickListener(this);
		
		// Resets the icon name and power left over from any earlier form; onResume runs after
		// onCreate and shows these defaults in the icon button and the power field.
		Editor editor = versionBD.edit();
		editor.putString("nombreicono","nobject");
		editor.putFloat("potencia", 0);
		editor.commit();
		

		TV_fechainicio = (TextView) findViewById(R.id.TV_fechainicio);
		TV_fechainicio.setOnClickListener(this);
		TV_fechafin = (TextView) findViewById(R.id.TV_fechafin);
		TV_fechafin.setOnClickListener(this);
		TV_horainicio = (TextView) findViewById(R.id.TV_horainicio);
		TV_horafin = (TextView) findViewById(R.id.TV_horafin);
		TV_horainicio.setOnClickListener(this);
		TV_horafin.setOnClickListener(this);

		TV_potencia = (EditText) findViewById(R.id.ET_potencia);
		TV_potencia.setKeyListener(new CustomDigitsKeyListener(false, true));
		TV_potencia.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s) {
				// An empty string or a lone "." would make Float.parseFloat throw, so those are
				// skipped. Any other text is stored on every edit, so typing "1.5" stores 1.0
				// after "1" and after "1.", then 1.5.
				if(!TV_potencia.getText().toString().equals("") && !TV_potencia.getText().toString().equals("."))
				{
					Editor editor = versionBD.edit();
					editor.putFloat("potencia", Float.parseFloat(TV_potencia.getText().toString()));
					editor.commit();					
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}});
		
		TV_cantidad = (EditText) findViewById(R.id.ET_cantidad);
		TV_cantidad.setKeyListener(new CustomDigitsKeyListener(false, false));

		TV_duracion = (TextView) findViewById(R.id.ET_duracion);
		TV_duracion.setKeyListener(new CustomDigitsKeyListener(false, false));
		TV_duracion.setOnClickListener(this);
		
		
		//Inicializar duración total.
		Editor editorDuracion = versionBD.edit();
		// Duration starts at 0; the duration click handler and onResume both go through this key.
		editorDuracion.putInt("duracioneditando",0);
		editorDuracion.commit();
		
		TV_duracion.setText("0");
		
		// inicio becomes today at 00:00:00.000 and finc today at 23:59:59.999, so the default date
		// range covers exactly the current day.
		Calendar inicio = Calendar.getInstance();
		inicio.set(Calendar.HOUR_OF_DAY, inicio.getActualMinimum(Calendar.HOUR_OF_DAY));
		inicio.set(Calendar.MINUTE, inicio.getActualMinimum(Calendar.MINUTE));
		inicio.set(Calendar.SECOND, inicio.getActualMinimum(Calendar.SECOND));
		inicio.set(Calendar.MILLISECOND, inicio.getActualMinimum(Calendar.MILLISECOND));
		
		Calendar finc = Calendar.getInstance();
		finc.set(Calendar.HOUR_OF_DAY, finc.getActualMaximum(Calendar.HOUR_OF_DAY));
		finc.set(Calendar.MINUTE, finc.getActualMaximum(Calendar.MINUTE));
		finc.set(Calendar.SECOND, finc.getActualMaximum(Calendar.SECOND));
		finc.set(Calendar.MILLISECOND, finc.getActualMaximum(Calendar.MILLISECOND));
		
		int dia =inicio.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based, so January gives 0 and displays as 1.
		int mes =inicio.get(Calendar.MONTH)+1;
		int ano =inicio.get(Calendar.YEAR);
		TV_fechainicio.setText(dia+"/"+mes+"/"+ano);
		TV_fechafin.setText(dia+"/"+mes+"/"+ano);
		
		Editor editorfechas = versionBD.edit();

		// Zero hours and minutes make onResume show both times as "12:00 am".
		editorfechas.putInt("horafinal",0);
		editorfechas.putInt("minutofinal",0);
		editorfechas.putInt("horaini",0);
		editorfechas.putInt("minutoini",0);
		editorfechas.putLong("fechaini", inicio.getTimeInMillis());
		editorfechas.putLong("fechafin", finc.getTimeInMillis());
		editorfechas.commit();
	}
	
	public void onBackPressed() {
		finish();
	}

	public void onClick(View v) {
		// These are separate ifs rather than else-ifs, but each view has its own id, so only one
		// branch runs per click.
		if (v.getId() == R.id.BT_cancel) {
			finish();
		}	
		if (v.getId() == R.id.ET_duracion) {
			Editor editor = versionBD.edit();
			// Empty text keeps the stored duration. Otherwise the text is parsed as a float and
			// rounded, so "2.6" stores 3.
			if(!TV_duracion.getText().toString().equals(""))
			{
				editor.putInt("duracioneditando", Math.round(Float.parseFloat(TV_duracion.getText().toString())));
			}
			
			editor.commit();
			Intent abrirduracion = new Intent(this, CantidadSelector.class);
			startActivity(abrirduracion);
		}	
		if (v.getId() == R.id.BT_guardar) 
		{
			float consumo;
			int cantidad=0;
			
			// Both calendars keep today's date and the current seconds and milliseconds; only the
			// hour and minute come from the stored keys.
			Calendar finc = Calendar.getInstance();
			finc.set(Calendar.HOUR_OF_DAY, versionBD.getInt("horafinal", 0));
			finc.set(Calendar.MINUTE, versionBD.getInt("minutofinal", 0));
			
			Calendar inicio = Calendar.getInstance();
			inicio.set(Calendar.HOUR_OF_DAY, versionBD.getInt("horaini", 0));
			inicio.set(Calendar.MINUTE, versionBD.getInt("minutoini", 0));
			
			// The entered power is divided by 1000 before it is stored as consumo, so 1500 becomes
			// 1.5. The same empty or "." guard as the TextWatcher prevents a parse exception.
			if(!TV_potencia.getText().toString().equals("") && !TV_potencia.getText().toString().equals("."))
			{
				consumo = (Float.parseFloat(TV_potencia.getText().toString())/1000f);
			}
			else
			{
				consumo = 0;	
			}
			
			if(!TV_cantidad.getText().toString().equals(""))
			{
				// Quantity is rounded to the nearest whole number, so "2.4" gives 2. Empty text
				// leaves it at 0.
				cantidad= Math.round(Float.parseFloat(TV_cantidad.getText().toString()));
			}
			
			// Each weekday becomes a 0/1 flag that is passed positionally, Monday through Sunday,
			// to ObjetoRegistro.
			int lunes = 0, martes = 0, miercoles = 0, jueves = 0, viernes = 0, sabado = 0, domingo = 0;
			
			if(Lun.isChecked())
			{
				lunes = 1;
			}
			
			if(Mar.isChecked())
			{
				martes = 1;
			}
			
			if(Mier.isChecked())
			{
				miercoles = 1;
			}
			
			if(Jue.isChecked())
			{
				jueves = 1;
			}
			
			if(Vier.isChecked())
			{
				viernes = 1;
			}
			
			if(Sab.isChecked())
			{
				sabado = 1;
			}
			
			if(Domin.isChecked())
			{
				domingo = 1;
			}
			
			// The database is opened just for the insert and closed right after. It is then
			// reopened to read every row back.
			basededatos.abrir();
			ObjetoRegistro oreg = new ObjetoRegistro(
					versionBD.getString("nombreicono", "nobject"), 
					TV_nameitem.getText().toString(),
					inicio.getTimeInMillis(),
					finc.getTimeInMillis(),
					versionBD.getInt("duracioneditando",0),
					consumo,
					cantidad,
					versionBD.getLong("fechaini",0),
					versionBD.getLong("fechafin",0),
					lunes, 
					martes, 
					miercoles, 
					jueves, 
					viernes, 
					sabado, 
					domingo
					);
			basededatos.Agregarvalor(oreg);	
			basededatos.cerrar();

			basededatos.abrir();
			ObjetoRegistro[] registros = basededatos.LecturaArray();
			for(int i = 0; i < registros.length; i++)
			{
				// Each stored record is logged with its array index as the log tag.
				Log.i(""+i, registros[i].key+" "+registros[i].icono+" "+registros[i].horaInicio+" "+registros[i].horaFin+" "+registros[i].consumo+" "+registros[i].cantidad+" "+registros[i].fechaInicio+" "+registros[i].fechaFin+" "+registros[i].lunes+" "+registros[i].martes+" "+registros[i].miercoles+" "+registros[i].jueves+" "+registros[i].viernes+" "+registros[i].sabado+" "+registros[i].domingo);
			}
			basededatos.cerrar();
			
			// Closing the form after saving returns to whichever activity launched it.
			finish();
		}	
		// The current power is written to preferences before the icon chooser opens. Without this,
		// onResume would overwrite the field with the older stored value on return. Empty or "."
		// text stores 0.
		if (v.getId() == R.id.BT_icono) {
			Intent abrirdefault = new Intent(this, Defaultdevices.class);
			Editor editor = versionBD.edit();
			if(!TV_potencia.getText().toString().equals("") && !TV_potencia.getText().toString().equals("."))
			{
				editor.putFloat("potencia", Float.parseFloat(TV_potencia.getText().toString()));
			}
			else
			{
				editor.putFloat("potencia", 0);
			}
			editor.commit();
			startActivity(abrirdefault);				
		}
		if(v.getId() == R.id.TV_fechainicio)
		{
			Editor editor = versionBD.edit();
			// DatePickerer is launched from both date fields; the two handlers differ only in
			// storing "fi" or "ff" under "fechaactual" first.
			editor.putString("fechaactual", "fi");
			editor.commit();
			Intent abrirdatepicker = new Intent(this,DatePickerer.class);
			startActivity(abrirdatepicker);				
		}
		
		if(v.getId() == R.id.TV_fechafin)
		{
			Editor editor = versionBD.edit();
			editor.putString("fechaactual", "ff");
			editor.commit();
			Intent abrirdatepicker = new Intent(this,DatePickerer.class);
			startActivity(abrirdatepicker);				
		}
		
		if(v.getId() == R.id.TV_horainicio)
		{
			Editor editor = versionBD.edit();
			// SetTime is launched from both time fields; "ini" or "fin" under "cualhora" is the
			// only difference between the two handlers.
			editor.putString("cualhora", "ini");
			editor.commit();
			Intent abrirsettime = new Intent(this, SetTime.class);
			startActivity(abrirsettime);				
		}
		
		if(v.getId() == R.id.TV_horafin)
		{
			Editor editor = versionBD.edit();
			editor.putString("cualhora", "fin");
			editor.commit();
			Intent abrirsettime = new Intent(this, SetTime.class);
			startActivity(abrirsettime);				
		}

	}

	protected void onResume() {
		super.onResume();
		// getIdentifier returns 0 when no drawable has the stored name, and
		// setBackgroundResource(0) removes the button's background.
		drawableResourceId = getResources().getIdentifier(versionBD.getString("nombreicono", "nobject"), "drawable", getPackageName());
		BT_icono.setBackgroundResource(drawableResourceId);		
		
		// The float is shown as text, so 0 appears as "0.0". Setting it fires the TextWatcher,
		// which stores the same value again.
		TV_potencia.setText(versionBD.getFloat("potencia", 0)+"");
		
		Calendar fechaini = Calendar.getInstance();
		// If the key is missing, the default of 0 is the epoch start, not today.
		fechaini.setTimeInMillis(versionBD.getLong("fechaini", 0));
		
		
		int diat =fechaini.get(Calendar.DAY_OF_MONTH);
		int mest =fechaini.get(Calendar.MONTH);
		int anot =fechaini.get(Calendar.YEAR);

		TV_fechainicio.setText(diat+"/"+(mest+1)+"/"+anot);
		
		Calendar fechafin = Calendar.getInstance();
		fechafin.setTimeInMillis(versionBD.getLong("fechafin", 0));
		
		
		diat =fechafin.get(Calendar.DAY_OF_MONTH);
		mest =fechafin.get(Calendar.MONTH);
		anot =fechafin.get(Calendar.YEAR);
		TV_fechafin.setText(diat+"/"+(mest+1)+"/"+anot);
		
		int horaprovisional,minutoprovisional;
		int horaprovisionalini,minutoprovisionalini;
		String finampm,iniampm;
		horaprovisional = versionBD.getInt("horafinal", 0);
		minutoprovisional = versionBD.getInt("minutofinal", 0);
		
		horaprovisionalini = versionBD.getInt("horaini", 0);
		minutoprovisionalini = versionBD.getInt("minutoini", 0);
		
		TV_duracion.setText(versionBD.getInt("duracioneditando", 0)+"");	
		
		// Converts 24-hour values to 12-hour form: 0 becomes 12 am, 12 stays 12 pm, 13 becomes 1
		// pm and 23 becomes 11 pm.
		if(horaprovisional >= 12){
			finampm=" pm";}
		else{finampm=" am";}if(horaprovisional > 12){horaprovisional=horaprovisional-12;}
		if(horaprovisional == 0){horaprovisional=12;}
		
		//hora inicial
		if(horaprovisionalini >= 12){
			iniampm=" pm";}
		else{iniampm=" am";}if(horaprovisionalini > 12){horaprovisionalini=horaprovisionalini-12;}
		if(horaprovisionalini == 0){horaprovisionalini=12;}
		TV_horainicio.setText(Agregarcero(horaprovisionalini) +":"+Agregarcero(minutoprovisionalini)+iniampm);
		TV_horafin.setText(Agregarcero(horaprovisional)+":"+Agregarcero(minutoprovisional)+finampm);
		
	}
	
	/**
	 * Pads values below 10 to two digits, so 5 gives "05" and 12 stays "12"; minutes and hours
	 * both go through it.
	 */
	String Agregarcero(int valor){
		if(valor < 10)
			return "0" +valor;
		else
			return valor+"";
	}
}
