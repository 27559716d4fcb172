/*
 * Edits tariff settings: a country, a currency, a pricing mode and 24 hourly prices, all held in
 * one configuration object that is read from BaseDeDatos in onCreate and written back only when
 * the save button is pressed. The screen shows six collapsible groups. In mode 0 each group opens
 * to four per-hour fields; in mode 1 the first group holds one whole-day price; in mode 2 the
 * first two groups hold one price each for the two halves of the day. Every price field has a
 * TextWatcher that parses its text and calls a setPrecios method, which updates the local
 * valorHora copy and the matching config field and refreshes the group summary. The mode spinner
 * calls one Initialize_Interval_* method to relabel and resize the groups, then sets the mode
 * flags that setLayoutsVisibility reads when onClick opens or closes a group.
 */
package jalterex.fgewr.efetsvxljou;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * One OnClickListener serves the save and cancel buttons, the back area and the six group headers;
 * onClick tells them apart by view id.
 */
public class MenuPreferencias extends Activity implements View.OnClickListener
{
	/**
	 * LL_Grupo_P1..P6 are the tappable group headers. LL_Interval_P1..P6 hold the four-field
	 * hourly panels, LL_Interval24_P1_PRE holds the whole-day panel, and LL_Interval12_P1/P2_PRE
	 * hold the two half-day panels.
	 */
	private LinearLayout LL_Interval_P1_PRE,LL_ButtonBackActivity_PRE,LL_Interval_P2_PRE,LL_Interval_P3_PRE,LL_Interval_P4_PRE,LL_Interval_P5_PRE,
	LL_Interval_P6_PRE,LL_Grupo_P1_PRE,LL_Grupo_P2_PRE,LL_Grupo_P3_PRE,LL_Grupo_P4_PRE,LL_Grupo_P5_PRE,LL_Grupo_P6_PRE,LL_Interval24_P1_PRE,LL_menuPorHoras_PRE,
	LL_Interval12_P1_PRE,LL_Interval12_P2_PRE;

	/**
	 * PrecioHora00..23 are the per-hour fields, PrecioHora24h is the whole-day field, and
	 * PrecioHora12h_00 and PrecioHora12h_12 are the half-day fields; each field has its own
	 * TextWatcher.
	 */
	private EditTextC PrecioHora00,PrecioHora01,PrecioHora02,PrecioHora03,PrecioHora04,PrecioHora05,PrecioHora06,PrecioHora07,PrecioHora08,PrecioHora09,
	PrecioHora10,PrecioHora11,PrecioHora12,PrecioHora13,PrecioHora14,PrecioHora15,PrecioHora16,PrecioHora17,PrecioHora18,PrecioHora19,PrecioHora20,PrecioHora21,
	PrecioHora22,PrecioHora23,PrecioHora24h,PrecioHora12h_00,PrecioHora12h_12;

	/**
	 * Per-group summary: the four-hour average in mode 0, the single price in modes 1 and 2.
	 */
	TextViewC TV_Media_P1_PRE,TV_Media_P2_PRE,TV_Media_P3_PRE,TV_Media_P4_PRE,TV_Media_P5_PRE,TV_Media_P6_PRE;
	/**
	 * Group titles. The Initialize_Interval_* methods relabel groups 1 and 2 on each mode switch;
	 * groups 3 to 6 keep the text given by the layout.
	 */
	TextViewC TV_Nombre_P1_PRE,TV_Nombre_P2_PRE,TV_Nombre_P3_PRE,TV_Nombre_P4_PRE,TV_Nombre_P5_PRE,TV_Nombre_P6_PRE;
	/**
	 * Shows the chosen currency followed by the unit string; rewritten by the currency spinner
	 * listener.
	 */
	TextViewC TV_UnidadMedida_PRE;

	/**
	 * Time-range labels beside each price field, set once when the panels are inflated.
	 */
	private TextView TV_PrecioHora00,TV_PrecioHora01,TV_PrecioHora02,TV_PrecioHora03,TV_PrecioHora04,TV_PrecioHora05,TV_PrecioHora06,TV_PrecioHora07,
	TV_PrecioHora08,TV_PrecioHora09,TV_PrecioHora10,TV_PrecioHora11,TV_PrecioHora12,TV_PrecioHora13,TV_PrecioHora14,TV_PrecioHora15,TV_PrecioHora16,
	TV_PrecioHora17,TV_PrecioHora18,TV_PrecioHora19,TV_PrecioHora20,TV_PrecioHora21,TV_PrecioHora22,TV_PrecioHora23,TV_PrecioHora24,
	TV_PrecioHora12h_00,TV_PrecioHora12h_12;

	/**
	 * Scroll container asked to re-layout after each mode switch changes header heights.
	 */
	private ScrollView LL_espacioconfig_PRE;

	/**
	 * Country, mode and currency pickers; each one stores its selected position straight into
	 * config.
	 */
	private Spinner SP_Configuracion_PRE,SP_Pais_PRE,SP_UM_PRE;

	Button BT_guardar_PRE,BT_cancelar_PRE;

	/**
	 * Opened and closed around each use: once to load in onCreate and once to save in onClick.
	 */
	private BaseDeDatos db;

	/**
	 * The configuration being edited. Spinner listeners and every setPrecios method change it in
	 * place, and none of those edits reaches the database until save.
	 */
	ObjetoConfiguracion config;

	/**
	 * When true, onCreate sends one screen-view hit through the application's tracker.
	 */
	public boolean trackingEnabled = true;

	protected static final String TAG = "MENU_PREFERENCIAS";

	/**
	 * Entries for the country, mode and currency spinners, read from string-array resources in
	 * onCreate; config stores positions in these arrays.
	 */
	String[] nombrePaises;
	String[] monedasDisp;
	String[] config_val;

	private String[] colors = { "Red", "Blue", "White", "Yellow", "Black", "Green", "Purple", "Orange", "Grey", "Default" };

	/**
	 * Whether group n is open. onClick flips them, and every Initialize_Interval_* method resets
	 * all six to false, so a mode switch starts with every group closed.
	 */
	private boolean showInterval_P1 = false;
	private boolean showInterval_P2 = false;
	private boolean showInterval_P3 = false;
	private boolean showInterval_P4 = false;
	private boolean showInterval_P5 = false;
	private boolean showInterval_P6 = false;
	/**
	 * Which mode's panels setLayoutsVisibility resizes. All three are false until the mode spinner
	 * first reports a selection; after that, each spinner case leaves exactly one of them true.
	 */
	private boolean show24hEnable = false;
	private boolean show12hEnable = false;
	private boolean show1hEnable = false;

	/**
	 * Gates the Log.d calls under TAG.
	 */
	private boolean DEBUG = true;

	/**
	 * Local copies of config.valorHora00..23, the price for each hour of the day. setConfiguracion
	 * refreshes all of them from config, the setPrecios methods write them together with config,
	 * and the summaries and fields are computed from these copies.
	 */
	private float valorHora00 = 0;
	private float valorHora01 = 0;
	private float valorHora02 = 0;
	private float valorHora03 = 0;
	private float valorHora04 = 0;
	private float valorHora05 = 0;
	private float valorHora06 = 0;
	private float valorHora07 = 0;
	private float valorHora08 = 0;
	private float valorHora09 = 0;
	private float valorHora10 = 0;
	private float valorHora11 = 0;
	private float valorHora12 = 0;
	private float valorHora13 = 0;
	private float valorHora14 = 0;
	private float valorHora15 = 0;
	private float valorHora16 = 0;
	private float valorHora17 = 0;
	private float valorHora18 = 0;
	private float valorHora19 = 0;
	private float valorHora20 = 0;
	private float valorHora21 = 0;
	private float valorHora22 = 0;
	private float valorHora23 = 0;



	/**
	 * Order matters here. Config must be loaded and copied into the valorHora fields before the
	 * panels are inflated, because the panels fill their fields from those copies. All views must
	 * exist before the spinner listeners are set, because the mode listener calls
	 * Initialize_Interval_*, which touches the headers, labels and inflated panels.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView; the platform rejects it once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.menu_preferencias);
		if (trackingEnabled) 
		{
			// Get tracker.
			String path = "MenuPreferencias";
			// The application object is cast to EfETsvxljoU, so this screen depends on that being
			// the running application class.
			Tracker t = ((EfETsvxljoU) this.getApplication()).getTracker(EfETsvxljoU.TrackerName.APP_TRACKER);
			t.setScreenName(path);
			t.send(new HitBuilders.AppViewBuilder().build());
		}
		config_val = getResources().getStringArray(R.array.configuracion);
		nombrePaises = getResources().getStringArray(R.array.nombrepais);
		monedasDisp = getResources().getStringArray(R.array.monedas);
		// Load once: open, read, close. The returned object is then edited directly for the rest
		// of the activity.
		db = new BaseDeDatos(this);
		db.abrir();
		config = db.getConfiguracion();
		db.cerrar();
		// Copies the loaded hour prices into valorHora00..23 before any field is filled.
		setConfiguracion();

		LL_Grupo_P1_PRE = (LinearLayout) findViewById(R.id.LL_Grupo_P1_PRE);
		LL_Grupo_P2_PRE = (LinearLayout) findViewById(R.id.LL_Grupo_P2_PRE);
		LL_Grupo_P3_PRE = (LinearLayout) findViewById(R.id.LL_Grupo_P3_PRE);
		LL_Grupo_P4_PRE = (LinearLayout) findViewById(R.id.LL_Grupo_P4_PRE);
		LL_Grupo_P5_PRE = (LinearLayout) findViewById(R.id.LL_Grupo_P5_PRE);
		LL_Grupo_P6_PRE = (LinearLayout) findViewById(R.id.LL_Grupo_P6_PRE);
		// Taps on a header are routed to onClick, which opens or closes that group.
		LL_Grupo_P1_PRE.setOnClickListener(this);
		LL_Grupo_P2_PRE.setOnClickListener(this);
		LL_Grupo_P3_PRE.setOnClickListener(this);
		LL_Grupo_P4_PRE.setOnClickListener(this);
		LL_Grupo_P5_PRE.setOnClickListener(this);
		LL_Grupo_P6_PRE.setOnClickListener(this);

		TV_Media_P1_PRE = (TextViewC)findViewById(R.id.TV_Media_P1_PRE);
		TV_Media_P2_PRE = (TextViewC)findViewById(R.id.TV_Media_P2_PRE);
		TV_Media_P3_PRE = (TextViewC)findViewById(R.id.TV_Media_P3_PRE);
		TV_Media_P4_PRE = (TextViewC)findViewById(R.id.TV_Media_P4_PRE);
		TV_Media_P5_PRE = (TextViewC)findViewById(R.id.TV_Media_P5_PRE);
		TV_Media_P6_PRE = (TextViewC)findViewById(R.id.TV_Media_P6_PRE);

		TV_Nombre_P1_PRE = (TextViewC)findViewById(R.id.TV_Nombre_P1_PRE);
		TV_Nombre_P2_PRE = (TextViewC)findViewById(R.id.TV_Nombre_P2_PRE);
		TV_Nombre_P3_PRE = (TextViewC)findViewById(R.id.TV_Nombre_P3_PRE);
		TV_Nombre_P4_PRE = (TextViewC)findViewById(R.id.TV_Nombre_P4_PRE);
		TV_Nombre_P5_PRE = (TextViewC)findViewById(R.id.TV_Nombre_P5_PRE);
		TV_Nombre_P6_PRE = (TextViewC)findViewById(R.id.TV_Nombre_P6_PRE);

		TV_UnidadMedida_PRE = (TextViewC)findViewById(R.id.TV_UnidadMedida_PRE);

		// All three panel builders fill their fields before they attach watchers, so this start-up
		// fill does not write back into config.
		Initialize_LL_Interval_1h(); //Se inicializan las 24 horas por defecto!

		// The whole-day panel starts with valorHora00 as its price.
		Initialize_LL_Interval_24h();

		// The half-day panels start with valorHora00 and valorHora12.
		Initialize_LL_Interval_12h();

		LL_ButtonBackActivity_PRE = (LinearLayout)findViewById(R.id.LL_ButtonBackActivity_PRE);
		BT_guardar_PRE = (Button)findViewById(R.id.BT_guardar_PRE);
		BT_guardar_PRE.setOnClickListener(this);
		BT_cancelar_PRE = (Button)findViewById(R.id.BT_cancelar_PRE);
		BT_cancelar_PRE.setOnClickListener(this);
		LL_espacioconfig_PRE = (ScrollView)findViewById(R.id.LL_espacioconfig_PRE);

		// Like cancel, the back area closes the screen without saving.
		LL_ButtonBackActivity_PRE.setOnClickListener(this);

		SP_Pais_PRE = (Spinner)findViewById(R.id.SP_Pais_PRE);
		SP_Configuracion_PRE = (Spinner)findViewById(R.id.SP_Configuracion_PRE);
		SP_UM_PRE = (Spinner)findViewById(R.id.SP_UM_PRE);

		// All three spinners use one item layout for both the closed view and the dropdown.
		ArrayAdapter<String> adapterPaises = new ArrayAdapter<String>(this, R.layout.spinner_item_preferencias, nombrePaises);
		adapterPaises.setDropDownViewResource(R.layout.spinner_item_preferencias);
		SP_Pais_PRE.setAdapter(adapterPaises);
		// The stored index is used directly as a position, so it must fall within nombrePaises.
		// The same holds below for configuracion against config_val and for moneda against
		// monedasDisp.
		SP_Pais_PRE.setSelection(config.pais);

		ArrayAdapter<String> adapterConfiguracion = new ArrayAdapter<String>(this, R.layout.spinner_item_preferencias, config_val);
		adapterConfiguracion.setDropDownViewResource(R.layout.spinner_item_preferencias);
		SP_Configuracion_PRE.setAdapter(adapterConfiguracion);
		SP_Configuracion_PRE.setSelection(config.configuracion);

		ArrayAdapter<String> adapterMonedas = new ArrayAdapter<String>(this, R.layout.spinner_item_preferencias, monedasDisp);
		adapterMonedas.setDropDownViewResource(R.layout.spinner_item_preferencias);
		SP_UM_PRE.setAdapter(adapterMonedas);
		SP_UM_PRE.setSelection(config.moneda);

		// These listeners are attached after setSelection. Spinner reports its selection once it
		// is laid out, so the mode panels and the unit label are first set up through these
		// listeners.
		SP_Pais_PRE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				config.pais = position;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}

		});
		SP_Configuracion_PRE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				// Stored first so that the saved mode matches the panels shown.
				config.configuracion = position;

				// Each case calls its Initialize method before it changes the mode flags. The
				// setLayoutsVisibility calls inside that method therefore still see the previous
				// mode and close that mode's panel in groups 1 and 2; the new flags apply to later
				// taps. Example: going from 24h to hourly, show24hEnable is still true during the
				// reset, so LL_Interval24_P1_PRE shrinks to height 0.
				switch (position)
				{
				case 0: //Horas
					Initialize_Interval_hourly(); //Mostramos los intervalos pre definidos
					show1hEnable = true; 
					show24hEnable = false; //Si estaba seleccionado 24h, se desactiva
					show12hEnable = false; //Si estaba seleccionado 12h, se desactiva
					if (DEBUG)
						Log.d(TAG, "Inside case 0 of ItemSelect");
					break;
				case 1: //24 horas
					Initialize_Interval_24h();
					show1hEnable = false; //Si estaba seleccionado 1h, se desactiva
					show12hEnable = false; //Si estaba seleccionado 12h, se desactiva
					show24hEnable = true;
					if (DEBUG)
						Log.d(TAG, "Inside case 1 of ItemSelect");
					break;
				case 2: //12 horas
					Initialize_Interval_12h();
					show1hEnable = false; //Si estaba seleccionado 1h, se desactiva
					show12hEnable = true; 
					show24hEnable = false; //Si estaba seleccionado 24h, se desactiva
					if (DEBUG)
						Log.d(TAG, "Inside case 2 of ItemSelect");
					break;
				// Any position past 2 falls back to the hourly layout.
				default:
					Initialize_Interval_hourly(); //Mostramos los intervalos pre definidos
					show1hEnable = true; 
					show12hEnable = false;
					show24hEnable = false;
					if (DEBUG)
						Log.d(TAG, "Inside case DEFAULT of ItemSelect");
					break;
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}

		});
		SP_UM_PRE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				config.moneda = position;
				// The Java literal "\\" is a single backslash, so the label reads: currency name,
				// one backslash, then the unit string resource.
				TV_UnidadMedida_PRE.setText(monedasDisp[position]+"\\"+getString(R.string.unidadmedida));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}

		});

		getConfiguration();

	}

	/**
	 * Copies all 24 hour prices from config into the local fields. Besides onCreate, the 12h and
	 * 24h setters call it after they write a range of config hours, so once those setters return
	 * the copies match config again.
	 */
	private void setConfiguracion()
	{
		valorHora00 = config.valorHora00;
		valorHora01 = config.valorHora01;
		valorHora02 = config.valorHora02;
		valorHora03 = config.valorHora03;
		valorHora04 = config.valorHora04;
		valorHora05 = config.valorHora05;
		valorHora06 = config.valorHora06;
		valorHora07 = config.valorHora07;
		valorHora08 = config.valorHora08;
		valorHora09 = config.valorHora09;
		valorHora10 = config.valorHora10;
		valorHora11 = config.valorHora11;
		valorHora12 = config.valorHora12;
		valorHora13 = config.valorHora13;
		valorHora14 = config.valorHora14;
		valorHora15 = config.valorHora15;
		valorHora16 = config.valorHora16;
		valorHora17 = config.valorHora17;
		valorHora18 = config.valorHora18;
		valorHora19 = config.valorHora19;
		valorHora20 = config.valorHora20;
		valorHora21 = config.valorHora21;
		valorHora22 = config.valorHora22;
		valorHora23 = config.valorHora23;
	}

	/**
	 * Fills the 24 hour fields from the local hour copies.
	 */
	private void setCamposHoras()
	{
		PrecioHora00.setText(String.valueOf(valorHora00));
		PrecioHora01.setText(String.valueOf(valorHora01));
		PrecioHora02.setText(String.valueOf(valorHora02));
		PrecioHora03.setText(String.valueOf(valorHora03));
		PrecioHora04.setText(String.valueOf(valorHora04));
		PrecioHora05.setText(String.valueOf(valorHora05));
		PrecioHora06.setText(String.valueOf(valorHora06));
		PrecioHora07.setText(String.valueOf(valorHora07));
		PrecioHora08.setText(String.valueOf(valorHora08));
		PrecioHora09.setText(String.valueOf(valorHora09));
		PrecioHora10.setText(String.valueOf(valorHora10));
		PrecioHora11.setText(String.valueOf(valorHora11));
		PrecioHora12.setText(String.valueOf(valorHora12));
		PrecioHora13.setText(String.valueOf(valorHora13));
		PrecioHora14.setText(String.valueOf(valorHora14));
		PrecioHora15.setText(String.valueOf(valorHora15));
		PrecioHora16.setText(String.valueOf(valorHora16));
		PrecioHora17.setText(String.valueOf(valorHora17));
		PrecioHora18.setText(String.valueOf(valorHora18));
		PrecioHora19.setText(String.valueOf(valorHora19));
		PrecioHora20.setText(String.valueOf(valorHora20));
		PrecioHora21.setText(String.valueOf(valorHora21));
		PrecioHora22.setText(String.valueOf(valorHora22));
		PrecioHora23.setText(String.valueOf(valorHora23));
	}

	private void getConfiguration()
	{}

	/**
	 * Mode 0. Every header is shown at its content height, groups 1 and 2 get their four-hour
	 * titles, every group closes, and each summary becomes the mean of its four hours. Example:
	 * hours 00 to 03 at 1, 2, 3 and 4 give (1+2+3+4)/4f = 2.5, shown as 2.5; all zeros show 0.0.
	 */
	protected void Initialize_Interval_hourly()
	{
		showInterval_P1 = false;
		showInterval_P2 = false;
		showInterval_P3 = false;
		showInterval_P4 = false;
		showInterval_P5 = false;
		showInterval_P6 = false;
		// These calls still see the flags of the mode being left, not mode 0.
		setLayoutsVisibility(1);
		setLayoutsVisibility(2);
		setLayoutsVisibility(3);
		setLayoutsVisibility(4);
		setLayoutsVisibility(5);
		setLayoutsVisibility(6);
		// Only groups 1 and 2 are relabelled, because the other modes reuse them for different
		// ranges.
		TV_Nombre_P1_PRE.setText("00:00 - 04:00");
		TV_Nombre_P2_PRE.setText("04:00 - 08:00");

		// Modes 1 and 2 shrink some headers to height 0 and hide them; here each header gets its
		// content height and VISIBLE back. P2's params object is shared, so P2 ends at
		// WRAP_CONTENT, the height set on it last.
		ViewGroup.LayoutParams params12 = LL_Grupo_P1_PRE.getLayoutParams();
		params12.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		ViewGroup.LayoutParams params = LL_Grupo_P2_PRE.getLayoutParams(); 
		params.height = 0;
		LL_Grupo_P1_PRE.setLayoutParams(params12);
		LL_Grupo_P1_PRE.setVisibility(View.VISIBLE);
		params12 = LL_Grupo_P2_PRE.getLayoutParams(); 
		params12.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		LL_Grupo_P2_PRE.setLayoutParams(params12);
		LL_Grupo_P2_PRE.setVisibility(View.VISIBLE);
		params12 = LL_Grupo_P3_PRE.getLayoutParams(); 
		params12.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		LL_Grupo_P3_PRE.setLayoutParams(params12);
		LL_Grupo_P3_PRE.setVisibility(View.VISIBLE);
		params12 = LL_Grupo_P4_PRE.getLayoutParams(); 
		params12.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		LL_Grupo_P4_PRE.setLayoutParams(params12);
		LL_Grupo_P4_PRE.setVisibility(View.VISIBLE);
		params12 = LL_Grupo_P5_PRE.getLayoutParams(); 
		params12.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		LL_Grupo_P5_PRE.setLayoutParams(params12);
		LL_Grupo_P5_PRE.setVisibility(View.VISIBLE);
		params12 = LL_Grupo_P6_PRE.getLayoutParams(); 
		params12.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		LL_Grupo_P6_PRE.setLayoutParams(params12);
		LL_Grupo_P6_PRE.setVisibility(View.VISIBLE);

		// Second pass over the flags and panels, now with every header visible again.
		showInterval_P1 = false;
		showInterval_P2 = false;
		showInterval_P3 = false;
		showInterval_P4 = false;
		showInterval_P5 = false;
		showInterval_P6 = false;
		setLayoutsVisibility(1);
		setLayoutsVisibility(2);
		setLayoutsVisibility(3);
		setLayoutsVisibility(4);
		setLayoutsVisibility(5);
		setLayoutsVisibility(6);

		// Summaries read the local copies, so after a 12h or 24h edit they show the range price.
		// Example: a whole-day price of 3 gives 3.0 in every group.
		TV_Media_P1_PRE.setText(String.valueOf( (valorHora00+valorHora01+valorHora02+valorHora03)/4f));
		TV_Media_P2_PRE.setText(String.valueOf( (valorHora04+valorHora05+valorHora06+valorHora07)/4f) );
		TV_Media_P3_PRE.setText(String.valueOf( (valorHora08+valorHora09+valorHora10+valorHora11)/4f) );
		TV_Media_P4_PRE.setText(String.valueOf( (valorHora12+valorHora13+valorHora14+valorHora15)/4f) );
		TV_Media_P5_PRE.setText(String.valueOf( (valorHora16+valorHora17+valorHora18+valorHora19)/4f) );
		TV_Media_P6_PRE.setText(String.valueOf( (valorHora20+valorHora21+valorHora22+valorHora23)/4f) );
		// The hour fields show the prices set in the other modes too. Their watchers write back
		// the same values.
		setCamposHoras();

		// Makes the scroll view measure again after the header heights change.
		LL_espacioconfig_PRE.requestLayout(); //Refresca la UI

		if (DEBUG)
			Log.d(TAG, "Inside Initialize_Interval_hourly");

	}

	/**
	 * Mode 2. Only groups 1 and 2 remain, titled with the two half days. Groups 3 to 6 get height
	 * 0 as well as INVISIBLE, because INVISIBLE alone would keep their space. The summaries show
	 * valorHora00 and valorHora12, which after a half-day edit equal every hour of their half.
	 */
	protected void Initialize_Interval_12h()
	{ //Intervalos por horas desactivados
		showInterval_P1 = false;
		showInterval_P2 = false;
		showInterval_P3 = false;
		showInterval_P4 = false;
		showInterval_P5 = false;
		showInterval_P6 = false;
		setLayoutsVisibility(1);
		setLayoutsVisibility(2);
		setLayoutsVisibility(3);
		setLayoutsVisibility(4);
		setLayoutsVisibility(5);
		setLayoutsVisibility(6);

		TV_Nombre_P1_PRE.setText("00:00 - 12:00");
		TV_Nombre_P2_PRE.setText("12:00 - 23:59");

		// Headers 1 and 2 are restored to content height, since mode 1 may have hidden header 2.
		ViewGroup.LayoutParams params12 = LL_Grupo_P1_PRE.getLayoutParams();
		params12.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		ViewGroup.LayoutParams params = LL_Grupo_P2_PRE.getLayoutParams(); 
		params.height = 0;
		LL_Grupo_P1_PRE.setLayoutParams(params12);
		LL_Grupo_P1_PRE.setVisibility(View.VISIBLE);
		params12 = LL_Grupo_P2_PRE.getLayoutParams(); 
		params12.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		LL_Grupo_P2_PRE.setLayoutParams(params12);
		LL_Grupo_P2_PRE.setVisibility(View.VISIBLE);
		// Groups 3 to 6 have no half-day panel, so their headers are taken out of the layout.
		params = LL_Grupo_P3_PRE.getLayoutParams(); 
		params.height = 0;
		LL_Grupo_P3_PRE.setLayoutParams(params);
		LL_Grupo_P3_PRE.setVisibility(View.INVISIBLE);
		params = LL_Grupo_P4_PRE.getLayoutParams(); 
		params.height = 0;
		LL_Grupo_P4_PRE.setLayoutParams(params);
		LL_Grupo_P4_PRE.setVisibility(View.INVISIBLE);
		params = LL_Grupo_P5_PRE.getLayoutParams(); 
		params.height = 0;
		LL_Grupo_P5_PRE.setLayoutParams(params);
		LL_Grupo_P5_PRE.setVisibility(View.INVISIBLE);
		params = LL_Grupo_P6_PRE.getLayoutParams(); 
		params.height = 0;
		LL_Grupo_P6_PRE.setLayoutParams(params);
		LL_Grupo_P6_PRE.setVisibility(View.INVISIBLE);

		// Only the summary labels are refreshed here; the half-day fields keep the text they last
		// received.
		TV_Media_P1_PRE.setText(String.valueOf( (valorHora00)));
		TV_Media_P2_PRE.setText(String.valueOf( (valorHora12) ) );

		if (DEBUG)
			Log.d(TAG, "Valores 00 y 12: "+String.valueOf(valorHora00)+", "+String.valueOf(valorHora12));


		LL_espacioconfig_PRE.requestLayout(); //Refresca la UI

		if (DEBUG)
			Log.d(TAG, "Inside Initialize_Interval_12h");

	}

	/**
	 * Mode 1. Only group 1 remains, titled as the whole day, and its summary shows valorHora00,
	 * which setPrecios24h keeps equal to every hour. Headers 2 to 6 shrink to height 0 and become
	 * INVISIBLE.
	 */
	protected void Initialize_Interval_24h()
	{ //Intervalos por horas desactivados
		showInterval_P1 = false;
		showInterval_P2 = false;
		showInterval_P3 = false;
		showInterval_P4 = false;
		showInterval_P5 = false;
		showInterval_P6 = false;
		setLayoutsVisibility(1);
		setLayoutsVisibility(2);
		setLayoutsVisibility(3);
		setLayoutsVisibility(4);
		setLayoutsVisibility(5);
		setLayoutsVisibility(6);

		TV_Nombre_P1_PRE.setText("00:00 - 24:00");

		ViewGroup.LayoutParams params12 = LL_Grupo_P1_PRE.getLayoutParams();
		params12.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// Header 2's params are fetched here and applied just below at height 0.
		ViewGroup.LayoutParams params = LL_Grupo_P2_PRE.getLayoutParams(); 
		params.height = 0;
		LL_Grupo_P1_PRE.setLayoutParams(params12);
		LL_Grupo_P1_PRE.setVisibility(View.VISIBLE);
		LL_Grupo_P2_PRE.setLayoutParams(params); 
		LL_Grupo_P2_PRE.setVisibility(View.INVISIBLE);
		params = LL_Grupo_P3_PRE.getLayoutParams(); 
		params.height = 0;
		LL_Grupo_P3_PRE.setLayoutParams(params);
		LL_Grupo_P3_PRE.setVisibility(View.INVISIBLE);
		params = LL_Grupo_P4_PRE.getLayoutParams(); 
		params.height = 0;
		LL_Grupo_P4_PRE.setLayoutParams(params);
		LL_Grupo_P4_PRE.setVisibility(View.INVISIBLE);
		params = LL_Grupo_P5_PRE.getLayoutParams(); 
		params.height = 0;
		LL_Grupo_P5_PRE.setLayoutParams(params);
		LL_Grupo_P5_PRE.setVisibility(View.INVISIBLE);
		params = LL_Grupo_P6_PRE.getLayoutParams(); 
		params.height = 0;
		LL_Grupo_P6_PRE.setLayoutParams(params);
		LL_Grupo_P6_PRE.setVisibility(View.INVISIBLE);

		TV_Media_P1_PRE.setText(String.valueOf( (valorHora00) ));

		LL_espacioconfig_PRE.requestLayout(); //Refresca la UI

		if (DEBUG)
			Log.d(TAG, "Valores 00: "+String.valueOf(valorHora00));

		if (DEBUG)
			Log.d(TAG, "Inside Initialize_Interval_24h");

	}

	/**
	 * Builds both half-day panels from the same layout. inflate with a root attaches the new views
	 * to that root and returns the root, so each findViewById searches one container only. The
	 * shared ids ET_Inter_24_1_PRE and TV_Inter_24_1_PRE therefore resolve to separate views.
	 */
	private void Initialize_LL_Interval_12h()
	{
		LL_Interval12_P1_PRE = (LinearLayout) findViewById(R.id.LL_Interval12_P1_PRE);
		View mainLayoutEditable_P12a = getLayoutInflater().inflate(R.layout.menu_porhoras_24, LL_Interval12_P1_PRE);
		PrecioHora12h_00 = (EditTextC)mainLayoutEditable_P12a.findViewById(R.id.ET_Inter_24_1_PRE);
		TV_PrecioHora12h_00 = (TextView)mainLayoutEditable_P12a.findViewById(R.id.TV_Inter_24_1_PRE);
		TV_PrecioHora12h_00.setText("00:00 - 12:00");
		// Filled before the watcher is attached, so this start-up value is not written back.
		PrecioHora12h_00.setText(String.valueOf(valorHora00));	

		// Each edit sets config hours 00 to 11 to the typed price.
		PrecioHora12h_00.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, 
					int start, 
					int before, 
					int count) {

			}
			public void beforeTextChanged(CharSequence s, 
					int start, 
					int count, 
					int after) {
			}
			// An empty field, or a lone ".", counts as 0.0, because Float.valueOf throws
			// NumberFormatException on them. The field itself keeps its text while the hour is 0.
			// Any other text goes straight to Float.valueOf, so it must parse as a float.
			public void afterTextChanged(Editable s) {  
				if(!PrecioHora12h_00.getText().toString().equals("") && !PrecioHora12h_00.getText().toString().equals(".")) //Si ET no está vacío...
				{
					setPrecios12h_00( PrecioHora12h_00.getText().toString() );
				}
				else //Si está vacío...
				{
					setPrecios12h_00( "0.0" );
				}
			}
		});
		// Second half-day panel, built the same way into its own container.
		LL_Interval12_P2_PRE = (LinearLayout) findViewById(R.id.LL_Interval12_P2_PRE);
		View mainLayoutEditable_P12b = getLayoutInflater().inflate(R.layout.menu_porhoras_24, LL_Interval12_P2_PRE);
		PrecioHora12h_12 = (EditTextC)mainLayoutEditable_P12b.findViewById(R.id.ET_Inter_24_1_PRE);
		TV_PrecioHora12h_12 = (TextView)mainLayoutEditable_P12b.findViewById(R.id.TV_Inter_24_1_PRE);
		TV_PrecioHora12h_12.setText("12:00 - 23:59");
		PrecioHora12h_12.setText(String.valueOf(valorHora12));	

		// Each edit sets config hours 12 to 23 to the typed price; empty text and a lone dot pass
		// 0.0, as in the first half.
		PrecioHora12h_12.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, 
					int start, 
					int before, 
					int count) {

			}
			public void beforeTextChanged(CharSequence s, 
					int start, 
					int count, 
					int after) {
			}
			public void afterTextChanged(Editable s) { 
				if(!PrecioHora12h_12.getText().toString().equals("") && !PrecioHora12h_12.getText().toString().equals(".")) //Si ET no está vacío...
				{
					setPrecios12h_12( PrecioHora12h_12.getText().toString() );
				}
				else //Si está vacío...
				{
					setPrecios12h_12( "0.0" );
				}
			}
		});
	}
	/**
	 * One price covers the second half of the day. Config hours 12 to 23 receive it, and the local
	 * copies are then read back from config. Initialize_Interval_12h reads valorHora12 for P2.
	 */
	protected void  setPrecios12h_12(String value) {
		// Example: typing 0.15 sets valorHora12 and config hours 12 to 23 to 0.15 and shows 0.15
		// in the P2 summary.
		valorHora12 = Float.valueOf(value);
		TV_Media_P2_PRE.setText(String.valueOf( (valorHora12) ));
		config.valorHora12 = valorHora12;
		config.valorHora13 = valorHora12;
		config.valorHora14 = valorHora12;
		config.valorHora15 = valorHora12;
		config.valorHora16 = valorHora12;
		config.valorHora17 = valorHora12;
		config.valorHora18 = valorHora12;
		config.valorHora19 = valorHora12;
		config.valorHora20 = valorHora12;
		config.valorHora21 = valorHora12;
		config.valorHora22 = valorHora12;
		config.valorHora23 = valorHora12;
		// Reloads all 24 locals from config. Hours 00 to 11 are not written by this method, so the
		// first half keeps its own prices.
		setConfiguracion();
	}

	/**
	 * One price covers the first half of the day. Config hours 00 to 11 all receive it, and the
	 * local copies are then read back from config; P1's display uses valorHora00.
	 */
	protected void  setPrecios12h_00(String value) {
		// Example: clearing the field passes 0.0, so config hours 00 to 11 all become 0 while
		// hours 12 to 23 keep their values.
		valorHora00 = Float.valueOf(value);
		TV_Media_P1_PRE.setText(String.valueOf( (valorHora00) ));
		config.valorHora00 = valorHora00;
		config.valorHora01 = valorHora00;
		config.valorHora02 = valorHora00;
		config.valorHora03 = valorHora00;
		config.valorHora04 = valorHora00;
		config.valorHora05 = valorHora00;
		config.valorHora06 = valorHora00;
		config.valorHora07 = valorHora00;
		config.valorHora08 = valorHora00;
		config.valorHora09 = valorHora00;
		config.valorHora10 = valorHora00;
		config.valorHora11 = valorHora00;
		// Refreshes the locals so that valorHora01..11 match the new price for later averages.
		setConfiguracion();
	}

	/**
	 * Builds the whole-day panel from the same single-field layout the half-day panels use, and
	 * fills it with valorHora00 before its watcher is attached.
	 */
	private void Initialize_LL_Interval_24h()
	{
		LL_Interval24_P1_PRE = (LinearLayout) findViewById(R.id.LL_Interval24_P1_PRE);
		View mainLayoutEditable_P24 = getLayoutInflater().inflate(R.layout.menu_porhoras_24, LL_Interval24_P1_PRE);
		PrecioHora24h = (EditTextC)mainLayoutEditable_P24.findViewById(R.id.ET_Inter_24_1_PRE);
		TV_PrecioHora24 = (TextView)mainLayoutEditable_P24.findViewById(R.id.TV_Inter_24_1_PRE);
		TV_PrecioHora24.setText("00:00 - 24:00");
		PrecioHora24h.setText(String.valueOf(valorHora00));	

		// Each edit spreads the typed price over the whole day through setPrecios24h.
		PrecioHora24h.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, 
					int start, 
					int before, 
					int count) {

			}
			public void beforeTextChanged(CharSequence s, 
					int start, 
					int count, 
					int after) {
			}
			// Empty text and a lone dot are handled as in the half-day fields: both pass 0.0.
			public void afterTextChanged(Editable s) { 
				if(!PrecioHora24h.getText().toString().equals("") && !PrecioHora24h.getText().toString().equals(".")) //Si ET no está vacío...
				{
					setPrecios24h( PrecioHora24h.getText().toString() );
				}
				else //Si está vacío...
				{
					setPrecios24h( "0.0" );
				}
			}
		});
	}
	/**
	 * One price covers the whole day, written to all 24 config hours, which the local copies and
	 * both half-day fields then take. The single values and averages shown after a mode switch
	 * therefore read this edit too.
	 */
	protected void  setPrecios24h(String value) {
		// Example: entering 2 sets all 24 config hours and all locals to 2.0. Switching to hourly
		// afterwards shows 2.0 in every field and every group average.
		valorHora00 = Float.valueOf(value);
		TV_Media_P1_PRE.setText(String.valueOf( (valorHora00) ));
		config.valorHora00 = valorHora00;
		config.valorHora01 = valorHora00;
		config.valorHora02 = valorHora00;
		config.valorHora03 = valorHora00;
		config.valorHora04 = valorHora00;
		config.valorHora05 = valorHora00;
		config.valorHora06 = valorHora00;
		config.valorHora07 = valorHora00;
		config.valorHora08 = valorHora00;
		config.valorHora09 = valorHora00;
		config.valorHora10 = valorHora00;
		config.valorHora11 = valorHora00;
		config.valorHora12 = valorHora00;
		config.valorHora13 = valorHora00;
		config.valorHora14 = valorHora00;
		config.valorHora15 = valorHora00;
		config.valorHora16 = valorHora00;
		config.valorHora17 = valorHora00;
		config.valorHora18 = valorHora00;
		config.valorHora19 = valorHora00;
		config.valorHora20 = valorHora00;
		config.valorHora21 = valorHora00;
		config.valorHora22 = valorHora00;
		config.valorHora23 = valorHora00;
		setConfiguracion();
		// Setting the half-day texts fires their watchers, which call setPrecios12h_00 and
		// setPrecios12h_12 with the same value. Those rewrite the same hours with the same price
		// and also set the P2 summary. This relies on Initialize_LL_Interval_12h having run, which
		// onCreate does before any edit can arrive.
		PrecioHora12h_00.setText(String.valueOf(valorHora00));
		PrecioHora12h_12.setText(String.valueOf(valorHora00));
	}

	/**
	 * Inflates the four-field hourly layout into each of the six group containers and binds hour n
	 * to slot n%4 + 1 of group n/4 + 1; for hour 14 that is group 4, slot 3. It then labels each
	 * field, fills it, attaches one watcher per hour and closes every group.
	 */
	private void Initialize_LL_Interval_1h()
	{
		LL_Interval_P1_PRE=(LinearLayout) findViewById(R.id.LL_Interval_P1_PRE);
		LL_Interval_P2_PRE=(LinearLayout) findViewById(R.id.LL_Interval_P2_PRE);
		LL_Interval_P3_PRE=(LinearLayout) findViewById(R.id.LL_Interval_P3_PRE);
		LL_Interval_P4_PRE=(LinearLayout) findViewById(R.id.LL_Interval_P4_PRE);
		LL_Interval_P5_PRE=(LinearLayout) findViewById(R.id.LL_Interval_P5_PRE);
		LL_Interval_P6_PRE=(LinearLayout) findViewById(R.id.LL_Interval_P6_PRE);

		// Each inflate returns its container, so the lookups below are scoped to one group, and
		// the repeated ids ET_Inter_1_PRE..ET_Inter_4_PRE give 24 distinct fields.
		View mainLayoutEditable_P1 = getLayoutInflater().inflate(R.layout.menu_porhoras, LL_Interval_P1_PRE);
		View mainLayoutEditable_P2 = getLayoutInflater().inflate(R.layout.menu_porhoras, LL_Interval_P2_PRE);
		View mainLayoutEditable_P3 = getLayoutInflater().inflate(R.layout.menu_porhoras, LL_Interval_P3_PRE);
		View mainLayoutEditable_P4 = getLayoutInflater().inflate(R.layout.menu_porhoras, LL_Interval_P4_PRE);
		View mainLayoutEditable_P5 = getLayoutInflater().inflate(R.layout.menu_porhoras, LL_Interval_P5_PRE);
		View mainLayoutEditable_P6 = getLayoutInflater().inflate(R.layout.menu_porhoras, LL_Interval_P6_PRE);

		PrecioHora00 = (EditTextC)mainLayoutEditable_P1.findViewById(R.id.ET_Inter_1_PRE);
		PrecioHora01 = (EditTextC)mainLayoutEditable_P1.findViewById(R.id.ET_Inter_2_PRE);
		PrecioHora02 = (EditTextC)mainLayoutEditable_P1.findViewById(R.id.ET_Inter_3_PRE);
		PrecioHora03 = (EditTextC)mainLayoutEditable_P1.findViewById(R.id.ET_Inter_4_PRE);
		PrecioHora04 = (EditTextC)mainLayoutEditable_P2.findViewById(R.id.ET_Inter_1_PRE);
		PrecioHora05 = (EditTextC)mainLayoutEditable_P2.findViewById(R.id.ET_Inter_2_PRE);
		PrecioHora06 = (EditTextC)mainLayoutEditable_P2.findViewById(R.id.ET_Inter_3_PRE);
		PrecioHora07 = (EditTextC)mainLayoutEditable_P2.findViewById(R.id.ET_Inter_4_PRE);
		PrecioHora08 = (EditTextC)mainLayoutEditable_P3.findViewById(R.id.ET_Inter_1_PRE);
		PrecioHora09 = (EditTextC)mainLayoutEditable_P3.findViewById(R.id.ET_Inter_2_PRE);
		PrecioHora10 = (EditTextC)mainLayoutEditable_P3.findViewById(R.id.ET_Inter_3_PRE);
		PrecioHora11 = (EditTextC)mainLayoutEditable_P3.findViewById(R.id.ET_Inter_4_PRE);
		PrecioHora12 = (EditTextC)mainLayoutEditable_P4.findViewById(R.id.ET_Inter_1_PRE);
		PrecioHora13 = (EditTextC)mainLayoutEditable_P4.findViewById(R.id.ET_Inter_2_PRE);
		PrecioHora14 = (EditTextC)mainLayoutEditable_P4.findViewById(R.id.ET_Inter_3_PRE);
		PrecioHora15 = (EditTextC)mainLayoutEditable_P4.findViewById(R.id.ET_Inter_4_PRE);
		PrecioHora16 = (EditTextC)mainLayoutEditable_P5.findViewById(R.id.ET_Inter_1_PRE);
		PrecioHora17 = (EditTextC)mainLayoutEditable_P5.findViewById(R.id.ET_Inter_2_PRE);
		PrecioHora18 = (EditTextC)mainLayoutEditable_P5.findViewById(R.id.ET_Inter_3_PRE);
		PrecioHora19 = (EditTextC)mainLayoutEditable_P5.findViewById(R.id.ET_Inter_4_PRE);
		PrecioHora20 = (EditTextC)mainLayoutEditable_P6.findViewById(R.id.ET_Inter_1_PRE);
		PrecioHora21 = (EditTextC)mainLayoutEditable_P6.findViewById(R.id.ET_Inter_2_PRE);
		PrecioHora22 = (EditTextC)mainLayoutEditable_P6.findViewById(R.id.ET_Inter_3_PRE);
		PrecioHora23 = (EditTextC)mainLayoutEditable_P6.findViewById(R.id.ET_Inter_4_PRE);


		TV_PrecioHora00 = (TextView)mainLayoutEditable_P1.findViewById(R.id.TV_Inter_1_PRE);
		TV_PrecioHora01 = (TextView)mainLayoutEditable_P1.findViewById(R.id.TV_Inter_2_PRE);
		TV_PrecioHora02 = (TextView)mainLayoutEditable_P1.findViewById(R.id.TV_Inter_3_PRE);
		TV_PrecioHora03 = (TextView)mainLayoutEditable_P1.findViewById(R.id.TV_Inter_4_PRE);
		TV_PrecioHora04 = (TextView)mainLayoutEditable_P2.findViewById(R.id.TV_Inter_1_PRE);
		TV_PrecioHora05 = (TextView)mainLayoutEditable_P2.findViewById(R.id.TV_Inter_2_PRE);
		TV_PrecioHora06 = (TextView)mainLayoutEditable_P2.findViewById(R.id.TV_Inter_3_PRE);
		TV_PrecioHora07 = (TextView)mainLayoutEditable_P2.findViewById(R.id.TV_Inter_4_PRE);
		TV_PrecioHora08 = (TextView)mainLayoutEditable_P3.findViewById(R.id.TV_Inter_1_PRE);
		TV_PrecioHora09 = (TextView)mainLayoutEditable_P3.findViewById(R.id.TV_Inter_2_PRE);
		TV_PrecioHora10 = (TextView)mainLayoutEditable_P3.findViewById(R.id.TV_Inter_3_PRE);
		TV_PrecioHora11 = (TextView)mainLayoutEditable_P3.findViewById(R.id.TV_Inter_4_PRE);
		TV_PrecioHora12 = (TextView)mainLayoutEditable_P4.findViewById(R.id.TV_Inter_1_PRE);
		TV_PrecioHora13 = (TextView)mainLayoutEditable_P4.findViewById(R.id.TV_Inter_2_PRE);
		TV_PrecioHora14 = (TextView)mainLayoutEditable_P4.findViewById(R.id.TV_Inter_3_PRE);
		TV_PrecioHora15 = (TextView)mainLayoutEditable_P4.findViewById(R.id.TV_Inter_4_PRE);
		TV_PrecioHora16 = (TextView)mainLayoutEditable_P5.findViewById(R.id.TV_Inter_1_PRE);
		TV_PrecioHora17 = (TextView)mainLayoutEditable_P5.findViewById(R.id.TV_Inter_2_PRE);
		TV_PrecioHora18 = (TextView)mainLayoutEditable_P5.findViewById(R.id.TV_Inter_3_PRE);
		TV_PrecioHora19 = (TextView)mainLayoutEditable_P5.findViewById(R.id.TV_Inter_4_PRE);
		TV_PrecioHora20 = (TextView)mainLayoutEditable_P6.findViewById(R.id.TV_Inter_1_PRE);
		TV_PrecioHora21 = (TextView)mainLayoutEditable_P6.findViewById(R.id.TV_Inter_2_PRE);
		TV_PrecioHora22 = (TextView)mainLayoutEditable_P6.findViewById(R.id.TV_Inter_3_PRE);
		TV_PrecioHora23 = (TextView)mainLayoutEditable_P6.findViewById(R.id.TV_Inter_4_PRE);

		TV_PrecioHora00.setText("00:00 - 01:00");
		TV_PrecioHora01.setText("01:00 - 02:00");
		TV_PrecioHora02.setText("02:00 - 03:00");
		TV_PrecioHora03.setText("03:00 - 04:00");
		TV_PrecioHora04.setText("04:00 - 05:00");
		TV_PrecioHora05.setText("05:00 - 06:00");
		TV_PrecioHora06.setText("06:00 - 07:00");
		TV_PrecioHora07.setText("07:00 - 08:00");
		TV_PrecioHora08.setText("08:00 - 09:00");
		TV_PrecioHora09.setText("09:00 - 10:00");
		TV_PrecioHora10.setText("10:00 - 11:00");
		TV_PrecioHora11.setText("11:00 - 12:00");
		TV_PrecioHora12.setText("12:00 - 13:00");
		TV_PrecioHora13.setText("13:00 - 14:00");
		TV_PrecioHora14.setText("14:00 - 15:00");
		TV_PrecioHora15.setText("15:00 - 16:00");
		TV_PrecioHora16.setText("16:00 - 17:00");
		TV_PrecioHora17.setText("17:00 - 18:00");
		TV_PrecioHora18.setText("18:00 - 19:00");
		TV_PrecioHora19.setText("19:00 - 20:00");
		TV_PrecioHora20.setText("20:00 - 21:00");
		TV_PrecioHora21.setText("21:00 - 22:00");
		TV_PrecioHora22.setText("22:00 - 23:00");
		TV_PrecioHora23.setText("23:00 - 23:59");

		// Filled before any watcher is attached, so these values are not written back into config.
		setCamposHoras();

		// Each hourly watcher sends its field's text, or 0.0 when the text is empty or a lone dot,
		// to the matching setPrecios1h method; only that one hour changes.
		PrecioHora00.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, 
					int start, 
					int before, 
					int count) {

			}
			public void beforeTextChanged(CharSequence s, 
					int start, 
					int count, 
					int after) {
			}
			public void afterTextChanged(Editable s) {  
				if(!PrecioHora00.getText().toString().equals("") && !PrecioHora00.getText().toString().equals(".")) //Si ET no está vacío...
				{
					setPrecios1h_00( PrecioHora00.getText().toString() );
				}
				else //Si está vacío...
				{
					setPrecios1h_00( "0.0" );
				}
			}
		});
		PrecioHora01.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, 
					int start, 
					int before, 
					int count) {

			}
			public void beforeTextChanged(CharSequence s, 
					int start, 
					int count, 
					int after) {
			}
			public void afterTextChanged(Editable s) {  
				if(!PrecioHora01.getText().toString().equals("") && !PrecioHora01.getText().toString().equals(".")) //Si ET no está vacío...
				{
					setPrecios1h_01( PrecioHora01.getText().toString() );
				}
				else //Si está vacío...
				{
					setPrecios1h_01( "0.0" );
				}
			}
		});
		PrecioHora02.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, 
					int start, 
					int before, 
					int count) {

			}
			public void beforeTextChanged(CharSequence s, 
					int start, 
					int count, 
					int after) {
			}
			public void afterTextChanged(Editable s) {  
				if(!PrecioHora02.getText().toString().equals("") && !PrecioHora02.getText().toString().equals(".")) //Si ET no está vacío...
				{
					setPrecios1h_02( PrecioHora02.getText().toString() );
				}
				else //Si está vacío...
				{
					setPrecios1h_02( "0.0" );
				}
			}
		});
		PrecioHora03.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, 
					int start, 
					int before, 
					int count) {

			}
			public void beforeTextChanged(CharSequence s, 
					int start, 
					int count, 
					int after) {
			}
			public void afterTextChanged(Editable s) {  
				if(!PrecioHora03.getText().toString().equals("") && !PrecioHora03.getText().toString().equals(".")) //Si ET no está vacío...
				{
					setPrecios1h_03( PrecioHora03.getText().toString() );
				}
				else //Si está vacío...
				{
					setPrecios1h_03( "0.0" );
				}
			}
		});
		// Hours 04 to 07 belong to group 2 and refresh its summary.
		PrecioHora04.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, 
					int start, 
					int before, 
					int count) {

			}
			public void beforeTextChanged(CharSequence s, 
					int start, 
					int count, 
					int after) {
			}
			public void afterTextChanged(Editable s) {  
				if(!PrecioHora04.getText().toString().equals("") && !PrecioHora04.getText().toString().equals(".")) //Si ET no está vacío...
				{
					setPrecios1h_04( PrecioHora04.getText().toString() );
				}
				else //Si está vacío...
				{
					setPrecios1h_04( "0.0" );
				}
			}
		});
		PrecioHora05.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, 
					int start, 
					int before, 
					int count) {

			}
			public void beforeTextChanged(CharSequence s, 
					int start, 
					int count, 
					int after) {
			}
			public void afterTextChanged(Editable s) {  
				if(!PrecioHora05.getText().toString().equals("") && !PrecioHora05.getText().toString().equals(".")) //Si ET no está vacío...
				{
					setPrecios1h_05( PrecioHora05.getText().toString() );
				}
				else //Si está vacío...
				{
					setPrecios1h_05( "0.0" );
				}
			}
		});
		PrecioHora06.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, 
					int start, 
					int before, 
					int count) {

			}
			public void beforeTextChanged(CharSequence s, 
					int start, 
					int count, 
					int after) {
			}
			public void afterTextChanged(Editable s) {  
				if(!PrecioHora06.getText().toString().equals("") && !PrecioHora06.getText().toString().equals(".")) //Si ET no está vacío...
				{
					setPrecios1h_06( PrecioHora06.getText().toString() );
				}
				else //Si está vacío...
				{
					setPrecios1h_06( "0.0" );
				}
			}
		});
		PrecioHora07.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, 
					int start, 
					int before, 
					int count) {

			}
			public void beforeTextChanged(CharSequence s, 
					int start, 
					int count, 
					int after) {
			}
			public void afterTextChanged(Editable s) { 
				if(!PrecioHora07.getText().toString().equals("") && !PrecioHora07.getText().toString().equals(".")) //Si ET no está vacío...
				{
					setPrecios1h_07( PrecioHora07.getText().toString() );
				}
				else //Si está vacío...
				{
					setPrecios1h_07( "0.0" );
				}
			}
		});
		// Hours 08 to 11 belong to group 3.
		PrecioHora08.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, 
					int start, 
					int before, 
					int count) {

			}
			public void beforeTextChanged(CharSequence s, 
					int start, 
					int count, 
					int after) {
			}
			public void afterTextChanged(Editable s) { 
				if(!PrecioHora08.getText().toString().equals("") && !PrecioHora08.getText().toString().equals(".")) //Si ET no está vacío...
				{
					setPrecios1h_08( PrecioHora08.getText().toString() );
				}
				else //Si está vacío...
				{
					setPrecios1h_08( "0.0" );
				}
			}
		});
		PrecioHora09.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, 
					int start, 
					int before, 
					int count) {

			}
			public void beforeTextChanged(CharSequence s, 
					int start, 
					int count, 
					int after) {
			}
			public void afterTextChanged(Editable s) { 
				if(!PrecioHora09.getText().toString().equals("") && !PrecioHora09.getText().toString().equals(".")) //Si ET no está vacío...
				{
					setPrecios1h_09( PrecioHora09.getText().toString() );
				}
				else //Si está vacío...
				{
					setPrecios1h_09( "0.0" );
				}
			}
		});
		PrecioHora10.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, 
					int start, 
					int before, 
					int count) {

			}
			public void beforeTextChanged(CharSequence s, 
					int start, 
					int count, 
					int after) {
			}
			public void afterTextChanged(Editable s) { 
				if(!PrecioHora10.getText().toString().equals("") && !PrecioHora10.getText().toString().equals(".")) //Si ET no está vacío...
				{
					setPrecios1h_10( PrecioHora10.getText().toString() );
				}
				else //Si está vacío...
				{
					setPrecios1h_10( "0.0" );
				}
			}
		});
		PrecioHora11.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, 
					int start, 
					int before, 
					int count) {

			}
			public void beforeTextChanged(CharSequence s, 
					int start, 
					int count, 
					int after) {
			}
			public void afterTextChanged(Editable s) {  
				if(!PrecioHora11.getText().toString().equals("") && !PrecioHora11.getText().toString().equals(".")) //Si ET no está vacío...
				{
					setPrecios1h_11( PrecioHora11.getText().toString() );
				}
				else //Si está vacío...
				{
					setPrecios1h_11( "0.0" );
				}
			}
		});
		// Hours 12 to 15 belong to group 4.
		PrecioHora12.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, 
					int start, 
					int before, 
					int count) {

			}
			public void beforeTextChanged(CharSequence s, 
					int start, 
					int count, 
					int after) {
			}
			public void afterTextChanged(Editable s) {
				if(!PrecioHora12.getText().toString().equals("") && !PrecioHora12.getText().toString().equals(".")) //Si ET no está vacío...
				{
					setPrecios1h_12( PrecioHora12.getText().toString() );
				}
				else //Si está vacío...
				{
					setPrecios1h_12( "0.0" );
				}
			}
		});
		PrecioHora13.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, 
					int start, 
					int before, 
					int count) {

			}
			public void beforeTextChanged(CharSequence s, 
					int start, 
					int count, 
					int after) {
			}
			public void afterTextChanged(Editable s) {
				if(!PrecioHora13.getText().toString().equals("") && !PrecioHora13.getText().toString().equals(".")) //Si ET no está vacío...
				{
					setPrecios1h_13( PrecioHora13.getText().toString() );
				}
				else //Si está vacío...
				{
					setPrecios1h_13( "0.0" );
				}
			}
		});
		PrecioHora14.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, 
					int start, 
					int before, 
					int count) {

			}
			public void beforeTextChanged(CharSequence s, 
					int start, 
					int count, 
					int after) {
			}
			public void afterTextChanged(Editable s) {  
				if(!PrecioHora14.getText().toString().equals("") && !PrecioHora14.getText().toString().equals(".")) //Si ET no está vacío...
				{
					setPrecios1h_14( PrecioHora14.getText().toString() );
				}
				else //Si está vacío...
				{
					setPrecios1h_14( "0.0" );
				}
			}
		});
		PrecioHora15.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, 
					int start, 
					int before, 
					int count) {

			}
			public void beforeTextChanged(CharSequence s, 
					int start, 
					int count, 
					int after) {
			}
			public void afterTextChanged(Editable s) {
				if(!PrecioHora15.getText().toString().equals("") && !PrecioHora15.getText().toString().equals(".")) //Si ET no está vacío...
				{
					setPrecios1h_15( PrecioHora15.getText().toString() );
				}
				else //Si está vacío...
				{
					setPrecios1h_15( "0.0" );
				}
			}
		});
		// Hours 16 to 19 belong to group 5.
		PrecioHora16.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, 
					int start, 
					int before, 
					int count) {

			}
			public void beforeTextChanged(CharSequence s, 
					int start, 
					int count, 
					int after) {
			}
			public void afterTextChanged(Editable s) { 
				if(!PrecioHora16.getText().toString().equals("") && !PrecioHora16.getText().toString().equals(".")) //Si ET no está vacío...
				{
					setPrecios1h_16( PrecioHora16.getText().toString() );
				}
				else //Si está vacío...
				{
					setPrecios1h_16( "0.0" );
				}
			}
		});
		PrecioHora17.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, 
					int start, 
					int before, 
					int count) {

			}
			public void beforeTextChanged(CharSequence s, 
					int start, 
					int count, 
					int after) {
			}
			public void afterTextChanged(Editable s) {  
				if(!PrecioHora17.getText().toString().equals("") && !PrecioHora17.getText().toString().equals(".")) //Si ET no está vacío...
				{
					setPrecios1h_17( PrecioHora17.getText().toString() );
				}
				else //Si está vacío...
				{
					setPrecios1h_17( "0.0" );		
				}
			}
		});
		PrecioHora18.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, 
					int start, 
					int before, 
					int count) {

			}
			public void beforeTextChanged(CharSequence s, 
					int start, 
					int count, 
					int after) {
			}
			public void afterTextChanged(Editable s) { 
				if(!PrecioHora18.getText().toString().equals("") && !PrecioHora18.getText().toString().equals(".")) //Si ET no está vacío...
				{
					setPrecios1h_18( PrecioHora18.getText().toString() );
				}
				else //Si está vacío...
				{
					setPrecios1h_18( "0.0" );		
				}
			}
		});
		PrecioHora19.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, 
					int start, 
					int before, 
					int count) {

			}
			public void beforeTextChanged(CharSequence s, 
					int start, 
					int count, 
					int after) {
			}
			public void afterTextChanged(Editable s) { 
				if(!PrecioHora19.getText().toString().equals("") && !PrecioHora19.getText().toString().equals(".")) //Si ET no está vacío...
				{
					setPrecios1h_19( PrecioHora19.getText().toString() );
				}
				else //Si está vacío...
				{
					setPrecios1h_19( "0.0" );
				}
			}
		});
		// Hours 20 to 23 belong to group 6.
		PrecioHora20.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, 
					int start, 
					int before, 
					int count) {

			}
			public void beforeTextChanged(CharSequence s, 
					int start, 
					int count, 
					int after) {
			}
			public void afterTextChanged(Editable s) {
				if(!PrecioHora20.getText().toString().equals("") && !PrecioHora20.getText().toString().equals(".")) //Si ET no está vacío...
				{
					setPrecios1h_20( PrecioHora20.getText().toString() );
				}
				else //Si está vacío...
				{
					setPrecios1h_20( "0.0" );		
				}
			}
		});
		PrecioHora21.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, 
					int start, 
					int before, 
					int count) {

			}
			public void beforeTextChanged(CharSequence s, 
					int start, 
					int count, 
					int after) {
			}
			public void afterTextChanged(Editable s) { 
				if(!PrecioHora21.getText().toString().equals("") && !PrecioHora21.getText().toString().equals(".")) //Si ET no está vacío...
				{
					setPrecios1h_21( PrecioHora21.getText().toString() );
				}
				else //Si está vacío...
				{
					setPrecios1h_21( "0.0" );		
				}
			}
		});
		PrecioHora22.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, 
					int start, 
					int before, 
					int count) {

			}
			public void beforeTextChanged(CharSequence s, 
					int start, 
					int count, 
					int after) {
			}
			public void afterTextChanged(Editable s) { 
				if(!PrecioHora22.getText().toString().equals("") && !PrecioHora22.getText().toString().equals(".")) //Si ET no está vacío...
				{
					setPrecios1h_22( PrecioHora22.getText().toString() );
				}
				else //Si está vacío...
				{
					setPrecios1h_22( "0.0" );		
				}
			}
		});
		PrecioHora23.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, 
					int start, 
					int before, 
					int count) {

			}
			public void beforeTextChanged(CharSequence s, 
					int start, 
					int count, 
					int after) {
			}
			public void afterTextChanged(Editable s) { 
				if(!PrecioHora23.getText().toString().equals("") && !PrecioHora23.getText().toString().equals(".")) //Si ET no está vacío...
				{
					setPrecios1h_23( PrecioHora23.getText().toString() );
				}
				else //Si está vacío...
				{
					setPrecios1h_23( "0.0" );		
				}
			}
		});

		// All the show flags are false at this point. Groups 1 and 2 therefore only get the closed
		// colours, while the hourly panels of groups 3 to 6 shrink to height 0.
		setLayoutsVisibility(1);
		setLayoutsVisibility(2);
		setLayoutsVisibility(3);
		setLayoutsVisibility(4);
		setLayoutsVisibility(5);
		setLayoutsVisibility(6);

	}

	/**
	 * Each hourly setter updates one local copy and the matching config field, then recomputes its
	 * group's four-hour average from the locals. Example: hours 20 to 23 at 1, 1, 1 and 5 show
	 * (1+1+1+5)/4f = 2.0 in group 6.
	 */
	protected void  setPrecios1h_23(String value) {
		valorHora23 = Float.valueOf(value);
		config.valorHora23 = valorHora23;
		TV_Media_P6_PRE.setText(String.valueOf( (valorHora20+valorHora21+valorHora22+valorHora23)/4f ));
	}

	protected void  setPrecios1h_22(String value) {
		valorHora22 = Float.valueOf(value);
		config.valorHora22 = valorHora22;
		TV_Media_P6_PRE.setText(String.valueOf( (valorHora20+valorHora21+valorHora22+valorHora23)/4f ));
	}

	protected void  setPrecios1h_21(String value) {
		valorHora21 = Float.valueOf(value);
		config.valorHora21 = valorHora21;
		TV_Media_P6_PRE.setText(String.valueOf( (valorHora20+valorHora21+valorHora22+valorHora23)/4f ));
	}

	protected void  setPrecios1h_20(String value) {
		valorHora20 = Float.valueOf(value);
		config.valorHora20 = valorHora20;
		TV_Media_P6_PRE.setText(String.valueOf( (valorHora20+valorHora21+valorHora22+valorHora23)/4f ));
	}

	/**
	 * Hours 16 to 19 work the same way and refresh TV_Media_P5_PRE.
	 */
	protected void  setPrecios1h_19(String value) {
		valorHora19 = Float.valueOf(value);
		config.valorHora19 = valorHora19;
		TV_Media_P5_PRE.setText(String.valueOf( (valorHora16+valorHora17+valorHora18+valorHora19)/4f ));
	}

	protected void  setPrecios1h_18(String value) {
		valorHora18 = Float.valueOf(value);
		config.valorHora18 = valorHora18;
		TV_Media_P5_PRE.setText(String.valueOf( (valorHora16+valorHora17+valorHora18+valorHora19)/4f ));
	}

	protected void  setPrecios1h_17(String value) {
		valorHora17 = Float.valueOf(value);
		config.valorHora17 = valorHora17;
		TV_Media_P5_PRE.setText(String.valueOf( (valorHora16+valorHora17+valorHora18+valorHora19)/4f ));
	}

	protected void  setPrecios1h_16(String value) {
		valorHora16 = Float.valueOf(value);
		config.valorHora16 = valorHora16;
		TV_Media_P5_PRE.setText(String.valueOf( (valorHora16+valorHora17+valorHora18+valorHora19)/4f ));
	}

	/**
	 * Hours 12 to 15 refresh TV_Media_P4_PRE.
	 */
	protected void  setPrecios1h_15(String value) {
		valorHora15 = Float.valueOf(value);
		config.valorHora15 = valorHora15;
		TV_Media_P4_PRE.setText(String.valueOf( (valorHora12+valorHora13+valorHora14+valorHora15)/4f ));
	}

	protected void  setPrecios1h_14(String value) {
		valorHora14 = Float.valueOf(value);
		config.valorHora14 = valorHora14;
		TV_Media_P4_PRE.setText(String.valueOf( (valorHora12+valorHora13+valorHora14+valorHora15)/4f ));
	}

	protected void  setPrecios1h_13(String value) {
		valorHora13 = Float.valueOf(value);
		config.valorHora13 = valorHora13;
		TV_Media_P4_PRE.setText(String.valueOf( (valorHora12+valorHora13+valorHora14+valorHora15)/4f ));
	}

	/**
	 * Hour 12 is also the value mode 2 shows for the second half, so an edit here shows up in that
	 * summary after a switch to mode 2.
	 */
	protected void  setPrecios1h_12(String value) {
		valorHora12 = Float.valueOf(value);
		config.valorHora12 = valorHora12;
		TV_Media_P4_PRE.setText(String.valueOf( (valorHora12+valorHora13+valorHora14+valorHora15)/4f ));
	}

	/**
	 * Hours 08 to 11 refresh TV_Media_P3_PRE.
	 */
	protected void  setPrecios1h_11(String value) {
		valorHora11 = Float.valueOf(value);
		config.valorHora11 = valorHora11;
		TV_Media_P3_PRE.setText(String.valueOf( (valorHora08+valorHora09+valorHora10+valorHora11)/4f ));
	}

	protected void  setPrecios1h_10(String value) {
		valorHora10 = Float.valueOf(value);
		config.valorHora10 = valorHora10;
		TV_Media_P3_PRE.setText(String.valueOf( (valorHora08+valorHora09+valorHora10+valorHora11)/4f ));
	}

	protected void  setPrecios1h_09(String value) {
		valorHora09 = Float.valueOf(value);
		config.valorHora09 = valorHora09;
		TV_Media_P3_PRE.setText(String.valueOf( (valorHora08+valorHora09+valorHora10+valorHora11)/4f ));
	}

	protected void  setPrecios1h_08(String value) {
		valorHora08 = Float.valueOf(value);
		config.valorHora08 = valorHora08;
		TV_Media_P3_PRE.setText(String.valueOf( (valorHora08+valorHora09+valorHora10+valorHora11)/4f ));
	}

	/**
	 * Hours 04 to 07 refresh TV_Media_P2_PRE.
	 */
	protected void  setPrecios1h_07(String value) {
		valorHora07 = Float.valueOf(value);
		config.valorHora07 = valorHora07;
		TV_Media_P2_PRE.setText(String.valueOf( (valorHora04+valorHora05+valorHora06+valorHora07)/4f ));
	}

	protected void  setPrecios1h_06(String value) {
		valorHora06 = Float.valueOf(value);
		config.valorHora06 = valorHora06;
		TV_Media_P2_PRE.setText(String.valueOf( (valorHora04+valorHora05+valorHora06+valorHora07)/4f ));
	}

	protected void  setPrecios1h_05(String value) {
		valorHora05 = Float.valueOf(value);
		config.valorHora05 = valorHora05;
		TV_Media_P2_PRE.setText(String.valueOf( (valorHora04+valorHora05+valorHora06+valorHora07)/4f ));
	}

	protected void  setPrecios1h_04(String value) {
		valorHora04 = Float.valueOf(value);
		config.valorHora04 = valorHora04;
		TV_Media_P2_PRE.setText(String.valueOf( (valorHora04+valorHora05+valorHora06+valorHora07)/4f ));
	}

	/**
	 * Hours 00 to 03 refresh TV_Media_P1_PRE.
	 */
	protected void  setPrecios1h_03(String value) {
		valorHora03 = Float.valueOf(value);
		config.valorHora03 = valorHora03;
		TV_Media_P1_PRE.setText(String.valueOf( (valorHora00+valorHora01+valorHora02+valorHora03)/4f ));
	}

	protected void  setPrecios1h_02(String value) {
		valorHora02 = Float.valueOf(value);
		config.valorHora02 = valorHora02;
		TV_Media_P1_PRE.setText(String.valueOf( (valorHora00+valorHora01+valorHora02+valorHora03)/4f ));
	}

	protected void  setPrecios1h_01(String value) {
		valorHora01 = Float.valueOf(value);
		config.valorHora01 = valorHora01;
		TV_Media_P1_PRE.setText(String.valueOf( (valorHora00+valorHora01+valorHora02+valorHora03)/4f ));
	}

	/**
	 * Hour 00 is also the value modes 1 and 2 show as the whole-day and first-half price, so an
	 * edit here changes those summaries on the next mode switch.
	 */
	protected void  setPrecios1h_00(String value) {
		valorHora00 = Float.valueOf(value);
		config.valorHora00 = valorHora00;
		TV_Media_P1_PRE.setText(String.valueOf( (valorHora00+valorHora01+valorHora02+valorHora03)/4f ));
	}

	/**
	 * Opens or closes one group's panel according to showInterval_Pn. The panel is chosen by the
	 * mode flags, checked in the order 24h, 12h, hourly. The header is coloured with text
	 * R.color.Blanco on background R.color.Azul when open, and the reverse when closed. A panel is
	 * closed by both height 0 and INVISIBLE, since INVISIBLE alone keeps its space. Values outside
	 * 1 to 6 do nothing.
	 */
	private void setLayoutsVisibility(int interval)
	{
		switch(interval)
		{
		case 1:
			if (showInterval_P1)
			{
				// When every mode flag is false, as before the first mode selection, no panel is
				// touched and only the colours change.
				if (show24hEnable)
				{
					ViewGroup.LayoutParams params = LL_Interval24_P1_PRE.getLayoutParams();
					params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					LL_Interval24_P1_PRE.setLayoutParams(params);
					LL_Interval24_P1_PRE.setVisibility(View.VISIBLE);
				}
				else if (show12hEnable)
				{
					ViewGroup.LayoutParams params = LL_Interval12_P1_PRE.getLayoutParams();
					params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					LL_Interval12_P1_PRE.setLayoutParams(params);
					LL_Interval12_P1_PRE.setVisibility(View.VISIBLE);
				}
				else if (show1hEnable)
				{
					ViewGroup.LayoutParams params = LL_Interval_P1_PRE.getLayoutParams();
					params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					LL_Interval_P1_PRE.setLayoutParams(params);
					LL_Interval_P1_PRE.setVisibility(View.VISIBLE);
				}

				TV_Nombre_P1_PRE.setTextColor(getResources().getColor(R.color.Blanco));
				LL_Grupo_P1_PRE.setBackgroundColor(getResources().getColor(R.color.Azul));
			}
			else
			{
				if (show24hEnable)
				{
					ViewGroup.LayoutParams params = LL_Interval24_P1_PRE.getLayoutParams();
					params.height = 0;
					LL_Interval24_P1_PRE.setLayoutParams(params);
					LL_Interval24_P1_PRE.setVisibility(View.INVISIBLE);
				}
				else if (show12hEnable)
				{
					ViewGroup.LayoutParams params = LL_Interval12_P1_PRE.getLayoutParams();
					params.height = 0;
					LL_Interval12_P1_PRE.setLayoutParams(params);
					LL_Interval12_P1_PRE.setVisibility(View.INVISIBLE);
				}
				else if (show1hEnable)
				{
					ViewGroup.LayoutParams params = LL_Interval_P1_PRE.getLayoutParams();
					params.height = 0;
					LL_Interval_P1_PRE.setLayoutParams(params);
					LL_Interval_P1_PRE.setVisibility(View.INVISIBLE);
				}

				TV_Nombre_P1_PRE.setTextColor(getResources().getColor(R.color.Azul));
				LL_Grupo_P1_PRE.setBackgroundColor(getResources().getColor(R.color.Blanco));
			}
			break;
		case 2:
			if (showInterval_P2)
			{
				// Group 2 has no whole-day panel, so only the 12h and hourly flags are checked.
				if (show12hEnable)
				{
					ViewGroup.LayoutParams params = LL_Interval12_P2_PRE.getLayoutParams();
					params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					LL_Interval12_P2_PRE.setLayoutParams(params);
					LL_Interval12_P2_PRE.setVisibility(View.VISIBLE);
				}
				else if (show1hEnable)
				{
					ViewGroup.LayoutParams params = LL_Interval_P2_PRE.getLayoutParams();
					params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					LL_Interval_P2_PRE.setLayoutParams(params);
					LL_Interval_P2_PRE.setVisibility(View.VISIBLE);
				}

				TV_Nombre_P2_PRE.setTextColor(getResources().getColor(R.color.Blanco));
				LL_Grupo_P2_PRE.setBackgroundColor(getResources().getColor(R.color.Azul));
			}
			else
			{
				if (show12hEnable)
				{
					ViewGroup.LayoutParams params = LL_Interval12_P2_PRE.getLayoutParams();
					params.height = 0;
					LL_Interval12_P2_PRE.setLayoutParams(params);
					LL_Interval12_P2_PRE.setVisibility(View.INVISIBLE);
				}
				else if (show1hEnable)
				{
					ViewGroup.LayoutParams params = LL_Interval_P2_PRE.getLayoutParams();
					params.height = 0;
					LL_Interval_P2_PRE.setLayoutParams(params);
					LL_Interval_P2_PRE.setVisibility(View.INVISIBLE);
				}

				TV_Nombre_P2_PRE.setTextColor(getResources().getColor(R.color.Azul));
				LL_Grupo_P2_PRE.setBackgroundColor(getResources().getColor(R.color.Blanco));
			}
			break;
		case 3:
			// Groups 3 to 6 exist only in hourly mode, so they ignore the mode flags; in the other
			// modes their headers are hidden instead.
			if (showInterval_P3)
			{
				ViewGroup.LayoutParams params = LL_Interval_P3_PRE.getLayoutParams();
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				LL_Interval_P3_PRE.setLayoutParams(params);
				LL_Interval_P3_PRE.setVisibility(View.VISIBLE);

				TV_Nombre_P3_PRE.setTextColor(getResources().getColor(R.color.Blanco));
				LL_Grupo_P3_PRE.setBackgroundColor(getResources().getColor(R.color.Azul));
			}
			else
			{
				ViewGroup.LayoutParams params = LL_Interval_P3_PRE.getLayoutParams();
				params.height = 0;
				LL_Interval_P3_PRE.setLayoutParams(params);
				LL_Interval_P3_PRE.setVisibility(View.INVISIBLE);

				TV_Nombre_P3_PRE.setTextColor(getResources().getColor(R.color.Azul));
				LL_Grupo_P3_PRE.setBackgroundColor(getResources().getColor(R.color.Blanco));
			}
			break;
		case 4:
			if (showInterval_P4)
			{
				ViewGroup.LayoutParams params = LL_Interval_P4_PRE.getLayoutParams();
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				LL_Interval_P4_PRE.setLayoutParams(params);
				LL_Interval_P4_PRE.setVisibility(View.VISIBLE);

				TV_Nombre_P4_PRE.setTextColor(getResources().getColor(R.color.Blanco));
				LL_Grupo_P4_PRE.setBackgroundColor(getResources().getColor(R.color.Azul));
			}
			else
			{
				ViewGroup.LayoutParams params = LL_Interval_P4_PRE.getLayoutParams();
				params.height = 0;
				LL_Interval_P4_PRE.setLayoutParams(params);
				LL_Interval_P4_PRE.setVisibility(View.INVISIBLE);

				TV_Nombre_P4_PRE.setTextColor(getResources().getColor(R.color.Azul));
				LL_Grupo_P4_PRE.setBackgroundColor(getResources().getColor(R.color.Blanco));
			}
			break;
		case 5:
			if (showInterval_P5)
			{
				ViewGroup.LayoutParams params = LL_Interval_P5_PRE.getLayoutParams();
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				LL_Interval_P5_PRE.setLayoutParams(params);
				LL_Interval_P5_PRE.setVisibility(View.VISIBLE);

				TV_Nombre_P5_PRE.setTextColor(getResources().getColor(R.color.Blanco));
				LL_Grupo_P5_PRE.setBackgroundColor(getResources().getColor(R.color.Azul));
			}
			else
			{
				ViewGroup.LayoutParams params = LL_Interval_P5_PRE.getLayoutParams();
				params.height = 0;
				LL_Interval_P5_PRE.setLayoutParams(params);
				LL_Interval_P5_PRE.setVisibility(View.INVISIBLE);

				TV_Nombre_P5_PRE.setTextColor(getResources().getColor(R.color.Azul));
				LL_Grupo_P5_PRE.setBackgroundColor(getResources().getColor(R.color.Blanco));
			}
			break;
		case 6:
			if (showInterval_P6)
			{
				ViewGroup.LayoutParams params = LL_Interval_P6_PRE.getLayoutParams();
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				LL_Interval_P6_PRE.setLayoutParams(params);
				LL_Interval_P6_PRE.setVisibility(View.VISIBLE);

				TV_Nombre_P6_PRE.setTextColor(getResources().getColor(R.color.Blanco));
				LL_Grupo_P6_PRE.setBackgroundColor(getResources().getColor(R.color.Azul));
			}
			else
			{
				ViewGroup.LayoutParams params = LL_Interval_P6_PRE.getLayoutParams();
				params.height = 0;
				LL_Interval_P6_PRE.setLayoutParams(params);
				LL_Interval_P6_PRE.setVisibility(View.INVISIBLE);

				TV_Nombre_P6_PRE.setTextColor(getResources().getColor(R.color.Azul));
				LL_Grupo_P6_PRE.setBackgroundColor(getResources().getColor(R.color.Blanco));
			}
			break;
		}
	}


	/**
	 * The ids are checked one after another, and only the branch for the tapped view acts.
	 */
	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.BT_guardar_PRE)
		{			
			// Saving is the only place config reaches the database. Every edit made through
			// watchers and spinners since onCreate is stored together, and then the screen closes.
			db.abrir();
			db.GuardarConfiguracion(config);
			db.cerrar();
			finish();
		}
		// Cancel closes without saving, so the in-memory edits to config are dropped with the
		// activity.
		if (v.getId() == R.id.BT_cancelar_PRE)
		{
			finish();
		}
		if (v.getId() == R.id.LL_ButtonBackActivity_PRE)
		{
			finish();
		}
		// A header tap flips its group's flag and redraws only that group, using the current mode
		// flags.
		if (v.getId() == R.id.LL_Grupo_P1_PRE)
		{
			if (showInterval_P1)
			{
				showInterval_P1 = false;
			}
			else 
			{
				showInterval_P1 = true;
			}
			setLayoutsVisibility(1);
		}
		if (v.getId() == R.id.LL_Grupo_P2_PRE)
		{
			if (showInterval_P2)
			{
				showInterval_P2 = false;
			}
			else 
			{
				showInterval_P2 = true;
			}
			setLayoutsVisibility(2);
		}
		if (v.getId() == R.id.LL_Grupo_P3_PRE)
		{
			if (showInterval_P3)
			{
				showInterval_P3 = false;
			}
			else 
			{
				showInterval_P3 = true;
			}
			setLayoutsVisibility(3);
		}
		if (v.getId() == R.id.LL_Grupo_P4_PRE)
		{
			if (showInterval_P4)
			{
				showInterval_P4 = false;
			}
			else 
			{
				showInterval_P4 = true;
			}
			setLayoutsVisibility(4);
		}
		if (v.getId() == R.id.LL_Grupo_P5_PRE)
		{
			if (showInterval_P5)
			{
				showInterval_P5 = false;
			}
			else 
			{
				showInterval_P5 = true;
			}
			setLayoutsVisibility(5);
		}
		if (v.getId() == R.id.LL_Grupo_P6_PRE)
		{
			if (showInterval_P6)
			{
				showInterval_P6 = false;
			}
			else 
			{
				showInterval_P6 = true;
			}
			setLayoutsVisibility(6);
		}
	}

	/**
	 * The back key finishes like cancel, without saving.
	 */
	@Override
	public void onBackPressed()
	{
		finish();
	}

}
