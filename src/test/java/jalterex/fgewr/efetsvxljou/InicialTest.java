/*
 * Launches the start screen through the launcher intent and checks its banner, its analytics log,
 * the screen each button opens, when the rating prompt appears and where its answers lead, and
 * that a redeemed offer removes the ads. Preferences are seeded and read through
 * RegistrosTest.prefs.
 */
package jalterex.fgewr.efetsvxljou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static jalterex.fgewr.efetsvxljou.RegistrosTest.prefs;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.bastionsdk.android.Offer;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InicialTest {

	private Inicial arrancar() {
		Intent lanzador = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(Inicial.class.getName(), lanzador.getComponent().getClassName());
		// Reset before each launch so pregunta sees only a dialog shown by this launch.
		ShadowAlertDialog.reset();
		Inicial inicial = Robolectric.buildActivity(Inicial.class, lanzador).setup().get();
		// Lets work posted to the main thread during startup run before any check.
		ShadowLooper.idleMainLooper();
		return inicial;
	}

	private AlertDialog pregunta() {
		AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// A dismissed dialog counts as none.
		return dialogo != null && dialogo.isShowing() ? dialogo : null;
	}

	private void pulsar(int boton) {
		// Fails when no dialog is showing; idling afterwards lets a follow-up dialog appear.
		pregunta().getButton(boton).performClick();
		ShadowLooper.idleMainLooper();
	}

	private AdView banner(Activity actividad) {
		RelativeLayout principal = actividad.findViewById(R.id.RL_Principal);
		for (int i = 0; i < principal.getChildCount(); i++) {
			// Only direct children of RL_Principal are searched; null means the screen added no
			// banner.
			if (principal.getChildAt(i) instanceof AdView) return (AdView) principal.getChildAt(i);
		}
		return null;
	}

	@Test
	public void inicioAbreCadaPantallaDesdeSuBoton() {
		Inicial inicial = arrancar();
		assertNotNull(banner(inicial));
		// The first line logged under the Tracker tag names the start screen.
		assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("Inicial"));
		int[] botones = { R.id.BT_Registros, R.id.BT_Informes, R.id.BT_Menu, R.id.BT_PorDeterminar };
		Class<?>[] pantallas = { Registros.class, InformesDeConsumo.class, MenuPreferencias.class, Objetivos.class };
		// botones and pantallas are paired by index.
		for (int i = 0; i < botones.length; i++) {
			inicial.findViewById(botones[i]).performClick();
			Intent abierta = shadowOf(inicial).getNextStartedActivity();
			assertEquals(pantallas[i].getName(), abierta.getComponent().getClassName());
			@SuppressWarnings("unchecked")
			Activity pantalla = Robolectric.buildActivity((Class<Activity>) pantallas[i], abierta).setup().get();
			// Each screen must still be running after setup, not closed by itself.
			assertFalse(pantalla.isFinishing());
		}
	}

	@Test
	public void preguntaPorCalificarEnLaCuartaYAplazada() {
		for (int i = 1; i <= 3; i++) {
			arrancar();
			assertNull(pregunta());
		}
		// Cuarta: si, luego -> vuelve a preguntar en la duodecima
		arrancar();
		assertNotNull(pregunta());
		pulsar(DialogInterface.BUTTON_POSITIVE);
		pulsar(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(12, prefs().getInt("nveces", 4));
		for (int i = 5; i <= 11; i++) {
			arrancar();
			assertNull(pregunta());
		}
		Inicial duodecima = arrancar();
		assertNotNull(pregunta());
		// si, si -> la ficha de la tienda y nunca mas
		pulsar(DialogInterface.BUTTON_POSITIVE);
		pulsar(DialogInterface.BUTTON_POSITIVE);
		Intent tienda = shadowOf(duodecima).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, tienda.getAction());
		assertTrue(tienda.getData().toString().endsWith("id=jalterex.fgewr.efetsvxljou"));
		// Once answered yes twice, porcalificar is false and even a much higher launch count
		// brings no prompt.
		assertFalse(prefs().getBoolean("porcalificar", true));
		prefs().edit().putInt("veces", 35).commit();
		arrancar();
		assertNull(pregunta());
	}

	@Test
	public void noGustaOfreceElCorreo() {
		// A stored count of 3 makes this single launch the fourth, the one that asks.
		prefs().edit().putInt("veces", 3).commit();
		Inicial inicial = arrancar();
		pulsar(DialogInterface.BUTTON_NEGATIVE);
		pulsar(DialogInterface.BUTTON_POSITIVE);
		Intent selector = shadowOf(inicial).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
		// The chooser carries the mail intent in EXTRA_INTENT.
		Intent correo = selector.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, correo.getAction());
		assertEquals("mailto", correo.getData().getScheme());
		assertFalse(prefs().getBoolean("porcalificar", true));
	}

	@Test
	public void ofertaCanjeadaQuitaLaPublicidad() {
		Inicial inicial = arrancar();
		AdView banner = banner(inicial);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The banner already shown is only hidden; since gratis is now stored, the next launch
		// adds no banner at all.
		inicial.onRedeemOffer(new Offer());
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertTrue(prefs().getBoolean("gratis", false));
		assertNull(banner(arrancar()));
	}
}
