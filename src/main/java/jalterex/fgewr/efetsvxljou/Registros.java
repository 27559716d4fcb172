/*
 * Lists the stored records in a grid and lets the user open one for editing, add one, or mark
 * several and delete them. actualizaList rebuilds a set of parallel arrays from BaseDeDatos, each
 * indexed by grid position, and passes them to a CustomElemList adapter. It runs on creation, on
 * every resume, after a deletion and when delete mode is switched off. While the toggle sets
 * borrarActivo, grid taps collect positions in listaBorrar instead of opening the editor, and the
 * add button turns into the confirm button that deletes them. A bottom banner ad is added when the
 * "gratis" preference is false or absent.
 */
package jalterex.fgewr.efetsvxljou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Registros extends Activity implements OnClickListener {

	public ToggleButton BT_borrar_REG;
	public ButtonC BT_agregar_REG;
	public long[] elementoId = new long[1]; // Creado como start
	public String[] elemento = new String[] { "Default" }; // Creado como start
	public String[] imageId = new String[] { "" }; // Creado como start
	public int cantidad[] = new int[1]; // Creado como start
	public Integer[] horaInicio = new Integer[] { 0 }; // Creado como start
	public Integer[] horafin = new Integer[] { 1 }; // Creado como start
	/**
	 * Row i holds record i's seven weekday values; the field stays null until actualizaList first
	 * runs.
	 */
	public Integer[][] diasactivos;


    public boolean trackingEnabled = true;

	BaseDeDatos basededatos;
	public Integer[] elementosaBorrar;
	public GridView glist;

	public LinearLayout LL_Regresar;
	/**
	 * Holds grid positions, not record keys; borrarelementos maps them to keys through elementoId,
	 * so they are only meaningful while the arrays match what the grid shows.
	 */
	public List<Integer> listaBorrar = new ArrayList<Integer>();
	public CustomElemList gadapter;
	/**
	 * True while the delete toggle is checked; it decides whether a grid tap edits or marks a
	 * record.
	 */
	public boolean borrarActivo = false;

	// Variables para el manejo de los Adds

    private static final String cod="ca-app-pub-";
    private static final String igo="XXXXXXXXXXXXXXXX/";
    private static final String pub="XXXXXXXXXX";
    private AdView adView;
    private ScrollView SV_Main_REG;
    private boolean IsPremium = false;

    private SharedPreferences versionBD;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires the no-title feature to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.registros);

        if (trackingEnabled) {
            // Analytics Google
            String path = "Registros";
            Tracker t = ((EfETsvxljoU) getApplication()).getTracker(
                    EfETsvxljoU.TrackerName.APP_TRACKER);

            // The screen name is set before the hit is sent so the view is recorded under
            // "Registros".
            t.setScreenName(path);
            t.send(new HitBuilders.AppViewBuilder().build());
        }


        versionBD = getSharedPreferences("versionInstaladaDataBase", Context.MODE_PRIVATE);

		/*
		 * Configuracion del Adds para la versión gratis
		 */

        if (! versionBD.getBoolean("gratis", false)){

            // With "gratis" true, adView stays null, which the null checks in the lifecycle
            // methods below rely on.
            String codigopublic = cod + igo + pub;

            adView = new AdView(this);
            adView.setAdUnitId(codigopublic);
            adView.setAdSize(AdSize.BANNER);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adView.setLayoutParams(lp);

            RelativeLayout layout = (RelativeLayout) findViewById(R.id.RL_Principal_REG);
            layout.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();

            adView.loadAd(adRequest);

            // Habilitación del ScroolView


            SV_Main_REG =(ScrollView) findViewById(R.id.SV_Main_REG);

            RelativeLayout.LayoutParams  scrparams = (RelativeLayout.LayoutParams) SV_Main_REG.getLayoutParams();
            // A bottom margin equal to the banner's pixel height keeps the grid's last rows above
            // the banner.
            scrparams.bottomMargin = AdSize.BANNER.getHeightInPixels(this);

            SV_Main_REG.setLayoutParams(scrparams);

            SV_Main_REG.requestLayout();
            SV_Main_REG.invalidate();

        }



		// The helper is created once here; each use opens it and closes it again.
		basededatos = new BaseDeDatos(this);

// Define resources

		glist = (GridView) findViewById(R.id.GV_Registros_REG);
		BT_borrar_REG = (ToggleButton) findViewById(R.id.BT_borrar_REG);
		BT_borrar_REG.setOnClickListener(this); // Agregado para definir
												// funcionalidad

		actualizaList();

		// The listener reads borrarActivo at tap time, so the same tap either edits or marks
		// depending on the toggle's current state.
		glist.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				if (borrarActivo == false) { // Ingresa a la función Editar
												// Elemento
												// cuando no existe un estado de
												// borrado
                    Intent editarElementos = new Intent(Registros.this,
                            Elementos_Edit.class);

					versionBD = getSharedPreferences("versionInstaladaDataBase", Context.MODE_PRIVATE);
					SharedPreferences.Editor editorReg = versionBD.edit();
					// The chosen record's key is handed over through the "itemselected" preference
					// and committed before the activity starts; the intent carries no extras.
					editorReg.putLong("itemselected", elementoId[position]);
					editorReg.commit();
                    startActivity(editarElementos);

				} else {
					// Both branches add a position that is not yet marked; the split only skips
					// the contains search on the first tap.
					if (listaBorrar.isEmpty() == true) {
						/*
						 * Ha sido selecionado elemento para Eliminar, si la
						 * lista esta vacia Agrega el primer elemento a borrar
						 */
						listaBorrar.add(position);
						view.setBackgroundResource(R.color.GrisBrillo);
					} else {

						// The cast to Integer makes remove delete the matching position value
						// rather than the element at that index, so a second tap on a cell unmarks
						// it and restores the white background.
						if (listaBorrar.contains(position)) {
							/*
							 * Elimina el elemento buscado en la lista de
							 * elementos a borrar.
							 */
							listaBorrar.remove((Integer) position);
							view.setBackgroundResource(R.color.Blanco);

						} else {
							/* Agrega el siguiente elemento se borrado */
							listaBorrar.add(position);
							view.setBackgroundResource(R.color.GrisBrillo);
						}
					}
				}
			}
		});
		BT_agregar_REG = (ButtonC) findViewById(R.id.BT_agregar_REG);
		BT_agregar_REG.setOnClickListener(this); // Agregado para definir
													// funcionalidad
		LL_Regresar = (LinearLayout) findViewById(R.id.LL_ButtonBackActivity_REG);
		LL_Regresar.setOnClickListener(this);

	}

	private void actualizaList() { /*
									 * Realiza la lectura de todos los eventos,
									 * Actualizando los Global arrays
									 */
		basededatos.abrir();
		ObjetoRegistro[] registros = basededatos.LecturaArray();
		basededatos.cerrar();

		// An empty result gives zero-length arrays and the else branch below, so no entries from
		// an earlier read remain.
		int tamano = registros.length;

		elementoId = new long[tamano];
		elemento = new String[tamano];
		imageId = new String[tamano];
		cantidad = new int[tamano];
		horaInicio = new Integer[tamano];
		horafin = new Integer[tamano];
		diasactivos = new Integer[tamano][7];

		if (tamano > 0) {
			int hourhelper;
			Calendar tempcal = Calendar.getInstance();


			for (int i = 0; i < registros.length; i++) {
				elementoId[i] = registros[i].key;
				elemento[i] = registros[i].nombre;
				imageId[i] = registros[i].icono;
				cantidad[i] = registros[i].cantidad;
				
				tempcal.setTimeInMillis(registros[i].horaInicio);
				// Only the start hour is kept and the minutes are dropped, so 09:45 becomes hour
				// 9.
				horaInicio[i] = tempcal.get(Calendar.HOUR_OF_DAY);

				tempcal.setTimeInMillis(registros[i].horaFin);
				hourhelper=0;
				// The end hour is rounded up when more than 15 minutes past the hour: 10:15 stays
				// 10, 10:16 becomes 11, and 23:30 becomes 24.
				if(tempcal.get(Calendar.MINUTE)>15){hourhelper=1;}
				horafin[i] = tempcal.get(Calendar.HOUR_OF_DAY)+hourhelper;
				
				diasactivos[i][0] = registros[i].lunes;
				diasactivos[i][1] = registros[i].martes;
				diasactivos[i][2] = registros[i].miercoles;
				diasactivos[i][3] = registros[i].jueves;
				diasactivos[i][4] = registros[i].viernes;
				diasactivos[i][5] = registros[i].sabado;
				diasactivos[i][6] = registros[i].domingo;
			}

			// A fresh adapter is built on every refresh from the newly filled arrays.
			gadapter = new CustomElemList(this, elemento, cantidad, imageId,
					horaInicio, horafin, diasactivos);
			glist.setAdapter(gadapter);
			
			/* Habilitación del botón borrar SOLO si hay elementos a borrar*/
			BT_borrar_REG.setEnabled(true);
			BT_borrar_REG.setClickable(true);

		} else {
			// With no records the grid gets a null adapter and the delete toggle is disabled, so
			// delete mode cannot start on an empty list.
			gadapter=null;
			glist.setAdapter(gadapter);

			BT_borrar_REG.setEnabled(false);
			BT_borrar_REG.setClickable(false);
			
		}
	}

	/*
	 * Control de pausado y resumido de los Adds.
	 */
	
	@Override
	public void onResume() {
        super.onResume();
        // Refreshing here picks up records added or edited in the screens started from this one;
        // on first start it runs right after the call in onCreate.
        actualizaList();
        if (! versionBD.getBoolean("gratis", false)) if(adView!=null)adView.resume();
	}

    @Override
    public void onPause() {

        // The ad is paused before super.onPause here and destroyed before super.onDestroy below,
        // while it is resumed after super.onResume.
        if (! versionBD.getBoolean("gratis", false)) if(adView!=null)adView.pause();
        super.onPause();
    }


    @Override
    public void onDestroy() {
        if (! versionBD.getBoolean("gratis", false)) if(adView!=null)adView.destroy();
        super.onDestroy();
    }

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.LL_ButtonBackActivity_REG) {
			finish();
		}
		if (v.getId() == R.id.BT_agregar_REG) {
			// In delete mode this button confirms: marked records are deleted if there are any,
			// then normal mode returns and the toggle is unchecked. Outside delete mode it opens
			// the add screen.
			if (borrarActivo) {
				if (listaBorrar.size() > 0) {
					borrarelementos(listaBorrar);
				}
				borrarActivo = false;
				BT_agregar_REG.setText(getString(R.string.agregar));
				BT_agregar_REG.setBackgroundResource(R.drawable.bt_standart_reg);
				// setChecked changes the toggle in code without running this onClick, so
				// borrarActivo and the button's text and background are reset by hand above.
				BT_borrar_REG.setChecked(false);
			} else {
				Intent agregarElementos = new Intent(Registros.this,
						Elementos.class);
				startActivity(agregarElementos);

			}
		}

		if (v.getId() == R.id.BT_borrar_REG) {
			if (BT_borrar_REG.isChecked() == true) {
				// Esta activo borrar elementos
				borrarActivo = true;
				BT_agregar_REG.setText(getString(R.string.confirmar));
				BT_agregar_REG
						.setBackgroundResource(R.drawable.bt_secondary_reg);
				// Entering delete mode always starts from an empty selection.
				listaBorrar.clear();

			} else {
				// Inhabilita el botón
				borrarActivo = false;
				BT_agregar_REG.setText(getString(R.string.agregar));
				BT_agregar_REG.setBackgroundResource(R.drawable.bt_standart_reg);
				actualizaList();
			}
		}

	}

	private void borrarelementos(List<Integer> posiciones) {
		// Example: marked positions [2, 0] with elementoId {5, 8, 13} give the ids "13" and "5",
		// kept in the order they were marked.
		String[] idsborrar = new String[posiciones.size()];
		for (int i = 0; i < posiciones.size(); i++) {

			idsborrar[i] = String.valueOf(elementoId[posiciones.get(i)]);
		}

		basededatos.abrir();
		
		basededatos.borrarPorIds(idsborrar);
		
		basededatos.cerrar();
		// Rebuilding after the delete brings the arrays, and the positions they map, back in line
		// with the database.
		actualizaList();

	}

	@Override
	public void onBackPressed() {

		// Back closes this activity directly.
		finish();
	}

}
