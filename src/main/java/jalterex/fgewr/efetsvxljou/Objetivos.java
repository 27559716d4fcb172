/*
 * Lets the user set and store two numeric goals, one for consumption and one for spending, shown
 * beside the currency chosen in the stored configuration. onCreate reads the configuration once
 * from BaseDeDatos and fills both fields from the "versionInstaladaDataBase" preferences. When the
 * "gratis" flag is false or absent, it also adds a banner ad at the bottom of the screen. onClick
 * writes the fields back to the same preferences on save, while cancel and back close the screen
 * without writing. The ad view is then resumed, paused and destroyed along with the activity.
 */
package jalterex.fgewr.efetsvxljou;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Objetivos extends Activity implements OnClickListener {


    public boolean trackingEnabled = true;

    // Publisher
    private static final String cod="ca-app-pub-";
    private static final String igo="XXXXXXXXXXXXXXXX/";
    private static final String pub="XXXXXXXXXX";

    SharedPreferences versionBD;
    ObjetoConfiguracion config;

    BaseDeDatos db;
    String[] monedasDisp;
    ButtonC BT_guardar_OBJ, BT_cancelar_OBJ;
    LinearLayout LL_ButtonBackActivity_OBJ;
    EditTextC ET_consumo_OBJ, ET_gasto_OBJ;
    TextView TV_moneda_OBJ;

    private AdView adView;

    private ScrollView SV_Main_OBJ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires the no-title feature to be requested before setContentView, which is
        // why it comes right after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.objetivos);


        if (trackingEnabled) {
            // Analytics Google
            String path = "Objetivos";
            Tracker t = ((EfETsvxljoU) getApplication()).getTracker(
                    EfETsvxljoU.TrackerName.APP_TRACKER);

            // The screen name is set on the tracker before the view hit is built and sent, so that
            // hit is recorded under "Objetivos".
            t.setScreenName(path);
            t.send(new HitBuilders.AppViewBuilder().build());
        }


        versionBD = getSharedPreferences("versionInstaladaDataBase", Context.MODE_PRIVATE);

		/*
		 * Configuracion del Adds para la versión gratis
		 */

        if (!versionBD.getBoolean("gratis", false)) {

            // The banner is built only when "gratis" is false or missing; otherwise adView stays
            // null, which the null checks in onResume, onPause and onDestroy rely on.
            String codigopublic = cod + igo + pub;

            adView = new AdView(this);
            adView.setAdUnitId(codigopublic);
            adView.setAdSize(AdSize.BANNER);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // Anchoring to the parent's bottom puts the banner below the content of
            // RL_Principal_OBJ, so the layout must hold a RelativeLayout with that id.
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adView.setLayoutParams(lp);

            RelativeLayout layout = (RelativeLayout) findViewById(R.id.RL_Principal_OBJ);
            layout.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();

            adView.loadAd(adRequest);

            // Habilitación del ScroolView


            SV_Main_OBJ =(ScrollView) findViewById(R.id.SV_Main_OBJ);

            RelativeLayout.LayoutParams  scrparams = (RelativeLayout.LayoutParams) SV_Main_OBJ.getLayoutParams();
            // A bottom margin equal to the banner's pixel height keeps the last rows of the scroll
            // view above the banner instead of under it. The cast holds only while the scroll
            // view's parent is a RelativeLayout.
            scrparams.bottomMargin = AdSize.BANNER.getHeightInPixels(this);

            SV_Main_OBJ.setLayoutParams(scrparams);

            SV_Main_OBJ.requestLayout();
            SV_Main_OBJ.invalidate();
        }

        monedasDisp = getResources().getStringArray(R.array.monedas);
        // The database is opened only long enough to read the configuration and is closed before
        // the views are set up.
        db = new BaseDeDatos(this);
        db.abrir();
        config = db.getConfiguracion();
        db.cerrar();

        TV_moneda_OBJ = (TextView) findViewById(R.id.TV_moneda_OBJ);
        // config.moneda is used directly as an index into the monedas array, so it must lie
        // between 0 and the array length minus one, or this line throws.
        TV_moneda_OBJ.setText(monedasDisp[config.moneda]);
        ET_consumo_OBJ = (EditTextC) findViewById(R.id.ET_consumo_OBJ);
        ET_gasto_OBJ = (EditTextC) findViewById(R.id.ET_gasto_OBJ);

        // Goals come from the preferences as floats defaulting to 0, so a first visit shows 0.0 in
        // each field.
        ET_consumo_OBJ.setText(String.valueOf(versionBD.getFloat("objetivoConsumo",
                0)));
        ET_gasto_OBJ.setText(String.valueOf(versionBD.getFloat("objetivoGasto", 0)));

        BT_guardar_OBJ = (ButtonC) findViewById(R.id.BT_guardar_OBJ);
        BT_guardar_OBJ.setOnClickListener(this);
        BT_cancelar_OBJ = (ButtonC) findViewById(R.id.BT_cancelar_OBJ);
        BT_cancelar_OBJ.setOnClickListener(this);

        LL_ButtonBackActivity_OBJ = (LinearLayout) findViewById(R.id.LL_ButtonBackActivity_OBJ);
        LL_ButtonBackActivity_OBJ.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.BT_guardar_OBJ) {

            // Both goals go into one editor and a single synchronous commit, so they are stored
            // before the toast appears and the activity finishes.
            SharedPreferences.Editor editorReg = versionBD.edit();
            // The leading "0" makes an empty field, or a lone ".", read as a goal of 0.
            editorReg.putFloat("objetivoConsumo", Float.valueOf("0" + ET_consumo_OBJ
                    .getText().toString()));
            editorReg
                    .putFloat("objetivoGasto", Float.valueOf("0" + ET_gasto_OBJ.getText().toString()));
            editorReg.commit();
            Toast.makeText(this, this.getResources().getString(R.string.mensajeguardar), Toast.LENGTH_SHORT).show();
            finish();
        }

        // Cancel and the back layout both just finish, leaving the stored goals unchanged.
        if (v.getId() == R.id.BT_cancelar_OBJ) {
            finish();
        }

        if (v.getId() == R.id.LL_ButtonBackActivity_OBJ) {
            finish();
        }
    }

    /*
     * Control de pausado y resumido de los Adds.
     */

    @Override
    public void onResume() {
        super.onResume();
        if (!versionBD.getBoolean("gratis", false)) if(adView!=null) adView.resume();
    }

    @Override
    public void onPause() {

        // The ad is paused before super.onPause here and destroyed before super.onDestroy below,
        // while it is resumed only after super.onResume.
        if (!versionBD.getBoolean("gratis", false)) if(adView!=null) adView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (!versionBD.getBoolean("gratis", false)) if(adView!=null)adView.destroy();
        super.onDestroy();
    }
}
