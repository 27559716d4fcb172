/*
 * Shows one month of energy consumption, or its cost, as a daily chart drawn on a TextureView.
 * onCreate reads all usage records once and the preferences; onResume loads the 24 hourly prices
 * and the currency, then Actualiza turns the records into per-day totals for the month held in c
 * and fills datos, totalstring and objetivometa for the mode chosen by consumo. The surface
 * callbacks build a GraphC from those fields and draw it. The month buttons and the toggle change
 * c or the mode, rerun Actualiza and pass the new data to the existing GraphC. Actualiza reads
 * listaprecios, so it can only run once onResume has loaded the prices.
 */
package jalterex.fgewr.efetsvxljou;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Calendar;
import java.util.GregorianCalendar;

@SuppressLint("NewApi")
public class InformesDeConsumo extends Activity implements TextureView.SurfaceTextureListener,
View.OnClickListener, CompoundButton.OnCheckedChangeListener{

	private ToggleButton TB_gastoconsumo;

	/**
	 * Base de datos configuracion de tarifas 
	 */
	private ObjetoConfiguracion precios;
	/**
	 * Price for each hour of the day, where index j is hour j (0 to 23); filled in onResume and
	 * indexed by hour in Actualiza.
	 */
	private float[] listaprecios; 
	/**
	 * Every record read in onCreate; Actualiza uses each one's date range, weekday flags, start
	 * and end time, duracion, consumo and cantidad.
	 */
	private ObjetoRegistro[] listaitems;
	BaseDeDatos base;
	/**
	 * Preferences that hold "onza", "objetivoConsumo" and "objetivoGasto".
	 */
	private SharedPreferences versionBD;
	/********************************************************
	 * true en caso que sea consumo, false en caso que sea gasto
	 *********************************************************/
	boolean consumo;
	TextureView TXV_Grafico;
	/**
	 * Created by the surface callbacks; onCheckedChanged skips redrawing while it is still null.
	 */
	private GraphC Grafico;
	/**
	 * One value per day of the shown month (28 to 31 entries), set by Actualiza.
	 */
	private float[] datos;
	private Typeface face;
	private String simbolomoneda;
	Button BT_Back;
	Button BT_Forward;
	/**
	 * Month on screen; only its month and year are read, and the arrow buttons move it one month
	 * at a time.
	 */
	private Calendar c;
	/**
	 * Scratch calendar that Actualiza walks from local midnight on the 1st, one day per step.
	 */
	private Calendar c1;
	private String unidad;
	private String totalstring;
	private float total;
	/**
	 * Goal value passed to the chart, read for the current mode; it is 0 when the preference is
	 * unset.
	 */
	private float objetivometa;
	LinearLayout LL_Regresar;

	public boolean trackingEnabled = true;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.informes_de_consumo);

		if (trackingEnabled) {

			// Get tracker.
			String path = "InformesDeConsumo";

			Tracker t = ((EfETsvxljoU) getApplication()).getTracker(
					EfETsvxljoU.TrackerName.APP_TRACKER);

			// Set screen name.
			// Where path is a String representing the screen name.
			t.setScreenName(path);

			// Send a screen view.
			t.send(new HitBuilders.AppViewBuilder().build());

		}
		// Starts in consumption mode, which matches an unchecked toggle.
		consumo=true;

		TB_gastoconsumo = (ToggleButton) findViewById(R.id.TB_gastoconsumo);

		TB_gastoconsumo.setOnCheckedChangeListener(this); 

		/**
		 * Lectura de los datos de registros de la base de datos se guardan en 
		 * el arreglo objetos  (listaitems)
		 */
		base= new BaseDeDatos(this);
		// Records are read once here; later changes to the database are not seen until this screen
		// is created again.
		base.abrir();
		listaitems=base.LecturaArray();
		base.cerrar();  
		/**
		 * copia de datos de versiones sharedpreferences
		 */
		versionBD = getSharedPreferences("versionInstaladaDataBase", Context.MODE_PRIVATE);
		/**
		 * Fin de la copia con sharedpreferences
		 */

		/**
		 * codigo del auxiliar para graficar codigo 
		 */
		TXV_Grafico=(TextureView) findViewById(R.id.TXV_Grafico);
		TXV_Grafico.setSurfaceTextureListener(this);
		face=Typeface.createFromAsset(this.getAssets(), "font/Roboto-Light.ttf");
		BT_Back=(Button) findViewById(R.id.BT_Back);
		BT_Forward=(Button) findViewById(R.id.BT_Forward);
		BT_Back.setOnClickListener(this);
		BT_Forward.setOnClickListener(this);
		LL_Regresar =(LinearLayout) this.findViewById(R.id.LL_ButtonBackActivity);
		LL_Regresar.setOnClickListener(this);
		// c starts at today, so the current month is shown first.
		c=Calendar.getInstance();
		unidad = "KWh";
		// Only the label changes to oz; the computed values are not converted.
		if(this.versionBD.getBoolean("onza", false)) unidad = " oz";
		objetivometa = versionBD.getFloat("objetivoConsumo", 0);
	}

	/**
	 * Computes both daily arrays for the month of c and then keeps one of them according to
	 * consumo, together with its total label and goal.
	 */
	private void Actualiza(){
		c1= new GregorianCalendar();
		c1.set(Calendar.DATE,1);
		c1.set(Calendar.MONTH,c.get(Calendar.MONTH));
		c1.set(Calendar.YEAR,c.get(Calendar.YEAR));
		c1.set(Calendar.HOUR_OF_DAY,0);
		c1.set(Calendar.MINUTE, 0);
		c1.set(Calendar.SECOND, 0);
		c1.set(Calendar.MILLISECOND, 0);
		// Weekday of the day being processed, from Calendar.SUNDAY (1) to SATURDAY (7);
		// primerdiames-1 indexes diaselegidos, which starts at Sunday.
		int primerdiames=c1.get(Calendar.DAY_OF_WEEK);
		int diasmes=c1.getActualMaximum(Calendar.DAY_OF_MONTH);
		float[] consumodiario=new float[diasmes];
		float[] gastodiario=new float[diasmes];
		Log.i("paso", "mes y a\u00f1o "+(c1.get(Calendar.MONTH)+1)+" "+c1.get(Calendar.YEAR));
		for(int d=0;d<diasmes;d++){
			// los tiempos de este dia; c1 avanza un dia de calendario, que no siempre dura 24 h
			long fini=c1.getTimeInMillis();
			c1.add(Calendar.DATE,1);
			long ffin=c1.getTimeInMillis();
			for(int i=0;i<listaitems.length;i++){
				// A record counts only if its date range covers the whole day, with 1 ms of slack
				// at each end; a range starting 1 ms after midnight still covers that day.
				if(listaitems[i].fechaInicio<=fini+1 && listaitems[i].fechaFin>=ffin-1){
					int[] diaselegidos={listaitems[i].domingo,listaitems[i].lunes,listaitems[i].martes,
							listaitems[i].miercoles,listaitems[i].jueves,listaitems[i].viernes,listaitems[i].sabado};
					// Only weekdays whose flag is 1 add to the totals.
					if(diaselegidos[primerdiames-1]==1){
						int[] minutosporcadahora= MinutosEnHora( listaitems[i].horaInicio, listaitems[i].horaFin);
						float aporte=0;
						// Example: 30 minutes in an hour priced 0.2 per KWh, consumo 1.5 KW,
						// cantidad 2 gives 30*0.2/60 = 0.1, then *1.5 = 0.15, then *2 = 0.3.
						for(int j=0;j<minutosporcadahora.length;j++){
							aporte=aporte+((minutosporcadahora[j]*listaprecios[j])/60f *listaitems[i].consumo*
									listaitems[i].cantidad);
							Log.i("","Dia d "+aporte+" min "+minutosporcadahora[j]+" precio "+listaprecios[j]);
						}
						gastodiario[d]=gastodiario[d]+aporte;
						// Consumption ignores prices: duracion 90, consumo 1.5 and cantidad 2 give
						// 90/60*1.5*2 = 4.5.
						consumodiario[d]=consumodiario[d]+(listaitems[i].duracion/60f*listaitems[i].consumo*listaitems[i].cantidad);
					}
				}
			}
			// Moves to the next weekday and wraps Saturday back to Sunday.
			if(primerdiames<Calendar.SATURDAY){
				primerdiames=primerdiames+1;
			}else{
				primerdiames=Calendar.SUNDAY;
			}
		}
		if(consumo){
			total=0;
			for(int o=0;o<consumodiario.length;o++){
				total=total+consumodiario[o];
			}
			totalstring=getString(R.string.total)+" "+Redondeamaxdos(total)+" "+unidad.trim();
			datos=consumodiario;
			// Goal is read again because the mode may have changed since the last call.
			objetivometa = versionBD.getFloat("objetivoConsumo", 0);
		}else{
			total=0;
			for(int o=0;o<gastodiario.length;o++){
				total=total+gastodiario[o];
			}
			totalstring=getString(R.string.total)+" "+Redondeamaxdos(total)+" "+simbolomoneda;
			datos=gastodiario;
			objetivometa = versionBD.getFloat("objetivoGasto", 0);
		}
		Log.i("",""+datos[23]);
	}

	/**
	 * Formats a value with two decimals when its hundredths digit is non-zero, otherwise with one.
	 * For 12.34 the fraction gives 34, then 34%10 = 4 > 0, so it rounds to 12.34; for 12.30 it
	 * gives 30%10 = 0 and rounds to 12.3. The result is the float's own string, so 5 prints as
	 * "5.0".
	 */
	private String Redondeamaxdos(float salida){
		float p=Math.abs(salida);
		int j=(int) p;
		float error=(p-j)*100;
		error=error%10;
		float a=salida;
		if(error>0){
			a=Math.round(a*100)/100f;			
		}else{
			a=Math.round(a*10)/10f;
		}
		
		return ""+a;
	}

	/**
	 * Splits a daily time span into minutes per clock hour, using only the hour and minute of each
	 * timestamp in the default time zone. ti and ts are minutes from midnight, and each slot i
	 * covers [i*60, i*60+60). For 08:15 to 10:30 (ti 495, ts 630), slot 8 gets 540-495 = 45, slot
	 * 9 gets 60, slot 10 gets 630-600 = 30, and every other slot gets 0. Equal start and end give
	 * 0 in all 24 slots.
	 */
	private int[] MinutosEnHora(long horaInicio,long horaFin){
		int[] salida;
		Calendar Ci=Calendar.getInstance();
		Ci.setTimeInMillis(horaInicio);
		Calendar Cf=Calendar.getInstance();
		Cf.setTimeInMillis(horaFin);
		int horaini=Ci.get(Calendar.HOUR_OF_DAY);
		int minutoini=Ci.get(Calendar.MINUTE);
		int ti=horaini*60+minutoini;
		int horafin=Cf.get(Calendar.HOUR_OF_DAY);
		int minutofin=Cf.get(Calendar.MINUTE);
		int ts=horafin*60+minutofin;
		salida=new int[24];
		for(int i=0;i<salida.length;i++){
			int ri=i*60;
			int rs=ri+60;
			salida[i]=0;
			Log.i("","ti= "+ti+" ri= "+ri+" ts= "+ts+" rs= "+rs);
			// These four overlap cases are checked in order, and a later match overwrites an
			// earlier one.
			if(ti<=ri && ts>=rs){
				salida[i]=60;
			}
			if(ti>ri && ts>=rs){
				salida[i]=(rs-ti);
			}
			if(ti<=ri && ts<rs){
				salida[i]=(ts-ri);
			}
			if(ti>ri && ts<rs){
				salida[i]=(ts-ti);
			}
			// A slot lying wholly before the start or after the end gets no minutes.
			if(ti>rs)salida[i]=0;
			if(ts<ri)salida[i]=0;
			// An end earlier than the start passes midnight: 22:30–01:15 counts from 22:30 to 24:00
			// and from 00:00 to 01:15.
			if(ts<ti)salida[i]=Math.max(0,rs-Math.max(ri,ti))+Math.max(0,Math.min(rs,ts)-ri);
		}
		return salida;
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
			int height) {
		// Fills the surface with white and builds the chart from the current fields; drawing it is
		// left to onSurfaceTextureUpdated.
		Canvas canvas  = TXV_Grafico.lockCanvas();
		canvas.drawColor(Color.WHITE);
		Grafico=new GraphC(datos, mesescrito(c.get(Calendar.MONTH)), 
				objetivometa, canvas, this.face, unidad,totalstring);
		Grafico.setGrafOfset(0.2f, 0.03f,0.01f, 0.12f);
		TXV_Grafico.unlockCanvasAndPost(canvas);
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// Returning true lets TextureView release the SurfaceTexture; nothing here holds on to it.
		return true;
	}
	
	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
			int height) {
		
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
		Canvas canvas  = TXV_Grafico.lockCanvas();
		canvas.drawColor(Color.WHITE);
		// The chart is built again on each update, so it always reflects the latest datos, month
		// name, goal and labels before Dibuja draws it.
		Grafico=new GraphC(datos, mesescrito(c.get(Calendar.MONTH)), 
				objetivometa, canvas, this.face, unidad, totalstring);
		Grafico.setGrafOfset(0.2f, 0.03f,0.01f, 0.12f);

		Grafico.Dibuja(canvas);
		TXV_Grafico.unlockCanvasAndPost(canvas);
	}
	@Override
	public void onBackPressed() {
		this.finish();
	}

	/**
	 * Maps a Calendar.MONTH value (0 to 11) to its localized name; any other value gives an empty
	 * string.
	 */
	private String mesescrito(int i){
		String mes="";
		if(i==0)mes=getResources().getString(R.string.enero);
		if(i==1)mes=getResources().getString(R.string.febrero);
		if(i==2)mes=getResources().getString(R.string.marzo);
		if(i==3)mes=getResources().getString(R.string.abril);
		if(i==4)mes=getResources().getString(R.string.mayo);
		if(i==5)mes=getResources().getString(R.string.junio);
		if(i==6)mes=getResources().getString(R.string.julio);
		if(i==7)mes=getResources().getString(R.string.agosto);
		if(i==8)mes=getResources().getString(R.string.septiembre);
		if(i==9)mes=getResources().getString(R.string.octubre);
		if(i==10)mes=getResources().getString(R.string.noviembre);
		if(i==11)mes=getResources().getString(R.string.diciembre);
		return mes;
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.BT_Forward){
			// Calendar rolls over the year, so December plus one becomes January of the next year.
			c.add(Calendar.MONTH, 1);
			Actualiza();
			// Reuses the chart object and only replaces its data and month title.
			Grafico.setData(datos,mesescrito(c.get(Calendar.MONTH)));
		}
		if(v.getId()==R.id.BT_Back){
			c.add(Calendar.MONTH, -1);
			Actualiza();
			Grafico.setData(datos,mesescrito(c.get(Calendar.MONTH)));
		}
		// The back row closes this screen, just as the system back key does.
		if(v.getId()==R.id.LL_ButtonBackActivity){
			this.finish();
		}
	}

	@Override
	protected void onResume() {
		// Prices and currency are reloaded on every resume, so changes made in the settings apply
		// when the user returns.
		super.onResume();
		/**
		 * Precios a cargar  para hacer el calculo
		 */
		base.abrir();
		precios=base.getConfiguracion();
		base.cerrar();
		String[] monedasDisp = getResources().getStringArray(R.array.monedas);
		// precios.moneda is an index into the monedas array, which supplies the symbol.
		simbolomoneda=monedasDisp[precios.moneda];
		// Keeps the cost label in step with a currency that may have just changed.
		if(!consumo) unidad = " "+simbolomoneda;
		// The order matters: entry j must be the price for hour j, because Actualiza multiplies it
		// by the minutes in slot j.
		listaprecios=new float[]{precios.valorHora00,
				precios.valorHora01,
				precios.valorHora02,
				precios.valorHora03,
				precios.valorHora04,
				precios.valorHora05,
				precios.valorHora06,
				precios.valorHora07,
				precios.valorHora08,
				precios.valorHora09,
				precios.valorHora10,
				precios.valorHora11,
				precios.valorHora12,
				precios.valorHora13,
				precios.valorHora14,
				precios.valorHora15,
				precios.valorHora16,
				precios.valorHora17,
				precios.valorHora18,
				precios.valorHora19,
				precios.valorHora20,
				precios.valorHora21,
				precios.valorHora22,
				precios.valorHora23
		};
		/**
		 * fin de captura de precios........
		 **/
		Actualiza();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked means cost mode, labelled with the currency symbol (with a leading space).
		// Unchecked means consumption in KWh, or in oz as onCreate chooses.
		if(isChecked){
			consumo=false;
			unidad = " "+simbolomoneda;
		}else{
			unidad = "KWh";
			if(this.versionBD.getBoolean("onza", false)) unidad = " oz";
			consumo=true;
		}
		// A recreated screen restores the toggle before onResume and before the chart exists;
		// onResume then draws the restored mode.
		if(Grafico==null) return;
		Actualiza();
		Grafico.setData(datos,mesescrito(c.get(Calendar.MONTH)));
	}
}
