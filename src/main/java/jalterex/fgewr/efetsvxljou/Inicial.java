/*
 * Home screen: its buttons open the records, report, preferences and goals screens, and it shows
 * ads unless the "gratis" preference is set. When ads are on, onCreate adds a bottom banner and,
 * for users flagged "usuarioantiguo", may load an interstitial by random chance. A redeemed offer
 * sets "gratis" and hides the banner. Calificame counts launches and, at a set count, runs a
 * two-step dialog that either opens the store page or starts an email. The lifecycle methods
 * forward events to the offer library and to the banner.
 */
package jalterex.fgewr.efetsvxljou;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.bastionsdk.android.Bastion;
import com.bastionsdk.android.BastionOfferListener;
import com.bastionsdk.android.Offer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Inicial extends Activity implements View.OnClickListener,
BastionOfferListener{
	
	private boolean IsPremium =false;
	Button BT_Registros;
	Button BT_Informes;
	Button BT_Menu;
	Button BT_PorDeterminar;
	private SharedPreferences versionBD;
	/**
	 * The banner unit id is these three parts joined in order (cod+igo+pub); the three
	 * interstitial constants below are joined the same way.
	 */
	private static final String pub = "YOUR_BANNER_AD_UNIT";
	private static final String cod = "ca-app-pub-";
	private static final String igo = "YOUR_PUBLISHER_ID/";
	private AdView adView;
	private boolean trackingEnabled = true;
	private static final String pub_int = "YOUR_INTERSTITIAL_AD_UNIT";
	private static final String cod_int = "ca-app-pub-";
	private static final String igo_int = "YOUR_PUBLISHER_ID/";
	/**
	 * Created only on the random chance in onCreate.
	 */
	private com.google.android.gms.ads.InterstitialAd interstitial;
	@Override
	protected void onStart(){
	    super.onStart();
	    // Passes this activity as the listener, so a redeemed offer comes back through
	    // onRedeemOffer.
	    Bastion.onStart(this, this);
	}

	@Override
	protected void onStop() {
	    Bastion.onStop(this);
	    super.onStop();
	}
	@Override
	protected void onNewIntent(Intent i)
	{
	    Bastion.onNewIntent(this, i);
	    super.onNewIntent(i);
	}

	/**
	 * Stores "gratis" as true, so later launches skip every ad, and hides the banner that is
	 * already on screen.
	 */
	@Override
	public void onRedeemOffer(Offer oferta) {
		versionBD = getSharedPreferences("versionInstaladaDataBase", Context.MODE_PRIVATE);
		SharedPreferences.Editor editorReg = versionBD.edit(); 
		editorReg.putBoolean("gratis", true);
		editorReg.commit();
		adView.setVisibility(View.INVISIBLE);	
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		
		setContentView(R.layout.inicial);
		
		if (trackingEnabled) {

		      // Get tracker.
		      String path = "Inicial";

		      Tracker t = ((EfETsvxljoU) getApplication()).getTracker(
		          EfETsvxljoU.TrackerName.APP_TRACKER);

		      // Set screen name.
		      // Where path is a String representing the screen name.
		      t.setScreenName(path);

		      // Send a screen view.
		      t.send(new HitBuilders.AppViewBuilder().build());

		    }
		
		/**
		 * copia de datos de versiones sharedpreferences
		 */
		versionBD = getSharedPreferences("versionInstaladaDataBase", Context.MODE_PRIVATE);
		// Free users skip both the interstitial and the banner.
		if (versionBD.getBoolean("gratis", false)==false) {
			if (versionBD.getBoolean("usuarioantiguo", false)) {
				String codigopublic_int=cod_int+igo_int+pub_int;
				// Math.random()*6 lies in [0,6) and rounds to 3 only for values in [2.5,3.5),
				// which is about a one-in-six chance.
				if(Math.round(Math.random()*6)==3){
				//se inicializan los objetos de publicidad
					interstitial = new InterstitialAd(this);
					interstitial.setAdUnitId(codigopublic_int);
					AdRequest adRequest = new AdRequest.Builder().build();
					interstitial.loadAd(adRequest);
					interstitial.setAdListener(new AdListener() {
						@Override
						public void onAdLoaded() {
						super.onAdLoaded();
						// show the interstitial once it has loaded
						interstitial.show();
						}
					});
				}
			}
			String codigopublic=cod+igo+pub;
			// create an instance of AdView
			adView = new AdView(this);

			adView.setAdUnitId(codigopublic);

			// set AdSize of ad to BANNER
			adView.setAdSize(AdSize.BANNER);

			//set Layout parameters of RelativeLayout to align bottom center
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

			// Places the banner at the bottom center of RL_Principal, over the rest of the layout.
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

			// set layout params to adView
			adView.setLayoutParams(lp);

			// add adView to RelativeLayout
			RelativeLayout layout =(RelativeLayout) findViewById(R.id.RL_Principal);
			layout.addView(adView);

			// Start loading the ad.
			AdRequest adRequest = new AdRequest.Builder().build();
			// Load the adView with the ad request
			adView.loadAd(adRequest);
		}
		
		/**
		 * Fin de la copia con sharedpreferences
		 */
		/*****************************************
		 * Codigo para usar mas de un boton en un
		 * activity...
		 */
		
		BT_Registros=(Button) findViewById(R.id.BT_Registros);
		BT_Registros.setOnClickListener(this);
		BT_Informes=(Button) findViewById(R.id.BT_Informes);
		BT_Informes.setOnClickListener(this);
		BT_Menu=(Button) findViewById(R.id.BT_Menu);
		BT_Menu.setOnClickListener(this);
		BT_PorDeterminar=(Button) findViewById(R.id.BT_PorDeterminar);
		BT_PorDeterminar.setOnClickListener(this);
		// Runs on every creation of this screen, so each one counts as a launch.
		Calificame(this.getString(R.string.app_name),"contact@mail.example",
				"https://play.google.com/store/apps/details?id=jalterex.fgewr.efetsvxljou",this);
	}

	/**
	 * Counts launches in "veces" and shows the prompt only when the count equals "nveces" (4 by
	 * default) while "porcalificar" is still true. Answering yes and then yes opens the store
	 * link, and no and then yes opens an email chooser; both stop future prompts. "Later" in
	 * either branch triples nveces, so with the defaults the prompt appears at launch 4, then 12,
	 * then 36.
	 */
	private void Calificame(final String nombre,final String correoDestino,
			final String enlace,final Activity actividad){
		// The count is raised before the check, so the first launch sees veces 1.
		versionBD.edit().putInt("veces", versionBD.getInt("veces", 0)+1).commit();
		//pregunta por calificar aplicacion
		Log.i("veces",""+versionBD.getInt("veces", 0));
		Log.i("nveces",""+versionBD.getInt("nveces", 4));
		if(versionBD.getBoolean("porcalificar", true)){
			// Equality rather than >=, so the prompt appears only at that exact launch.
			if(versionBD.getInt("veces", 0)==versionBD.getInt("nveces", 4)){
				//activa la pregunta para calificar la aplicacion
				AlertDialog.Builder dialog;
				dialog = new AlertDialog.Builder(this);
				dialog.setMessage(new StringBuilder(getString(R.string.tegusta)).append(" ")
						.append(nombre).append(", ").append(getString(R.string.tegusta2)).toString());
				dialog.setTitle(nombre);
				dialog.setPositiveButton(getString(R.string.si), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int id)
					{
						AlertDialog.Builder dialog2 = new AlertDialog.Builder(actividad);
						dialog2.setMessage(actividad.getString(R.string.califica));
						dialog2.setTitle(nombre);
						dialog2.setPositiveButton(actividad.getString(R.string.si), new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int id)
							{
								Intent i = new Intent(Intent.ACTION_VIEW);
								i.setData(Uri.parse(enlace));
								startActivity(i);
								SharedPreferences.Editor editorReg = versionBD.edit(); 
								editorReg.putBoolean("porcalificar", false);
								editorReg.commit();
							}
						});
						dialog2.setNegativeButton(actividad.getString(R.string.luego), new DialogInterface.OnClickListener() 
						{
							@Override
							public void onClick(DialogInterface dialog, int which) 
							{
								//guarda otras veces veces para registro
								SharedPreferences.Editor editorReg = versionBD.edit(); 
								// Triples the target so the next prompt comes later, for example
								// from 4 to 12.
								editorReg.putInt("nveces", versionBD.getInt("nveces", 4)*3);
								editorReg.commit();
							}
						});
						AlertDialog alert = dialog2.create();
						alert.show();
					}
				});
				dialog.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AlertDialog.Builder dialog2 = new AlertDialog.Builder(actividad);
						dialog2.setMessage(actividad.getString(R.string.informa));
						dialog2.setTitle(nombre);
						dialog2.setPositiveButton(actividad.getString(R.string.si), new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int id)
							{
								// mailto with the app name as subject, offered through a chooser.
								Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
								        "mailto",correoDestino, null));
								emailIntent.putExtra(Intent.EXTRA_SUBJECT, nombre);
								startActivity(Intent.createChooser(emailIntent, "Send email..."));
								SharedPreferences.Editor editorReg = versionBD.edit(); 
								editorReg.putBoolean("porcalificar", false);
								editorReg.commit();
							}
						});
						dialog2.setNegativeButton(actividad.getString(R.string.luego), new DialogInterface.OnClickListener() 
						{
							@Override
							public void onClick(DialogInterface dialog, int which) 
							{
								SharedPreferences.Editor editorReg = versionBD.edit(); 
								editorReg.putInt("nveces", versionBD.getInt("nveces", 4)*3);
								editorReg.commit();
							}
						});
						AlertDialog alert = dialog2.create();
						alert.show();
					}
				});//cierre de dialog
				AlertDialog alert = dialog.create();
				alert.show();
			}//cierre primer if
		}
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.BT_Registros){
			Intent abrirRegistro=new Intent(this,Registros.class);
			startActivity(abrirRegistro);
		}
		if(v.getId()==R.id.BT_Informes){
			Intent abrirInformes=new Intent(this,InformesDeConsumo.class);
			startActivity(abrirInformes);
		}
		if(v.getId()==R.id.BT_Menu){
			Intent abrirMenu=new Intent(this,MenuPreferencias.class);
			startActivity(abrirMenu);
		}
		if(v.getId()==R.id.BT_PorDeterminar){
			Intent abrirObjetivos=new Intent(this,Objetivos.class);
			startActivity(abrirObjetivos);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// While ads are on, each resume stores "usuarioantiguo" as false; onCreate reads that flag
		// before this runs.
		if(versionBD.getBoolean("gratis", false)==false){
			SharedPreferences.Editor editorReg = versionBD.edit(); 
			editorReg.putBoolean("usuarioantiguo", false);
			editorReg.commit();
			// adView exists only if ads were on when onCreate ran, hence the null checks here and
			// in onPause and onDestroy.
			if (adView != null) {
				adView.resume();
			}
		}
	}
	@Override
	public void onPause() {
		if(versionBD.getBoolean("gratis", false)==false){
			if (adView != null) {
				adView.pause();
			}
		}
	    super.onPause();
	}
	
	@Override
	public void onDestroy() {
	    // Tells the offer library this activity is going away before the banner is destroyed.
	    Bastion.onDestroy(this);
	    //the following code is specific to the adView
		if(versionBD.getBoolean("gratis", false)==false){
	    if (adView != null) {
	      adView.destroy();
	    }
		}
	    super.onDestroy();
	  }
}
