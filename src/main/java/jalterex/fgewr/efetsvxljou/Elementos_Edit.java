/*
 * Edits one stored appliance record. onCreate loads the record whose id is saved under
 * "itemselected", fills the form, and copies the icon, power, duration, dates and times into a
 * shared preference file. Clicks on the icon, dates, times and duration open other screens, and
 * onResume redraws those fields from the same preference keys each time this screen returns, so
 * the preferences act as the working copy while editing. Save reads the form and those keys into a
 * new ObjetoRegistro and updates the record by id; delete removes it; cancel and back just close.
 */
package jalterex.fgewr.efetsvxljou;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class Elementos_Edit extends Activity implements View.OnClickListener
	{
	private Button BT_icono;
	private int drawableResourceId;
	private Button BT_Eliminar;
	private Button BT_Cancel;
	private int duracion;
	/**
	 * Preference file shared with the screens this activity starts. It holds the selected id and
	 * the values being edited, and every write here uses commit, so each value is on disk before
	 * the next screen opens.
	 */
	private SharedPreferences versionBD;
	/**
	 * Opened with abrir and closed with cerrar around each use rather than kept open.
	 */
	BaseDeDatos basededatos;
	private TextView TV_nameitem;
	private TextView TV_fechainicio;
	private TextView TV_fechafin;
	TextView TV_horainicio;
	TextView TV_horafin;
	private EditText TV_potencia; //ET_potencia
	private EditText TV_cantidad;
	private TextView TV_duracion;
	private Button Bt_guardar;
	private ToggleButton Lun;
	private ToggleButton Mar;
	private ToggleButton Mier;
	private ToggleButton Jue;
	private ToggleButton Vier;
	private ToggleButton Sab;
	private ToggleButton Domin;
	
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature request must come before setContentView, which is why it and the
		// fullscreen flag precede the layout call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.elementos);
		
		versionBD = getSharedPreferences("versionInstaladaDataBase", MODE_PRIVATE);
		basededatos = new BaseDeDatos(this);
		
		BT_icono=(Button)findViewById (R.id.BT_icono); 
		BT_icono.setOnClickListener(this);
		
		basededatos.abrir();
		// The selected id defaults to 0 when unset. arrayunico[0] is used with no length check, so
		// an id that matches no record ends in an exception here.
		ObjetoRegistro [] arrayunico =basededatos.LecturaArrayByID(versionBD.getLong("itemselected", 0));
		// The icon is stored by drawable name and resolved at runtime by that name.
		BT_icono.setBackgroundResource(this.getResources().getIdentifier(arrayunico[0].icono,"drawable", this.getPackageName()));
		basededatos.cerrar();
		
		
		Lun=(ToggleButton)findViewById(R.id.lun);
		Mar=(ToggleButton)findViewById(R.id.mar);
		Mier=(ToggleButton)findViewById(R.id.mier);
		Jue=(ToggleButton)findViewById(R.id.jue);
		Vier=(ToggleButton)findViewById(R.id.vier);
		Sab=(ToggleButton)findViewById(R.id.sab);
		Domin=(ToggleButton)findViewById(R.id.dom);
		
		// Day flags are stored as ints where only 1 means on; any other value leaves the toggle
		// unchecked.
		if (arrayunico[0].lunes==1)
			Lun.setChecked(true);
		if (arrayunico[0].martes==1)
			Mar.setChecked(true);
		if (arrayunico[0].miercoles==1)
			Mier.setChecked(true);
		if (arrayunico[0].jueves==1)
			Jue.setChecked(true);
		if (arrayunico[0].sabado==1)
			Sab.setChecked(true);
		if (arrayunico[0].viernes==1)
			Vier.setChecked(true);
		if (arrayunico[0].domingo==1)
			Domin.setChecked(true);
				
		TV_nameitem=(TextView)findViewById (R.id.TV_nameitem);
		TV_nameitem.setText(""+arrayunico[0].nombre);
		Bt_guardar=(Button)findViewById (R.id.BT_guardar);
		Bt_guardar.setOnClickListener(this);
		
		//Meto valores iniciales en disco para luego leer
		SharedPreferences.Editor editor = versionBD.edit();   
		editor.putString("nombreicono", arrayunico[0].icono); //este es el icono por defecto
		// consumo is kept in kW, so it is scaled to watts for the field; 0.5 becomes 500.0, which
		// onResume shows as "500".
		editor.putFloat("potencia",   arrayunico[0].consumo*1000);   
		editor.commit();  
		
		
		TV_fechainicio=(TextView)findViewById (R.id.TV_fechainicio);
		TV_fechainicio.setOnClickListener(this);
		TV_fechafin=(TextView)findViewById (R.id.TV_fechafin);
		TV_fechafin.setOnClickListener(this);
		TV_horainicio=(TextView)findViewById (R.id.TV_horainicio);
		TV_horafin=(TextView)findViewById (R.id.TV_horafin);
		TV_horainicio.setOnClickListener(this);
		TV_horafin.setOnClickListener(this);
		
		TV_potencia=(EditText)findViewById (R.id.ET_potencia);
		TV_potencia.setKeyListener(new CustomDigitsKeyListener(false, true));
		TV_potencia.addTextChangedListener(new TextWatcher(){

	        public void afterTextChanged(Editable edt) {
	        	
	        	if (!TV_potencia.getText().toString().equals("") && !TV_potencia.getText().toString().equals("."))
	        	{
					SharedPreferences.Editor editor = versionBD.edit();    
					// "potencia" holds watts, as in Elementos and Defaultdevices. Empty text and a
					// lone "." are skipped because parseFloat rejects them.
					editor.putFloat("potencia", Float.parseFloat(TV_potencia.getText().toString()));    
					editor.commit();
				}
	        }//fin aftertext

	        public void beforeTextChanged(CharSequence s,
	                        int start, int count, int after){}
	        public void onTextChanged(CharSequence s, 
	                        int start, int before, int count){}
	    });
		
		
		
		
		
		TV_cantidad=(EditText)findViewById (R.id.ET_cantidad);
		TV_cantidad.setKeyListener(new CustomDigitsKeyListener(false, false));
		// Quantity is shown straight from the record and, unlike power, is not mirrored in
		// preferences, so onResume leaves it as typed.
		TV_cantidad.setText(""+arrayunico[0].cantidad);
		
		TV_duracion=(TextView)findViewById (R.id.ET_duracion);
		TV_duracion.setKeyListener(new CustomDigitsKeyListener(false, false));
		TV_duracion.setOnClickListener(this);
		SharedPreferences.Editor editorDuracion = versionBD.edit();   
		// Duration goes through preferences so that onResume and the duration click branch both
		// read one value; the int cast drops any fraction.
		editorDuracion.putInt("duracioneditando", (int)(arrayunico[0].duracion));
		editorDuracion.commit();  
		
		TV_duracion.setText(""+versionBD.getInt("duracioneditando", 0));
		
		
		Calendar fechaini = Calendar.getInstance();
		fechaini.setTimeInMillis(arrayunico[0].fechaInicio);
		int dia = fechaini.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH counts from 0, so March reads as 2 and is shown as 3.
		int mes = fechaini.get(Calendar.MONTH)+1;
		int ano = fechaini.get(Calendar.YEAR);
		
		Calendar fechafin = Calendar.getInstance();
		fechafin.setTimeInMillis(arrayunico[0].fechaFin);
		int dia2 = fechafin.get(Calendar.DAY_OF_MONTH);
		int mes2 = fechafin.get(Calendar.MONTH)+1;
		int ano2 = fechafin.get(Calendar.YEAR);
		
		// onResume runs right after onCreate and replaces these texts from the fechaini and
		// fechafin keys.
		TV_fechainicio.setText(dia+"/"+mes+"/"+ano);
		TV_fechafin.setText(dia2+"/"+mes2+"/"+ano2);
		
		Calendar inicio = Calendar.getInstance();
		inicio.setTimeInMillis(arrayunico[0].horaInicio);
		
		Calendar finc = Calendar.getInstance();
		finc.setTimeInMillis(arrayunico[0].horaFin);
		
		
		SharedPreferences.Editor editorfechas = versionBD.edit();    
		// Only the hour and minute of the stored times are kept; their date part is dropped here
		// and rebuilt on save.
		editorfechas.putInt("horafinal", finc.get(Calendar.HOUR_OF_DAY));
		editorfechas.putInt("minutofinal", finc.get(Calendar.MINUTE));
		editorfechas.putInt("horaini", inicio.get(Calendar.HOUR_OF_DAY));
		editorfechas.putInt("minutoini", inicio.get(Calendar.MINUTE));
		// The dates keep their full milliseconds, time of day included.
		editorfechas.putLong("fechaini", fechaini.getTimeInMillis());
		editorfechas.putLong("fechafin", fechafin.getTimeInMillis());
		
		editorfechas.commit();
		
		
		BT_Eliminar=(Button)findViewById (R.id.BT_Eliminar);
		BT_Eliminar.setOnClickListener(this);
		
		BT_Cancel=(Button)findViewById (R.id.BT_cancel);
		BT_Cancel.setOnClickListener(this);
		
		
		
     }
	
	@Override
    public void onBackPressed() {
		// Back closes without saving, though values already committed to preferences by the text
		// watcher and the click branches stay there.
		finish();
     }
	
	public void onClick(View view) {
		
		// The checks are separate ifs, not else-if. Each click matches one id, so only one branch
		// runs, even after finish is called.
		if (view.getId()==R.id.BT_Eliminar)
		{
			// borrarPorIds takes a String array, so the long id is turned into its decimal text;
			// for example, 42 becomes {"42"}.
			String[] id={""+versionBD.getLong("itemselected", 0)};
			basededatos.abrir();
			basededatos.borrarPorIds(id);
			basededatos.cerrar();
			finish();
		}
		
		if (view.getId()==R.id.BT_cancel)
		{
			finish();
		}
		
		if (view.getId()==R.id.ET_duracion)
		{
			// An empty field leaves the stored duration unchanged; a value such as "2.6" is
			// rounded to 3 before the duration screen opens.
			SharedPreferences.Editor editor = versionBD.edit();
			if (!TV_duracion.getText().toString().equals(""))
				{
					int duracionNueva = Math.round(Float.parseFloat(TV_duracion.getText().toString()));
					editor.putInt("duracioneditando" ,duracionNueva );
				}
			editor.commit();
			Intent abrirduracion = new Intent(this,CantidadSelector.class);
			startActivity(abrirduracion);
			
		}
		
		
		if (view.getId()==R.id.BT_guardar)
		{	
			// getInstance starts at the current date and time. The saved times therefore carry
			// today's date and the current seconds and milliseconds, with only the hour and minute
			// taken from preferences.
			Calendar finc=Calendar.getInstance();
	    	finc.set(Calendar.HOUR_OF_DAY, versionBD.getInt("horafinal", 0));
	    	finc.set(Calendar.MINUTE, versionBD.getInt("minutofinal", 0));
	    	
	    	Calendar inicio=Calendar.getInstance();
	    	inicio.set(Calendar.HOUR_OF_DAY, versionBD.getInt("horaini", 0));
	    	inicio.set(Calendar.MINUTE, versionBD.getInt("minutoini", 0));
			
			
			float consumo=0;
			if (!TV_potencia.getText().toString().equals("") && !TV_potencia.getText().toString().equals("."))
			{
				// The typed watts are divided by 1000, so consumo is stored in kW.
				consumo=Float.parseFloat(TV_potencia.getText().toString())/1000;
			}
			
			int cantidad=0;
			if (!TV_cantidad.getText().toString().equals(""))
			{
				// Quantity is rounded to a whole number and stays 0 when the field is empty.
				cantidad=Math.round(Float.parseFloat(TV_cantidad.getText().toString()));
			}
			
			
			int lunes=0;
			int martes=0;
			int miercoles=0;
			int jueves=0;
			int viernes=0;
			int sabado=0;
			int domingo=0;
			
			if (Lun.isChecked())
				lunes=1;
			if (Mar.isChecked())
				martes=1;
			if (Mier.isChecked())
				miercoles=1;
			if (Jue.isChecked())
				jueves=1;
			if (Vier.isChecked())
				viernes=1;
			if (Sab.isChecked())
				sabado=1;
			if (Domin.isChecked())
				domingo=1;
			
			
			basededatos.abrir();
			// The start time is inicio and the end time is finc. The argument order matches the
			// ObjetoRegistro constructor call as written.
			basededatos.UpdateElement(versionBD.getLong("itemselected", 0), new ObjetoRegistro(versionBD.getString("nombreicono", "nobject"),
					TV_nameitem.getText().toString(), inicio.getTimeInMillis(), finc.getTimeInMillis(), 
					versionBD.getInt("duracioneditando", 0), consumo, cantidad, versionBD.getLong("fechaini", 0), 
					versionBD.getLong("fechafin", 0), lunes, martes, miercoles, jueves, viernes, sabado, domingo));
			basededatos.cerrar();
			
			
			basededatos.abrir();
			// After the update, the whole table is read back and each row is logged with its index
			// as the tag.
			ObjetoRegistro [] registros =basededatos.LecturaArray();
	    	for (int i=0; i<registros.length;i++)
			{
	    		Log.i(""+i, registros[i].key+" "+registros[i].icono+" "+registros[i].horaInicio+" "+registros[i].horaFin+" "+registros[i].consumo+" "+registros[i].cantidad+" "+registros[i].fechaInicio+" "+registros[i].fechaFin+" "+registros[i].lunes+" "+registros[i].martes+" "+
	    	registros[i].miercoles+" "+registros[i].jueves+" "+registros[i].viernes+" "+registros[i].sabado+" "+registros[i].domingo);
			}
	    	basededatos.cerrar();

	     	
	    	

			finish();
		}
		if (view.getId()==R.id.BT_icono)
		{
			Intent abrirdefault = new Intent(this,Defaultdevices.class);
			

			SharedPreferences.Editor editor = versionBD.edit();    
			// The current power is written first, because onResume overwrites the field from
			// preferences when this screen comes back. An empty field, or a lone ".", becomes 0.
			if (!TV_potencia.getText().toString().equals("") && !TV_potencia.getText().toString().equals("."))
			editor.putFloat("potencia",   Float.parseFloat(TV_potencia.getText().toString()));
			else
			editor.putFloat("potencia",   0);
			editor.commit();
			
			
			startActivity(abrirdefault);
		}
		if (view.getId()==R.id.TV_fechainicio)
		{
			SharedPreferences.Editor editor = versionBD.edit();    
			// The two date branches differ only in this marker, "fi" for start and "ff" for end;
			// both open the same picker.
			editor.putString("fechaactual", "fi");    
			editor.commit();
			Intent abrirdatepicker = new Intent(this,DatePickerer.class);
			startActivity(abrirdatepicker);
		}
		if (view.getId()==R.id.TV_fechafin)
		{
			SharedPreferences.Editor editor = versionBD.edit();    
			editor.putString("fechaactual", "ff");    
			editor.commit();
			Intent abrirdatepicker = new Intent(this,DatePickerer.class);
			startActivity(abrirdatepicker);
		}
		
		if (view.getId()==R.id.TV_horainicio)
		{
			SharedPreferences.Editor editor = versionBD.edit();    
			// Likewise, "ini" and "fin" mark which time the time screen is opened for.
			editor.putString("cualhora", "ini");   
			editor.commit();
			Intent abrirsettime = new Intent(this,SetTime.class);
			startActivity(abrirsettime);
		}
		if (view.getId()==R.id.TV_horafin)
		{
			SharedPreferences.Editor editor = versionBD.edit();    
			editor.putString("cualhora", "fin");   
			editor.commit();
			Intent abrirsettime = new Intent(this,SetTime.class);
			startActivity(abrirsettime);
		}
		
	}
	
	/**
	 * Runs after onCreate and again whenever a launched screen closes. Icon, power, dates, times
	 * and duration are redrawn from the preference keys each time, so any change written under
	 * those keys while this screen was hidden appears here.
	 */
	protected void onResume(){
		super.onResume();
		 
		
		// A stored name with no matching drawable gives id 0, which clears the button background.
		drawableResourceId = this.getResources().getIdentifier(versionBD.getString("nombreicono", "nobject"), "drawable", this.getPackageName());
		BT_icono.setBackgroundResource(drawableResourceId);
		TV_potencia.setText(""+QuitarCero(versionBD.getFloat("potencia", 0)));
		
		
		Calendar fecha = Calendar.getInstance();
		
		// If fechaini is missing, the default 0 is the epoch, shown in local time.
		fecha.setTimeInMillis(versionBD.getLong("fechaini", 0));
		int finicio = fecha.get(Calendar.DAY_OF_MONTH);
		int minicio = fecha.get(Calendar.MONTH);
		int ainicio = fecha.get(Calendar.YEAR);
		
		TV_fechainicio.setText(finicio+"/"+(minicio+1)+"/"+ainicio);
		
		fecha.setTimeInMillis(versionBD.getLong("fechafin", 0));
		int ffinal = fecha.get(Calendar.DAY_OF_MONTH);
		int mfinal = fecha.get(Calendar.MONTH);
		int afinal = fecha.get(Calendar.YEAR);
		
		TV_fechafin.setText(ffinal+"/"+(mfinal+1)+"/"+afinal);
		
		
		
		int horaprovisional=versionBD.getInt("horafinal", 0);
		int minutoprovisional=versionBD.getInt("minutofinal", 0);
		
		int horaprovisionalini=versionBD.getInt("horaini", 0);
		int minutoprovisionalini=versionBD.getInt("minutoini", 0);
		
		TV_duracion.setText(""+versionBD.getInt("duracioneditando", 0));
		
		
		String finampm;
		// 24-hour values become 12-hour text: 0 shows as 12 am, 12 as 12 pm, and 13 as 1 pm.
		if (horaprovisional>=12)
		{
			finampm=" pm"; 	
		}
		else{
			finampm=" am"; 	
		}
		if (horaprovisional>12) {horaprovisional=horaprovisional-12;} 
		if (horaprovisional==0) {horaprovisional=12;}
		
		String iniampm;
		if (horaprovisionalini>=12)
		{
			iniampm=" pm"; 	
		}
		else{
			iniampm=" am"; 	
		}
		if (horaprovisionalini>12) {horaprovisionalini=horaprovisionalini-12;} 
		if (horaprovisionalini==0) {horaprovisionalini=12;}
		
		
		
		TV_horainicio.setText(Agregarcero(horaprovisionalini)+":"+Agregarcero(minutoprovisionalini)+iniampm);
		TV_horafin.setText(Agregarcero(horaprovisional)+":"+Agregarcero(minutoprovisional)+finampm);
		
		
		
		}
	
	
	// Drops a trailing ".0" from the float's text form
	private String QuitarCero(float f) {
		// Float text has at least three characters, so taking the last two never fails; 500.0
		// gives "500", while 1.5 ends in ".5" and stays "1.5".
		String texto = ""+f;
		String terminacion = texto.substring(texto.length()-2);
		
		Log.i("decimales", texto);
		if (terminacion.equals(".0")) {texto=texto.substring(0, texto.length()-2);}
		
		return texto;
	}

	/**
	 * Pads values under 10 with one leading zero, so 7 becomes "07" and 12 stays "12"; the hour
	 * and minute texts in onResume rely on this.
	 */
	String Agregarcero(int valor)
	{
		String resultado="";
		if (valor<10)
		{
			resultado= "0"+valor;
		}else
		{
			resultado= ""+valor;
		}
			
		
		return resultado;
	}
	
	}
